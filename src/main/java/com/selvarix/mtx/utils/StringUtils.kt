/*
 * Decodes a Base64 string into a Bitmap, reads the version code, version name and label of this or
 * another package, and builds or launches an APK install intent. All package and launch calls go
 * through NetConfig.app, the application context held by the Net library. Each lookup by package
 * name first rejects blank names through isSpace. Lookup failures return -1 or null instead of
 * throwing.
 */
package com.selvarix.mtx.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Base64

import androidx.core.content.FileProvider

import com.drake.net.NetConfig

import java.io.File

/**
 * 字符串操作工具类
 */
object StringUtils {

    /**
     * Any decoding failure, including malformed Base64, is caught and gives null. BitmapFactory
     * also returns null when the bytes are not a supported image.
     */
    fun stringToBitmap(string: String?): Bitmap? {
        // 将字符串转换成Bitmap类型
        var bitmap: Bitmap? = null
        try {
            val bitmapArray = Base64.decode(string, Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap
    }

    /**
     * 获取app版本号
     * @return app版本号
     */
    fun getAppVersionCode(): Int {
        return getAppVersionCode(NetConfig.app.packageName)
    }

    /**
     * 获取app版本号
     * @param packageName 包名
     * @return app版本号
     */
    fun getAppVersionCode(packageName: String?): Int {
        // -1 stands for both a blank name and a package that is not found.
        if (isSpace(packageName)) return -1
        try {
            val pm = NetConfig.app.packageManager
            val pi = pm.getPackageInfo(packageName!!, 0)
            return pi?.versionCode ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return -1
    }

    /**
     * Returns true for null and for a string with no non-whitespace character, so a name like " "
     * is rejected before the lookup.
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }

    /**
     * 获取app名
     * @return app名
     */
    fun getAppName(): String? {
        return getAppName(NetConfig.app.packageName)
    }

    /**
     * 获取app名
     * @param packageName 包名
     * @return app名
     */
    fun getAppName(packageName: String?): String? {
        if (isSpace(packageName)) return null
        try {
            val pm = NetConfig.app.packageManager
            val pi = pm.getPackageInfo(packageName!!, 0)
            // The label comes from the package's application info, so it can be a localized
            // resource string.
            return pi?.applicationInfo?.loadLabel(pm)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 获取app包名
     * @return app包名
     */
    fun getAppPackageName(): String {
        return NetConfig.app.packageName
    }

    /**
     * 安装App
     */
    fun installApp(file: File?, authority: String?) {
        // A null or missing file ends the call without any message. Otherwise the intent always
        // carries FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from the
        // application context.
        if (!isFileExists(file)) return
        NetConfig.app.startActivity(getInstallAppIntent(file, authority, true))
    }

    private fun isFileExists(file: File?): Boolean {
        return file != null && file.exists()
    }

    /**
     * 获取安装App的意图
     *
     * @param file      文件
     * @param authority 7.0及以上安装需要提供action 在manifest文件中配置的provider 的 authorities
     * @param isNewTask true为在新任务栈安装
     * @return intent
     */
    fun getInstallAppIntent(
        file: File?,
        authority: String?,
        isNewTask: Boolean
    ): Intent? {
        if (file == null) return null
        val intent = Intent(Intent.ACTION_VIEW)
        val data: Uri
        // Below Android 7.0 a plain file URI is used. From 7.0 on, the file must be shared through
        // the FileProvider named by authority, and a null authority throws there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(file)
        } else {
            // Assigning flags replaces any existing ones. getIntent adds the new-task flag
            // afterwards, so both flags are kept.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            data = FileProvider.getUriForFile(NetConfig.app, authority!!, file)
        }
        // The APK MIME type lets the system installer handle the ACTION_VIEW intent.
        intent.setDataAndType(data, "application/vnd.android.package-archive")
        return getIntent(intent, isNewTask)
    }

    private fun getIntent(intent: Intent, isNewTask: Boolean): Intent {
        return if (isNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) else intent
    }

    fun getAppVersionName(): String? {
        return getAppVersionName(NetConfig.app.packageName)
    }

    /**
     * 获取app版本名
     * @param packageName 包名
     * @return app版本名
     */
    fun getAppVersionName(packageName: String?): String? {
        if (isSpace(packageName)) return null
        try {
            val pm = NetConfig.app.packageManager
            val pi = pm.getPackageInfo(packageName!!, 0)
            return pi?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return null
    }
}

/*
 * Runs once at process start: it keeps the application as a static Context and hands it to the Net
 * library's NetConfig before any request is made.
 */
package com.selvarix.mtx.splash

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.drake.net.NetConfig

class MyApplication : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
        NetConfig.app = this
    }
}

/*
 * Permission callback: runs the granted action only when every requested permission is granted,
 * and shows a toast on denial.
 */
package com.selvarix.mtx.diy

import android.widget.Toast
import com.hjq.permissions.OnPermissionCallback

/**
 * 获取权限回调
 */
class GetPermissionListCallback(
    private val onPermissionGranted: (() -> Unit)?,
    private val fragment: DiyFragment
) : OnPermissionCallback {

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // A partial grant runs nothing and shows no message.
        if (allGranted) onPermissionGranted?.invoke()
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // requireContext throws if the fragment is no longer attached.
        Toast.makeText(
            fragment.requireContext(),
            "需要存储权限才能选择图片",
            Toast.LENGTH_SHORT
        ).show()
    }
}

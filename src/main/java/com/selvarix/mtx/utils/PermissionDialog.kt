/*
 * Shows a centered, full-width prompt with a tip text, a cancel button and an action button, and
 * the back key does not close it. buildDialog must run first because it sets the layout before
 * initView looks up the views. setTips then stores the text and runs initView again to show it.
 * The action button records a boolean flag through SharedPreferencesUtil before it notifies the
 * callback and closes the dialog.
 */
package com.selvarix.mtx.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import com.selvarix.mtx.R

/**
 * 提示弹窗
 */
class PermissionDialog(context: Context) : Dialog(context) {

    private val mContext: Context
    private var mCallBack: TipsDialogCallBack? = null
    private var tips: String? = null

    fun setTipsDialogCallBack(callBack: TipsDialogCallBack) {
        mCallBack = callBack
    }

    /**
     * Call this after buildDialog. If the layout is not set yet, the views are not found and the
     * text is only kept for a later initView.
     */
    fun setTips(txt: String) {
        tips = txt
        initView()
    }

    /**
     * This can run more than once: each run replaces the click listeners, and the null checks skip
     * any view the layout lacks.
     */
    private fun initView() {
        val dialogTips = findViewById<TextView>(R.id.dialogTips)
        val cancel = findViewById<TextView>(R.id.cancel)
        val action = findViewById<TextView>(R.id.action)

        // A null or empty tip leaves the layout's own text in place.
        if (!TextUtils.isEmpty(tips) && dialogTips != null) {
            dialogTips.text = tips
        }

        cancel?.setOnClickListener {
            mCallBack?.onCancel()
            dismiss()
        }

        // The flag is written before onAction runs, so the callback already sees it set.
        action?.setOnClickListener {
            val sharedPreferencesUtil = SharedPreferencesUtil.getInstance()
            sharedPreferencesUtil.setBooleanValue("painter", true)
            mCallBack?.onAction()
            dismiss()
        }
    }

    interface TipsDialogCallBack {
        fun onAction()
        fun onCancel()
    }

    init {
        mContext = context
    }

    /**
     * With setCancelable(false), the back key and outside touches do not close the dialog, so only
     * the two buttons do. The transparent window background lets the layout's own shape show.
     */
    companion object {
        fun buildDialog(context: Context): PermissionDialog {
            val dialog = PermissionDialog(context)
            dialog.setContentView(R.layout.permission_dialog_layout)
            dialog.setCancelable(false)
            dialog.initView()
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            window?.attributes = params
            return dialog
        }
    }

}

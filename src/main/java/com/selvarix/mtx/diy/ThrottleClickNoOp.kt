/*
 * Shared click handler that ignores the clicked view and does nothing.
 */
package com.selvarix.mtx.diy

import android.view.View

/**
 * 节流点击回调：无操作
 */
private object ThrottleClickNoOp : (View) -> Unit {
    override fun invoke(view: View) {
    }
}

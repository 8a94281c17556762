package com.selvarix.mtx.base

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Runs [block] on click, ignoring repeat clicks within [interval] ms.
 */
fun View.throttleClick(interval: Long = 500, block: View.() -> Unit) {
    // Each call keeps its own timer, so the throttle covers only this listener; starting at 0 lets
    // the first click through.
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            block()
        }
    }
}

/**
 * Keeps the dialog's window at most [maxWidthDp] dp wide and at most [widthPercent] of the screen
 * (and, when [maxHeightDp] > 0, at most that many dp high).
 */
fun setMaxWidth(dialogFragment: DialogFragment, maxWidthDp: Int, maxHeightDp: Int, widthPercent: Float) {
    val window = dialogFragment.dialog?.window ?: return
    val metrics = dialogFragment.resources.displayMetrics
    val lp = window.attributes
    // Example: 400 dp at density 3 is 1200 px, and a 1080 px screen at 0.9 gives 972, so the cap
    // is 972 px.
    val maxWidth = minOf((maxWidthDp * metrics.density).toInt(), (metrics.widthPixels * widthPercent).toInt())
    // WRAP_CONTENT is negative and below any cap, so it is kept.
    if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT || lp.width > maxWidth) lp.width = maxWidth
    val maxHeight = (maxHeightDp * metrics.density).toInt()
    // A maxHeightDp of 0 or less leaves the height unchanged.
    if (maxHeightDp > 0 && (lp.height == ViewGroup.LayoutParams.MATCH_PARENT || lp.height > maxHeight)) lp.height = maxHeight
    window.attributes = lp
}

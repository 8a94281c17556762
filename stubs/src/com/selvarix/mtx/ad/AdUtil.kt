// Stand-in for the feed ad service (ad services are not rebuilt here): it asks no network and puts
// a plain placeholder where the feed ad would show.
package com.selvarix.mtx.ad

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

object AdUtil {

    const val PLACEHOLDER_TEXT = "广告位"

    @JvmStatic
    fun requestFeedsAd(activity: Activity, container: ViewGroup?) {
        container ?: return
        container.addView(TextView(activity).apply {
            text = PLACEHOLDER_TEXT
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            setBackgroundColor(Color.LTGRAY)
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (80 * activity.resources.displayMetrics.density).toInt()))
    }
}

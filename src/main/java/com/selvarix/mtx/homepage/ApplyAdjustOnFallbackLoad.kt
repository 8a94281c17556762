/*
 * Deferred callback that fades the image view in, fits the drawable to screen width and shows the
 * direction hint, unless the activity is closing.
 */
package com.selvarix.mtx.homepage

import android.graphics.drawable.Drawable
import android.widget.ImageView

private class ApplyAdjustOnFallbackLoad(
  private val activity: ReaderActivity,
  private val imageView: ImageView,
  private val resource: Drawable,
) : () -> Unit {
  override fun invoke() {
    if (activity.isFinishing || activity.isDestroyed) return
    if (imageView.alpha < 1f) {
      imageView.animate().alpha(1f).setDuration(activity.PAGE_CROSSFADE_MS).start()
    }
    activity.adjustImageToScreenWidth(imageView, resource)
    activity.showDirectionHintQuick()
  }
}

/*
 * Sizes a container to match an image view once that view has nonzero width and height and holds a
 * drawable, then unregisters the listener held in the shared reference.
 */
package com.selvarix.mtx.diy

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.jvm.internal.Ref

class DisplaySelectedImageListener(
    private val imageView: ImageView,
    private val container: FrameLayout,
    private val listener: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if (imageView.width > 0 && imageView.height > 0 && imageView.drawable != null) {
            val params = container.layoutParams
            params.width = imageView.width
            params.height = imageView.height
            container.layoutParams = params
            container.translationX = 0f
            container.translationY = 0f
            // If the reference is still null, nothing is removed and the resize repeats on every
            // pre-draw.
            listener.element?.let { l ->
                imageView.viewTreeObserver.removeOnPreDrawListener(l)
            }
        }
        // Returning true lets each draw pass go ahead, whether or not the resize ran.
        return true
    }
}

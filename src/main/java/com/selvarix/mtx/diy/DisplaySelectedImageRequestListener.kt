/*
 * Glide request listener that, once an image is ready, resizes a container to the image view's
 * measured size.
 */
package com.selvarix.mtx.diy

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DisplaySelectedImageRequestListener(
    private val imageView: ImageView,
    private val container: FrameLayout
) : RequestListener<Drawable> {
    /**
     * Returning false here and in onResourceReady leaves Glide to handle the result as usual, so
     * it still sets the image or error on the target.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // The resize is posted to the view's message queue rather than run immediately; if width
        // or height is still zero when it runs, the container keeps its old size.
        imageView.post {
            if (imageView.width > 0 && imageView.height > 0) {
                val params = container.layoutParams
                params.width = imageView.width
                params.height = imageView.height
                container.layoutParams = params
            }
        }
        return false
    }
}

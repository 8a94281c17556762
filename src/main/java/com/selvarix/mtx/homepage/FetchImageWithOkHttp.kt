/*
 * Downloads an image with a blocking OkHttp call and decodes the body into an RGB_565 bitmap. On
 * the main thread, the bitmap replaces the view's image, zoom state is reset, the swipe axis is
 * picked from the bitmap's shape and the view fades in. isImageLoading is cleared after a
 * successful display and when the request, decode or display fails.
 */
package com.selvarix.mtx.homepage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.load.model.GlideUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 使用 OkHttp 作为备用方案加载图片。
 *
 * Uses OkHttp as fallback to load image from the given GlideUrl
 * then decodes it to a bitmap and applies it to the ImageView.
 *
 * @param glideUrl The GlideUrl containing the image URL and headers
 * @param imageView The ImageView to set the image on
 */
internal suspend fun ReaderActivity.fetchImageWithOkHttp(glideUrl: GlideUrl, imageView: ImageView) {
  // Declared outside try so the finally block can close it.
  var response: Response? = null
  try {
    val client = OkHttpClient()
    val request = Request.Builder()
      .url(glideUrl.toStringUrl())
      .addHeader("Accept", "*/*")
      .addHeader("X-API-Key", "YOUR_API_KEY")
      .build()

    // execute() blocks until the response arrives; network errors throw and land in the outer
    // catch.
    response = client.newCall(request).execute()
    if (!response.isSuccessful) {
      Log.e("", "OkHttp response failed: ${response.code}")
      isImageLoading.set(false)
    } else {
      response.body?.byteStream()?.let { inputStream ->
        val options = BitmapFactory.Options().apply {
          // RGB_565 takes two bytes per pixel and drops alpha, so a 1000x1500 page needs 3,000,000
          // bytes instead of 6,000,000 with ARGB_8888; inSampleSize 1 keeps full resolution.
          inPreferredConfig = Bitmap.Config.RGB_565
          inSampleSize = 1
          inJustDecodeBounds = false
          inMutable = true
        }

        // decodeStream returns null for undecodable data; that case is logged on the main thread
        // below.
        val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        // Checked before switching threads so a bitmap decoded for a closing activity is recycled
        // rather than shown.
        if (isFinishing || isDestroyed) {
          Log.w("", "Activity became invalid during image load, recycling bitmap")
          bitmap?.let {
            try {
              if (!it.isRecycled) it.recycle()
            } catch (e: Exception) {
              Log.e("", "Error recycling bitmap after activity became invalid", e)
            }
          }
          isImageLoading.set(false)
          return
        }
        // View updates must run on the main thread; activity state is checked again there because
        // it can change during the switch.
        withContext(Dispatchers.Main) {
          try {
            if (bitmap != null && !bitmap.isRecycled) {
              if (isFinishing || isDestroyed || imageView.context == null) {
                Log.w("", "Activity or ImageView context is invalid, recycling bitmap")
                try {
                  if (!bitmap.isRecycled) bitmap.recycle()
                } catch (e: Exception) {
                  Log.e("", "Error recycling bitmap", e)
                }
                isImageLoading.set(false)
                return@withContext
              }
              imageView.setImageDrawable(null)
              imageView.setImageBitmap(bitmap)
              val drawable = BitmapDrawable(resources, bitmap)
              // The new page starts unscaled.
              currentScale = 1f
              imageMatrix.reset()
              // Wider-than-tall pages swipe horizontally, others, including square ones,
              // vertically: 1600x900 gives HORIZONTAL, 900x1600 VERTICAL.
              pageSwipeAxis = if (drawable.intrinsicWidth > drawable.intrinsicHeight) {
                PageSwipeAxis.HORIZONTAL
              } else {
                PageSwipeAxis.VERTICAL
              }
              val applyFade = {
                if (imageView.alpha < 1f) {
                  imageView.animate().alpha(1f)
                    .setDuration(PAGE_CROSSFADE_MS)
                    .start()
                }
                adjustImageToScreenWidth(imageView, drawable)
                showDirectionHintQuick()
              }
              // A view not yet laid out has zero size, so fitting is deferred with post to a later
              // main-loop pass.
              if (imageView.width > 0 && imageView.height > 0) {
                applyFade()
              } else {
                imageView.post { applyFade() }
              }
              isImageLoading.set(false)
            } else {
              Log.e("", "Failed to decode bitmap from stream or bitmap is recycled")
              isImageLoading.set(false)
            }
          } catch (e: Exception) {
            // Any display error recycles the bitmap so its pixel memory is released.
            Log.e("", "Error setting bitmap to ImageView", e)
            try {
              bitmap?.let {
                if (!it.isRecycled) it.recycle()
              }
            } catch (recycleError: Exception) {
              Log.e("", "Error recycling bitmap in exception handler", recycleError)
            }
            isImageLoading.set(false)
          }
        }
      }
    }
  } catch (e: Exception) {
    // Catches request and decode exceptions; the main-thread block handles its own.
    Log.e("", "OkHttp image load also failed: ${e.message}")
    isImageLoading.set(false)
  } finally {
    // Closing releases the connection on every path, the early return and errors included.
    response?.close()
  }
}

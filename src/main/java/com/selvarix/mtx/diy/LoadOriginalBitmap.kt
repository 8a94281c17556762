package com.selvarix.mtx.diy

import android.graphics.Bitmap

/**
 * 加载原始图片
 */
suspend fun DiyFragment.loadOriginalBitmap(): Bitmap? = getOriginalImageBitmap()

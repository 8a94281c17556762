package com.selvarix.mtx.diy

import android.graphics.Bitmap

/**
 * 保存合并后的图片
 */
suspend fun DiyFragment.saveMergedBitmap(mergedBitmap: Bitmap): Boolean =
    saveBitmapToGallery(mergedBitmap)

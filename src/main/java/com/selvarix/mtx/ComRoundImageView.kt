package com.selvarix.mtx

import android.content.Context
import android.util.AttributeSet
import com.csdn.roundview.RoundImageView

/**
 * 圆角图片（DIY 页的颜色选项）。
 */
class ComRoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundImageView(context, attrs, defStyleAttr)

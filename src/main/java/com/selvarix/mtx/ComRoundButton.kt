package com.selvarix.mtx

import android.content.Context
import android.util.AttributeSet
import com.csdn.roundview.RoundTextView

/**
 * 圆角按钮（DIY 页的选择图片按钮）。
 */
class ComRoundButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : RoundTextView(context, attrs, defStyleAttr)

package com.selvarix.mtx.diy

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout

// Compile-only skeleton (foundation): the DIY developer rewrites this class.
class DraggableTextView(context: Context) : FrameLayout(context) {
    private var text = ""
    private var textColor = Color.BLACK
    private var textSize = 0f
    private var textSpacing = 0f
    private var strokeWidth = 0f
    private var strokeColor = Color.BLACK
    private var bubbleEnabled = false
    private var bubbleColor = Color.WHITE
    private var bubblePadding = 0f
    private var bubbleCornerRadius = 0f
    private var onSelectedListener: (() -> Unit)? = null
    private var onDeleteListener: (() -> Unit)? = null

    fun setText(value: String) { text = value }
    fun getText() = text
    fun setTextColor(value: Int) { textColor = value }
    fun getTextColor() = textColor
    fun setTextSize(value: Float) { textSize = value }
    fun getTextSize() = textSize
    fun setTextSpacing(value: Float) { textSpacing = value }
    fun getTextSpacing() = textSpacing
    fun setStrokeWidth(value: Float) { strokeWidth = value }
    fun getStrokeWidth() = strokeWidth
    fun setStrokeColor(value: Int) { strokeColor = value }
    fun getStrokeColor() = strokeColor
    fun setBubbleEnabled(value: Boolean) { bubbleEnabled = value }
    fun getBubbleEnabled() = bubbleEnabled
    fun setBubbleColor(value: Int) { bubbleColor = value }
    fun getBubbleColor() = bubbleColor
    fun setBubblePadding(value: Float) { bubblePadding = value }
    fun getBubblePadding() = bubblePadding
    fun setBubbleCornerRadius(value: Float) { bubbleCornerRadius = value }
    fun getBubbleCornerRadius() = bubbleCornerRadius
    fun setOnSelectedListener(listener: () -> Unit) { onSelectedListener = listener }
    fun setOnDeleteListener(listener: () -> Unit) { onDeleteListener = listener }
}

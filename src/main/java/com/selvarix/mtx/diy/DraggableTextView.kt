package com.selvarix.mtx.diy

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.selvarix.mtx.R
import kotlin.math.ceil

/**
 * 可拖动、可删除的文字视图（气泡框、描边、字号、字间距）
 *
 * Draws its text the way DiyFragment.drawTextOnCanvas draws it into the saved picture: the bubble
 * (a rounded rectangle around the text bounds, expanded by the padding) first, then the stroke,
 * then the fill. Everything is drawn inset by the bubble padding and half the stroke width, and
 * the view measures to that size.
 */
class DraggableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val deleteButton: ImageView

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val textBounds = Rect()

    private var mText = ""
    private var mBubbleEnabled = false
    private var mBubblePadding = 0f
    private var mBubbleCornerRadius = 0f

    private var isDragging = false
    // 按下点（视图内坐标）。视图跟随手指移动，手指在视图内的位置不变，所以位移总是相对按下点计算
    private var downX = 0f
    private var downY = 0f

    // 选中回调
    private var onSelectedListener: (() -> Unit)? = null

    // 删除回调
    private var onDeleteListener: (() -> Unit)? = null

    init {
        // FrameLayout skips onDraw unless told otherwise.
        setWillNotDraw(false)
        // 删除按钮（右上角）- 24dp x 24dp，选中时显示
        deleteButton = ImageView(context).apply {
            layoutParams = LayoutParams(
                resources.getDimensionPixelSize(R.dimen.dp_24),
                resources.getDimensionPixelSize(R.dimen.dp_24)
            ).apply {
                gravity = Gravity.TOP or Gravity.END
            }
            setImageResource(R.mipmap.ic_del)
            visibility = GONE
            setOnClickListener {
                onDeleteListener?.invoke()
            }
        }
        addView(deleteButton)
    }

    fun setText(text: String) {
        mText = text
        requestLayout()
        invalidate()
    }

    fun getText(): String = mText

    fun setTextColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    fun getTextColor(): Int = textPaint.color

    /**
     * 文字大小（px）
     */
    fun setTextSize(size: Float) {
        textPaint.textSize = size
        strokePaint.textSize = size
        requestLayout()
        invalidate()
    }

    fun getTextSize(): Float = textPaint.textSize

    /**
     * 字间距（em，Paint.letterSpacing）
     */
    fun setTextSpacing(spacing: Float) {
        textPaint.letterSpacing = spacing
        strokePaint.letterSpacing = spacing
        requestLayout()
        invalidate()
    }

    fun getTextSpacing(): Float = textPaint.letterSpacing

    fun setStrokeWidth(width: Float) {
        strokePaint.strokeWidth = width
        requestLayout()
        invalidate()
    }

    fun getStrokeWidth(): Float = strokePaint.strokeWidth

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    fun getStrokeColor(): Int = strokePaint.color

    fun setBubbleEnabled(enabled: Boolean) {
        mBubbleEnabled = enabled
        requestLayout()
        invalidate()
    }

    fun getBubbleEnabled(): Boolean = mBubbleEnabled

    fun setBubbleColor(color: Int) {
        bubblePaint.color = color
        invalidate()
    }

    fun getBubbleColor(): Int = bubblePaint.color

    fun setBubblePadding(padding: Float) {
        mBubblePadding = padding
        requestLayout()
        invalidate()
    }

    fun getBubblePadding(): Float = mBubblePadding

    fun setBubbleCornerRadius(radius: Float) {
        mBubbleCornerRadius = radius
        invalidate()
    }

    fun getBubbleCornerRadius(): Float = mBubbleCornerRadius

    fun setOnSelectedListener(listener: () -> Unit) {
        onSelectedListener = listener
    }

    fun setOnDeleteListener(listener: () -> Unit) {
        onDeleteListener = listener
    }

    /**
     * Room kept on every side of the text: the bubble padding when the bubble shows, plus half the
     * stroke, which reaches that far outside the glyphs.
     */
    private fun contentInset(): Float =
        (if (mBubbleEnabled) mBubblePadding else 0f) + strokePaint.strokeWidth / 2

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildWithMargins(deleteButton, widthMeasureSpec, 0, heightMeasureSpec, 0)
        textPaint.getTextBounds(mText, 0, mText.length, textBounds)
        val inset = contentInset()
        // The text is drawn from x = inset, so its ink ends at inset + bounds.right.
        val width = ceil(textBounds.right.coerceAtLeast(0) + 2 * inset).toInt()
        val height = ceil(textBounds.height() + 2 * inset).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textPaint.getTextBounds(mText, 0, mText.length, textBounds)
        val inset = contentInset()
        // Baseline so that the top of the glyphs sits at the inset, as drawTextOnCanvas puts it at
        // the view's origin.
        val textX = inset
        val textY = inset - textBounds.top

        // 气泡框背景：文字边界向四周扩展内边距
        if (mBubbleEnabled && mText.isNotEmpty()) {
            canvas.drawRoundRect(
                textX + textBounds.left - mBubblePadding,
                textY + textBounds.top - mBubblePadding,
                textX + textBounds.right + mBubblePadding,
                textY + textBounds.bottom + mBubblePadding,
                mBubbleCornerRadius,
                mBubbleCornerRadius,
                bubblePaint
            )
        }

        // 描边在下，填充在上
        if (strokePaint.strokeWidth > 0) {
            canvas.drawText(mText, textX, textY, strokePaint)
        }
        canvas.drawText(mText, textX, textY, textPaint)
    }

    /**
     * 设置选中状态：显示删除按钮和选中边框
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        deleteButton.visibility = if (selected) VISIBLE else GONE
        background = if (selected) ContextCompat.getDrawable(context, R.drawable.bg_sticker_selected) else null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isDragging = false
                // 按下即选中
                if (!isSelected) {
                    onSelectedListener?.invoke()
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val parentView = parent as? View ?: return false
                // 限制在父容器内；文字比容器宽/高时贴在左/上边
                val maxX = (parentView.width - width).toFloat().coerceAtLeast(0f)
                val maxY = (parentView.height - height).toFloat().coerceAtLeast(0f)
                x = (x + event.x - downX).coerceIn(0f, maxX)
                y = (y + event.y - downY).coerceIn(0f, maxY)
                isDragging = true
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (!isDragging && !isSelected) {
                    onSelectedListener?.invoke()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}

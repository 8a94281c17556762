/*
 * Builds a sticker from an image filling the frame and a small delete button in the top-end
 * corner, shown only while selected. Touches drag the view inside its parent by setting its x and
 * y. Selection and deletion are only reported through the callbacks. The shown state changes only
 * when setSelected is called.
 */
package com.selvarix.mtx.diy

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.selvarix.mtx.R

/**
 * 可拖动、可删除的贴纸视图
 */
class DraggableStickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var stickerImageView: ImageView
    private lateinit var deleteButton: ImageView
    private var isSelected = false
    /**
     * Set by any move event and read on release, so only a touch that never moved counts as a tap.
     */
    private var isDragging = false
    /**
     * Press point in view-local coordinates, set on down and used as the reference for every move
     * delta.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    // 触摸模式
    enum class TouchMode {
        NONE,    // 未操作
        DRAG,    // 拖动
        SCALE
    }

    private var touchMode = TouchMode.NONE

    // 贴纸资源 ID
    var stickerResourceId: Int = 0
        /**
         * Changed only through setStickerResource.
         */
        private set

    // 删除回调
    var onDeleteListener: (() -> Unit)? = null

    // 选中回调
    var onSelectedListener: (() -> Unit)? = null

    init {
        setupView()
    }

    private fun setupView() {
        // 创建贴纸 ImageView - 撑满 FrameLayout
        stickerImageView = ImageView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        // The sticker image is added before the delete button, so the button draws on top of it.
        addView(stickerImageView)

        // 创建删除按钮（右上角）- 24dp x 24dp
        deleteButton = ImageView(context).apply {
            layoutParams = LayoutParams(
                resources.getDimensionPixelSize(R.dimen.dp_24),
                resources.getDimensionPixelSize(R.dimen.dp_24)
            ).apply {
                gravity = Gravity.TOP or Gravity.END
                marginEnd = resources.getDimensionPixelSize(R.dimen.dp_2)
                topMargin = resources.getDimensionPixelSize(R.dimen.dp_2)
            }
            setImageResource(R.mipmap.ic_del)
            visibility = GONE
            // Removing the view is left to the listener; this only reports the click.
            setOnClickListener {
                onDeleteListener?.invoke()
            }
        }
        addView(deleteButton)

        // 设置 FrameLayout 本身的大小，贴纸 ImageView 会撑满它
        layoutParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.dp_120),
            resources.getDimensionPixelSize(R.dimen.dp_120)
        )
    }

    /**
     * 设置贴纸图片
     */
    fun setStickerResource(resourceId: Int) {
        stickerResourceId = resourceId
        stickerImageView.setImageResource(resourceId)
    }

    /**
     * 设置选中状态
     */
    override fun setSelected(selected: Boolean) {
        // Updates the private flag read by isStickerSelected, the delete button and the highlight
        // background, without firing onSelectedListener.
        isSelected = selected
        deleteButton.visibility = if (selected) VISIBLE else GONE

        // 添加/移除选中背景
        if (selected) {
            background = ContextCompat.getDrawable(context, R.drawable.bg_sticker_selected)
        } else {
            background = null
        }
    }

    /**
     * 检查是否选中
     */
    fun isStickerSelected(): Boolean = isSelected

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录初始触摸位置
                lastTouchX = event.x
                lastTouchY = event.y
                isDragging = false
                touchMode = TouchMode.DRAG

                // 选中贴纸
                if (!isSelected) {
                    // Only asks for selection. The sticker becomes selected only if the listener
                    // calls setSelected(true).
                    onSelectedListener?.invoke()
                }

                // 请求父 View 不要拦截事件
                parent?.requestDisallowInterceptTouchEvent(true)
                // Consuming the down is what makes the later move and up events arrive at this
                // view.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                when (touchMode) {
                    TouchMode.DRAG -> {
                        // Offsets are view-local, and the view moves with the finger, so the finger
                        // stays at the press point in view coordinates: the delta is taken from there.
                        val dx = event.x - lastTouchX
                        val dy = event.y - lastTouchY

                        // x and y are in parent coordinates, so adding the local delta moves the
                        // view by the finger's travel.
                        val newX = x + dx
                        val newY = y + dy

                        // 边界检查
                        val parentView = parent as? View ?: return false
                        val parentWidth = parentView.width.toFloat()
                        val parentHeight = parentView.height.toFloat()

                        val minX = 0f
                        val minY = 0f
                        // Keeps the sticker fully inside the parent. If the parent is narrower
                        // than the sticker, max stays at min and the sticker keeps to the top/left.
                        val maxX = (parentWidth - width).coerceAtLeast(minX)
                        val maxY = (parentHeight - height).coerceAtLeast(minY)

                        // For example, with a parent 1080 wide and a sticker 360 wide, maxX is
                        // 720, so a newX of 800 clamps to 720 and a newX of -15 clamps to 0.
                        x = newX.coerceIn(minX, maxX)
                        y = newY.coerceIn(minY, maxY)

                        // Set even when the delta is zero, so any move event turns the release
                        // into a drag rather than a tap.
                        isDragging = true
                    }

                    else -> {
                        // 无操作
                    }
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchMode = TouchMode.NONE
                parent?.requestDisallowInterceptTouchEvent(false)

                // 如果没有拖动且未选中,则选中
                if (!isDragging && !isSelected) {
                    onSelectedListener?.invoke()
                }
                return true
            }
        }
        // Actions not matched above, such as other fingers going down, get the default handling.
        return super.onTouchEvent(event)
    }

    /**
     * 移动到指定位置
     */
    fun moveTo(x: Float, y: Float) {
        // Sets the position directly with no clamping to the parent's bounds.
        this.x = x
        this.y = y
    }

    /**
     * 获取贴纸位置
     */
    fun getStickerPosition(): Pair<Float, Float> = Pair(x, y)
}

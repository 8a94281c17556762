/*
 * Lets the user decorate a picked photo with stickers and styled text, then save the result as a
 * JPEG in the shared gallery. Each overlay is a child view of flStickerContainer and also an entry
 * in stickerList or textList. Saving walks those lists and redraws each overlay onto a full-size
 * copy of the photo, scaled from view coordinates. Edits are kept as Action records on an undo
 * stack and a redo stack, and are replayed through perform* helpers that never record. Typed text
 * first appears as an unlisted preview view and becomes a kept text on the editor action. Picking
 * a new image clears all overlays and all history.
 */
package com.selvarix.mtx.diy

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.selvarix.mtx.R
import com.selvarix.mtx.base.EngineFragment
import com.selvarix.mtx.base.throttleClick
import com.selvarix.mtx.databinding.FragmentDiyBinding
import com.selvarix.mtx.utils.PermissionDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Overlay views are referenced from three places that must stay in step: the container's children,
 * stickerList and textList, and the Action records. The records keep a removed view reachable, so
 * undo can put the same instance back with its listeners.
 */
class DiyFragment : EngineFragment<FragmentDiyBinding>(R.layout.fragment_diy){
    
    /**
     * Created on first use by showPermissionDialog and reused afterwards; each call replaces only
     * its callback and tips text.
     */
    private var mPermissionDialog: PermissionDialog? = null
    
    // 存储已添加的贴纸列表
    private val stickerList = mutableListOf<DraggableStickerView>()

    // 存储已添加的文字列表
    private val textList = mutableListOf<DraggableTextView>()

    // 文字框架相关变量
    private var previewText: DraggableTextView? = null
    /**
     * At most one of selectedText and selectedSticker is non-null, because selectSticker and
     * selectText each clear the other before setting their own.
     */
    private var selectedText: DraggableTextView? = null
    /**
     * Holds a color resource ID, not a resolved color. It is resolved with ContextCompat.getColor
     * each time a text is built or recolored.
     */
    private var currentTextColor = R.color.diy_pink
    /**
     * The size and spacing indices pick values from small tables repeated in addTextToImage,
     * createPreviewText and the on*Selected handlers. Size 0, 1 and 2 give 36f, 48f and 60f, and
     * spacing gives 0f, 0.1f and 0.2f. Any other index falls back to the middle value.
     */
    private var currentTextSizeIndex = 1
    private var currentTextSpacingIndex = 1
    /**
     * Also written by the bubble switch listener, including when selectText syncs the switch to a
     * selected text. The next new text therefore inherits whatever switch state was last shown.
     */
    private var currentBubbleEnabled = false
    /**
     * Bubble color index 1 to 3 maps to three color resources, size index 0 to 2 gives padding 8f,
     * 16f and 24f, and corner index 0 to 3 gives radius 0f, 8f, 16f and 24f. Unknown indices fall
     * back to the value for index 1.
     */
    private var currentBubbleColorIndex = 1
    private var currentBubbleSizeIndex = 1
    private var currentBubbleCornerIndex = 1
    private var currentStrokeIndex = 0  // 0:无, 1:黑色, 2:白色
    /**
     * Set to true around every programmatic setText on etTextContent. While it is set,
     * afterTextChanged returns at once, so filling or clearing the field never edits the selected
     * text or spawns a preview.
     */
    private var isUpdatingEditText = false  // 标记是否正在更新 EditText，避免触发监听器
    /**
     * Captured on the first keystroke after a text is selected, and cleared by selectText and by
     * the editor action. The editor action compares it with the final text, so one typing session
     * yields at most one UpdateTextContent record. Example: a selected "Hi" typed into "Hello"
     * gives a single "Hi"→"Hello" record.
     */
    private var selectedTextContentBeforeEdit: String? = null  // 选中文字在本次输入前的内容，用于记录撤销

    // 撤销/重做操作类型
    private sealed class Action {
        /**
         * Each Action keeps a reference to the live view, not a copy, so undo and redo re-add and
         * restyle the same instance. Add and Remove records snapshot every property needed to
         * rebuild the view's look. Update records carry old and new values, so one record serves
         * both directions.
         */
        data class AddSticker(val sticker: DraggableStickerView, val resourceId: Int, val x: Float, val y: Float) : Action()
        data class RemoveSticker(val sticker: DraggableStickerView, val resourceId: Int, val x: Float, val y: Float) : Action()
        data class AddText(
            val text: DraggableTextView, val textContent: String, val x: Float, val y: Float, 
            val textColor: Int, val textSize: Float, val textSpacing: Float, val strokeWidth: Float, val strokeColor: Int,
            val bubbleEnabled: Boolean, val bubbleColor: Int, val bubblePadding: Float, val bubbleCornerRadius: Float
        ) : Action()
        data class RemoveText(
            val text: DraggableTextView, val textContent: String, val x: Float, val y: Float,
            val textColor: Int, val textSize: Float, val textSpacing: Float, val strokeWidth: Float, val strokeColor: Int,
            val bubbleEnabled: Boolean, val bubbleColor: Int, val bubblePadding: Float, val bubbleCornerRadius: Float
        ) : Action()
        /**
         * Replay changes only the text view's content; etTextContent is not touched.
         */
        data class UpdateTextContent(val text: DraggableTextView, val oldContent: String, val newContent: String) : Action()
        /**
         * Every handler fills all nine pairs, reading unchanged properties twice so that old
         * equals new. This lets applyTextStyle restore the whole style in one call in either
         * direction.
         */
        data class UpdateTextStyle(
            val text: DraggableTextView,
            val oldColor: Int,
            val newColor: Int,
            val oldSize: Float,
            val newSize: Float,
            val oldSpacing: Float,
            val newSpacing: Float,
            val oldStrokeWidth: Float,
            val newStrokeWidth: Float,
            val oldStrokeColor: Int,
            val newStrokeColor: Int,
            val oldBubbleEnabled: Boolean,
            val newBubbleEnabled: Boolean,
            val oldBubbleColor: Int,
            val newBubbleColor: Int,
            val oldBubblePadding: Float,
            val newBubblePadding: Float,
            val oldBubbleCornerRadius: Float,
            val newBubbleCornerRadius: Float
        ) : Action()
    }

    // 撤销/重做栈
    private val undoStack = mutableListOf<Action>()
    /**
     * Both lists are used as stacks by appending and removing at the last index. undo moves the
     * top record from undoStack to redoStack and replays its inverse, and redo moves it back and
     * replays it forward. Recording any new action empties redoStack.
     */
    private val redoStack = mutableListOf<Action>()
    /**
     * Raised for the whole of undo and redo, so that any recordAction reached during replay cannot
     * add to the history.
     */
    private var isUndoRedoInProgress = false  // 标记是否正在执行撤销/重做操作

    // 贴纸资源映射（根据索引获取资源ID）
    private val stickerResourceMap = mapOf(
        1 to R.mipmap.diy1,
        2 to R.mipmap.diy2,
        3 to R.mipmap.diy3,
        4 to R.mipmap.diy5,  // 注意：这里使用diy5
        5 to R.mipmap.diy6,
        6 to R.mipmap.diy7,
        7 to R.mipmap.diy8,
        8 to R.mipmap.diy9
    )

    // 当前选中的图片URI
    private var currentImageUri: Uri? = null
    
    // 当前选中的贴纸（用于删除）
    private var selectedSticker: DraggableStickerView? = null

    // 使用 ActivityResultLauncher 处理图片选择
    private val imagePickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                // The URI is kept for saving: getOriginalImageBitmap reopens it to decode the
                // full-resolution photo. A cancelled pick delivers null, which leaves the current
                // image and overlays untouched.
                currentImageUri = it
                displaySelectedImage(it)
            }
        }
    
    /**
     * Wires every control to its handler. Both picker buttons check the image-read permission
     * first, and saving goes through checkSavePermissions, which also requires a shown image.
     * Tapping the shown image opens the picker again, and a new pick replaces the photo and drops
     * all overlays and history.
     */
    override fun initView() {
        binding.tvSave.throttleClick {
            checkSavePermissions {
                saveImage()
            }
        }

        binding.btnSelectPicture.throttleClick {
            checkManagePermissions {
               openImagePicker()
            }
        }
        
        binding.ivSelectedImage.throttleClick {
            checkManagePermissions {
                openImagePicker()
            }
        }
        
        // 设置贴纸点击事件
        binding.ivSticker1.throttleClick {
            // The numbers passed to onStickerClicked are keys of stickerResourceMap, 1 to 8, not
            // list positions.
            onStickerClicked(1)
        }
        binding.ivSticker2.throttleClick {
            onStickerClicked(2)
        }
        binding.ivSticker3.throttleClick {
            onStickerClicked(3)
        }
        binding.ivSticker4.throttleClick {
            onStickerClicked(4)
        }
        binding.ivSticker5.throttleClick {
            onStickerClicked(5)
        }
        binding.ivSticker6.throttleClick {
            onStickerClicked(6)
        }
        binding.ivSticker7.throttleClick {
            onStickerClicked(7)
        }
        binding.ivSticker8.throttleClick {
            onStickerClicked(8)
        }
        
        // 初始化文字框架
        setupTextFrameView()
        
        // 设置撤销/重做/删除/图层按钮点击事件
        binding.llUndo.throttleClick {
            undo()
        }
        binding.llRedo.throttleClick {
            redo()
        }
        binding.llDelete.throttleClick {
            deleteSelectedSticker()
        }
        binding.llLayers.throttleClick {
        }
    }

    /**
     * 检查存储权限（用于保存图片）
     */
    private fun checkSavePermissions(onPermissionGranted: () -> Unit) {
        // Both checks matter. Visibility tells that a pick was shown, while the URI is what
        // getOriginalImageBitmap decodes for the saved file.
        if (binding.ivSelectedImage.visibility != View.VISIBLE || currentImageUri == null) {
            Toast.makeText(requireContext(), "请先选择图片", Toast.LENGTH_SHORT).show()
            return
        }
        
        // Android 13+ 需要 READ_MEDIA_IMAGES 权限
        val permissions = mutableListOf<String>()
        // Which permission is checked depends on the API level: READ_MEDIA_IMAGES from API 33
        // (TIRAMISU) on, WRITE_EXTERNAL_STORAGE below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        
        // When the permission is missing, the dialog's action requests both permissions together
        // and runs onPermissionGranted only when every one is granted. A denial shows a toast and
        // the save does not happen.
        if (!XXPermissions.isGranted(requireActivity(), permissions)) {
            showPermissionDialog {
                onPermissionGranted()
            }
        } else {
            onPermissionGranted()
        }
    }

    /**
     * Checks READ_MEDIA_IMAGES on every API level before the picker opens, and falls back to the
     * same dialog path as saving when it is not granted.
     */
    private fun checkManagePermissions(getPermissionSuccess: () -> Unit) {
        val permissions = mutableListOf<String>()
        permissions += Manifest.permission.READ_MEDIA_IMAGES // 访问图片
        if (!XXPermissions.isGranted(requireActivity(), permissions)) {
            showPermissionDialog {
                getPermissionSuccess.invoke()
            }
        } else {
            getPermissionSuccess.invoke()
        }
    }

    /**
     * 打开图片选择器
     */
    internal fun openImagePicker() {
        if (!isAdded) {
            Toast.makeText(requireContext(), "Fragment 未附加", Toast.LENGTH_SHORT).show()
            return
        }
        // launch can throw, for example ActivityNotFoundException when no app handles GetContent;
        // the message is shown in a toast instead.
        try {
            imagePickerLauncher.launch("image/*")
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "无法打开图片选择器: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 显示选中的图片
     */
    private fun displaySelectedImage(uri: Uri) {
        // Clearing first empties both history stacks, so an undo can never reach back to overlays
        // placed on a previous image.
        try {
            // 清空所有贴纸
            clearAllStickers()
            
            // 隐藏上传提示图标，显示图片
            binding.ivSelectedImage.visibility = View.VISIBLE
            binding.ivUploadPlaceholder.visibility = View.GONE
            
            // 显示贴纸容器
            binding.flStickerContainer.visibility = View.VISIBLE
            
            // 使用 ViewTreeObserver 等待布局完成
            val imageView = binding.ivSelectedImage
            // The listener unregisters itself on the first pre-draw pass after this call and
            // returns true, so that frame is drawn normally. lateinit lets the object refer to
            // itself inside its own callback.
            lateinit var preDrawListener: ViewTreeObserver.OnPreDrawListener
            preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    imageView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                    return true
                }
            }
            imageView.viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // 使用 Glide 加载图片
            Glide.with(this@DiyFragment)
                .load(uri)
                .listener(object : RequestListener<Drawable> {
                    // Returning false after the toast lets Glide continue with its normal failure
                    // handling on the target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        Toast.makeText(imageView.context, "图片加载失败", Toast.LENGTH_SHORT).show()
                        return false
                    }
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // 图片加载成功后，设置 ScaleType 为 FIT_CENTER 保持比例居中显示
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        return false // 返回 false 表示 Glide 继续处理
                    }
                })
                .into(imageView)
        } catch (e: Exception) {
            // Catches only failures raised while setting up the request; a failed decode arrives
            // later through onLoadFailed.
            Toast.makeText(requireContext(), "图片加载失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 贴纸点击事件
     * @param index 贴纸索引（1-8）
     */
    private fun onStickerClicked(index: Int) {
        // 检查是否有已选择的图片
        if (binding.ivSelectedImage.visibility != View.VISIBLE) {
            Toast.makeText(requireContext(), "请先选择图片", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 获取贴纸资源ID
        val resourceId = stickerResourceMap[index]
        // stickerResourceMap has entries only for keys 1 to 8. Any other index finds no entry and
        // shows a toast instead of adding a sticker.
        if (resourceId == null) {
            Toast.makeText(requireContext(), "贴纸资源不存在", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 添加贴纸（添加到贴纸容器的中心位置）
        addSticker(resourceId)
    }

    /**
     * 添加贴纸到容器
     * @param resourceId 贴纸资源ID
     */
    private fun addSticker(resourceId: Int) {
        // The view is added and selected at once, but its centering and its AddSticker record wait
        // for a posted run, after the container has been laid out in its new visibility. Because
        // recording happens after centering, the record holds the centered x and y that undo and
        // redo restore.
        val container = binding.flStickerContainer
        // 显示贴纸容器
        binding.flStickerContainer.visibility = View.VISIBLE
        
        // 创建贴纸视图
        val stickerView = DraggableStickerView(requireContext())
        stickerView.setStickerResource(resourceId)
        
        // 设置贴纸选中回调
        stickerView.onSelectedListener = {
            selectSticker(stickerView)
        }
        
        // 设置删除回调
        stickerView.onDeleteListener = {
            removeSticker(stickerView)
        }
        
        // 布局参数
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        
        // 添加到容器
        binding.flStickerContainer.addView(stickerView, layoutParams)
        // The save path iterates this list, so a sticker has to be in it to appear in the saved
        // file.
        stickerList.add(stickerView)
        
        // 在容器布局完成后设置到中心位置
        binding.flStickerContainer.post {
            val containerWidth = container.width
            val containerHeight = container.height
            
            // A zero size means the container, just switched from GONE to VISIBLE, has not been
            // measured yet. A second attempt runs 100 ms later, and it records the action whether
            // or not the size is ready by then.
            if (containerWidth > 0 && containerHeight > 0) {
                setStickerPosition(stickerView, container)
                // 记录添加贴纸操作
                recordAction(Action.AddSticker(stickerView, resourceId, stickerView.x, stickerView.y))
            } else {
                // 如果容器未准备好，延迟设置位置
                container.postDelayed({
                    setStickerPosition(stickerView, container)
                    // 记录添加贴纸操作
                    recordAction(Action.AddSticker(stickerView, resourceId, stickerView.x, stickerView.y))
                }, 100)
            }
        }
        
        // 自动选中新添加的贴纸
        selectSticker(stickerView)
    }
    
    /**
     * 设置贴纸的初始位置（容器中心）
     */
    private fun setStickerPosition(stickerView: DraggableStickerView, container: View) {
        // Centers using the dp_120 dimension rather than the view's measured size. Example: with a
        // 1080x1200 container and dp_120 resolving to 360 px, x=(1080-360)/2=360 and
        // y=(1200-360)/2=420. A container narrower than 360 px gives a negative center, which is
        // clamped to 0.
        val containerWidth = container.width
        val containerHeight = container.height
        val stickerSize = resources.getDimensionPixelSize(R.dimen.dp_120) // 默认贴纸大小
        
        if (containerWidth > 0 && containerHeight > 0) {
            // 设置到容器中心位置
            val centerX = (containerWidth - stickerSize) / 2f
            val centerY = (containerHeight - stickerSize) / 2f
            stickerView.x = centerX.coerceAtLeast(0f)
            stickerView.y = centerY.coerceAtLeast(0f)
        }
    }
    
    /**
     * 选中贴纸
     */
    private fun selectSticker(stickerView: DraggableStickerView) {
        // 取消选中其他贴纸和文字
        selectedText?.isSelected = false
        // Clearing the text selection means later typing goes to a new preview instead of editing
        // a text. removePreviewText below also discards an unfixed preview that is not in
        // textList.
        selectedText = null
        selectedSticker?.isSelected = false
        
        // 清除预览文字
        removePreviewText()
        
        // 选中当前贴纸
        selectedSticker = stickerView
        stickerView.isSelected = true
    }
    
    /**
     * 删除贴纸（带撤销记录）
     */
    private fun removeSticker(stickerView: DraggableStickerView) {
        // 记录删除贴纸操作
        val resourceId = stickerView.stickerResourceId
        // Resource and position are captured before removal, so an undo re-adds the same view
        // where it was dragged to, not where it was first placed.
        val x = stickerView.x
        val y = stickerView.y
        recordAction(Action.RemoveSticker(stickerView, resourceId, x, y))
        
        if (selectedSticker == stickerView) {
            selectedSticker = null
            stickerView.isSelected = false  // 撤销/重做加回时不带着选中状态
        }
        stickerList.remove(stickerView)
        binding.flStickerContainer.removeView(stickerView)
        
        // 如果没有贴纸和文字了，隐藏容器
        if (stickerList.isEmpty() && textList.isEmpty()) {
            binding.flStickerContainer.visibility = View.GONE
        }
    }
    
    /**
     * 删除选中的贴纸或文字框架
     */
    private fun deleteSelectedSticker() {
        // selectedSticker is checked first, but the two selections are cleared against each other,
        // so only one of them can be set. Both paths go through the recording removers, so a
        // delete from this button can be undone.
        if (selectedSticker != null) {
            // 删除贴纸
            removeSticker(selectedSticker!!)
        } else if (selectedText != null) {
            // 删除文字框架
            removeText(selectedText!!)
        } else {
            Toast.makeText(requireContext(), "请先选中要删除的贴纸或文字", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 清空所有贴纸
     */
    private fun clearAllStickers() {
        // Clears the selection before removePreviewText runs, so the preview is removed unless it
        // is already listed. Then every overlay leaves both the container and its list, the
        // container is hidden, and both history stacks are emptied.
        selectedSticker = null
        selectedText = null
        removePreviewText()
        stickerList.forEach { binding.flStickerContainer.removeView(it) }
        stickerList.clear()
        textList.forEach { binding.flStickerContainer.removeView(it) }
        textList.clear()
        binding.flStickerContainer.visibility = View.GONE
        // 清空撤销/重做栈
        undoStack.clear()
        redoStack.clear()
    }
    
    /**
     * 记录操作到撤销栈
     */
    private fun recordAction(action: Action) {
        // Appending any new action empties redoStack, because the redo records describe a branch
        // the new edit has left. Example: add A, add B, undo (B moves to redo), add C; redo then
        // has nothing to do.
        if (isUndoRedoInProgress) return
        undoStack.add(action)
        redoStack.clear()
    }
    
    /**
     * 撤销操作
     */
    private fun undo() {
        if (undoStack.isEmpty()) {
            Toast.makeText(requireContext(), "没有可撤销的操作", Toast.LENGTH_SHORT).show()
            return
        }
        
        isUndoRedoInProgress = true
        // The record moves to redoStack unchanged. redo reads the same record in the forward
        // direction, so no inverse record is ever built.
        val action = undoStack.removeAt(undoStack.size - 1)
        
        // 重做栈保存原始操作，重做时再次执行
        when (action) {
            is Action.AddSticker -> {
                // 撤销添加贴纸：删除贴纸
                redoStack.add(action)
                performRemoveSticker(action.sticker)
            }
            is Action.RemoveSticker -> {
                // 撤销删除贴纸：重新添加贴纸
                redoStack.add(action)
                performAddSticker(action.sticker, action.resourceId, action.x, action.y)
            }
            is Action.AddText -> {
                // 撤销添加文字：删除文字
                redoStack.add(action)
                performRemoveText(action.text)
            }
            is Action.RemoveText -> {
                // 撤销删除文字：重新添加文字
                redoStack.add(action)
                // A RemoveText carries the same fields as an AddText, so it is rebuilt as an
                // AddText to reuse performAddText's re-add and restyle path.
                performAddText(Action.AddText(action.text, action.textContent, action.x, action.y, action.textColor, action.textSize, action.textSpacing, action.strokeWidth, action.strokeColor, action.bubbleEnabled, action.bubbleColor, action.bubblePadding, action.bubbleCornerRadius))
            }
            is Action.UpdateTextContent -> {
                // 撤销更新文字内容：恢复旧内容
                redoStack.add(action)
                // Sets the view's content directly; etTextContent is left as it is.
                action.text.setText(action.oldContent)
            }
            is Action.UpdateTextStyle -> {
                // 撤销更新文字样式：恢复所有旧属性
                redoStack.add(action)
                applyTextStyle(
                    action.text,
                    action.oldColor, action.oldSize, action.oldSpacing,
                    action.oldStrokeWidth, action.oldStrokeColor,
                    action.oldBubbleEnabled, action.oldBubbleColor,
                    action.oldBubblePadding, action.oldBubbleCornerRadius
                )
            }
        }
        
        isUndoRedoInProgress = false
    }
    
    /**
     * 重做操作
     */
    private fun redo() {
        if (redoStack.isEmpty()) {
            Toast.makeText(requireContext(), "没有可重做的操作", Toast.LENGTH_SHORT).show()
            return
        }
        
        isUndoRedoInProgress = true
        val action = redoStack.removeAt(redoStack.size - 1)
        
        when (action) {
            is Action.AddSticker -> {
                // 重做添加贴纸：重新添加贴纸
                undoStack.add(action)
                performAddSticker(action.sticker, action.resourceId, action.x, action.y)
            }
            is Action.RemoveSticker -> {
                // 重做删除贴纸：删除贴纸
                undoStack.add(action)
                performRemoveSticker(action.sticker)
            }
            is Action.AddText -> {
                // 重做添加文字：重新添加文字
                undoStack.add(action)
                performAddText(action)
            }
            is Action.RemoveText -> {
                // 重做删除文字：删除文字
                undoStack.add(action)
                performRemoveText(action.text)
            }
            is Action.UpdateTextContent -> {
                // 重做更新文字内容：恢复新内容
                undoStack.add(action)
                action.text.setText(action.newContent)
            }
            is Action.UpdateTextStyle -> {
                // 重做更新文字样式：恢复新属性
                undoStack.add(action)
                applyTextStyle(
                    action.text,
                    action.newColor, action.newSize, action.newSpacing,
                    action.newStrokeWidth, action.newStrokeColor,
                    action.newBubbleEnabled, action.newBubbleColor,
                    action.newBubblePadding, action.newBubbleCornerRadius
                )
            }
        }
        
        isUndoRedoInProgress = false
    }
    
    /**
     * 执行添加贴纸操作
     */
    private fun performAddSticker(stickerView: DraggableStickerView, resourceId: Int, x: Float, y: Float) {
        // Both guards make the call idempotent: the view is listed once and attached once.
        // Replaying an add for a sticker that is already present only resets its resource and
        // position.
        if (!stickerList.contains(stickerView)) {
            stickerList.add(stickerView)
        }
        
        // A view that still has a parent must not be added again, because a View can have only one
        // parent and addView would throw.
        if (stickerView.parent == null) {
            binding.flStickerContainer.visibility = View.VISIBLE
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            binding.flStickerContainer.addView(stickerView, layoutParams)
            stickerView.setStickerResource(resourceId)
            stickerView.x = x
            stickerView.y = y
        } else {
            stickerView.setStickerResource(resourceId)
            stickerView.x = x
            stickerView.y = y
        }
    }
    
    /**
     * 执行删除贴纸操作
     */
    private fun performRemoveSticker(stickerView: DraggableStickerView) {
        // Unlike removeSticker, it records nothing, and the parent check tolerates a view that is
        // already detached.
        if (selectedSticker == stickerView) {
            selectedSticker = null
            stickerView.isSelected = false  // 撤销/重做加回时不带着选中状态
        }
        stickerList.remove(stickerView)
        
        if (stickerView.parent != null) {
            binding.flStickerContainer.removeView(stickerView)
        }
        
        // The container is hidden only when neither stickers nor texts remain.
        if (stickerList.isEmpty() && textList.isEmpty()) {
            binding.flStickerContainer.visibility = View.GONE
        }
    }
    
    /**
     * 执行添加文字操作
     */
    private fun performAddText(action: Action.AddText) {
        // Attaches the view if needed, then restores content, position and full style from the
        // record. Setting x and y after addView places the view at the recorded spot instead of
        // the container's top-left.
        val text = action.text
        if (!textList.contains(text)) {
            textList.add(text)
        }
        
        if (text.parent == null) {
            binding.flStickerContainer.visibility = View.VISIBLE
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            binding.flStickerContainer.addView(text, layoutParams)
        }
        text.setText(action.textContent)
        text.x = action.x
        text.y = action.y
        applyTextStyle(
            text,
            action.textColor,
            action.textSize,
            action.textSpacing,
            action.strokeWidth,
            action.strokeColor,
            action.bubbleEnabled,
            action.bubbleColor,
            action.bubblePadding,
            action.bubbleCornerRadius
        )
    }
    
    /**
     * 执行删除文字操作
     */
    private fun performRemoveText(text: DraggableTextView) {
        if (selectedText == text) {
            selectedText = null
            text.isSelected = false  // 撤销/重做加回时不带着选中状态
        }
        // Clearing previewText keeps removePreviewText from later acting on a view that is already
        // gone.
        if (previewText == text) {
            previewText = null
        }
        textList.remove(text)
        
        if (text.parent != null) {
            binding.flStickerContainer.removeView(text)
        }
        
        if (stickerList.isEmpty() && textList.isEmpty()) {
            binding.flStickerContainer.visibility = View.GONE
        }
    }
    
    /**
     * 应用文字样式
     */
    private fun applyTextStyle(
        text: DraggableTextView,
        color: Int,
        size: Float,
        spacing: Float,
        strokeWidth: Float,
        strokeColor: Int,
        bubbleEnabled: Boolean,
        bubbleColor: Int,
        bubblePadding: Float,
        bubbleCornerRadius: Float
    ) {
        // Takes resolved colors and raw sizes as read from a view, not option indices. The stroke
        // color is applied only when there is a stroke, so a width of 0 leaves the view's previous
        // stroke color in place.
        text.setTextColor(color)
        text.setTextSize(size)
        text.setTextSpacing(spacing)
        text.setStrokeWidth(strokeWidth)
        if (strokeWidth > 0) {
            text.setStrokeColor(strokeColor)
        }
        text.setBubbleEnabled(bubbleEnabled)
        text.setBubbleColor(bubbleColor)
        text.setBubblePadding(bubblePadding)
        text.setBubbleCornerRadius(bubbleCornerRadius)
    }

    /**
     * Marks the middle option in the size, spacing, bubble size and corner rows, matching the
     * default index of 1 in the fields. Only the option visuals change here; no text is styled.
     */
    override fun initData() {
        // 初始化文字框架选项状态
        selectTextSize(1)
        selectTextSpacing(1)
        selectBubbleSize(1)
        selectBubbleCorner(1)
    }

    private fun showPermissionDialog(
        onPermissionGranted: (() -> Unit)? = null
    ) {
        // The dialog is reused, but its callback is replaced on every call, so the action that
        // runs on grant is the one from the latest request.
        if (mPermissionDialog == null) {
            mPermissionDialog = PermissionDialog.buildDialog(requireActivity())
        }
        mPermissionDialog?.setTipsDialogCallBack(object : PermissionDialog.TipsDialogCallBack {
            override fun onAction() {
                // Both permissions are requested in one call, whichever check led here.
                val permissions = mutableListOf<String>()
                permissions += Manifest.permission.READ_MEDIA_IMAGES
                permissions += Manifest.permission.WRITE_EXTERNAL_STORAGE
                getPermissionList(permissions, onPermissionGranted)
            }

            override fun onCancel() {

            }
        })
        mPermissionDialog?.setTips("尊敬的用户，用于图片保存等场景体验，需要您的照片与视频存储权限")
        mPermissionDialog?.show()
    }

    private fun getPermissionList(permissions: MutableList<String>, onPermissionGranted: (() -> Unit)? = null) {
        XXPermissions.with(this).permission(permissions).request(object : OnPermissionCallback {
            // onGranted can be reached with only part of the list granted. The callback runs only
            // when allGranted is true, so a partial grant does not continue the pending action.
            override fun onGranted(permissions: MutableList<String?>, allGranted: Boolean) {
                if (!allGranted) {
                    return
                }
                // 权限请求成功后调用回调
                onPermissionGranted?.invoke()
            }
            override fun onDenied(permissions: MutableList<String?>, doNotAskAgain: Boolean) {
                Toast.makeText(requireActivity(), getString(R.string.tv_not_permission), Toast.LENGTH_SHORT).show()
            }
        })
    }
    
    // ========== 文字框架相关功能 ==========
    
    /**
     * 初始化文字框架
     */
    private fun setupTextFrameView() {
        // 文字输入
        // 实时显示预览
        binding.etTextContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 如果正在更新 EditText，忽略监听器回调，避免循环调用
                if (isUpdatingEditText) {
                    return
                }
                val newText = s?.toString() ?: ""
                // Typing while a text is selected edits that text live without recording undo. A
                // content change is recorded only on the editor action, and only when the final
                // text differs from the content before the typing.
                if (selectedText != null) {
                    // 如果选中了文字控件，立即同步到控件（不记录撤销，因为会在 actionId 时统一记录）
                    if (selectedText!!.parent != null) {
                        // The snapshot is taken only once per selection, so later keystrokes keep
                        // the content from before the first one.
                        if (selectedTextContentBeforeEdit == null) selectedTextContentBeforeEdit = selectedText!!.getText()
                        selectedText!!.setText(newText)
                    }
                } else if (binding.ivSelectedImage.visibility == View.VISIBLE) {
                    // 如果没有选中文字控件，但有图片，则更新预览文字
                    updatePreviewText(newText)
                } else {
                    // 如果没有图片，清除预览文字
                    removePreviewText()
                }
            }
        })
        
        // 输入法动作：固定输入的文字
        binding.etTextContent.setOnEditorActionListener { _, _, _ ->
            val text = binding.etTextContent.text.toString().trim()
            // The trimmed text decides the branch. An empty or whitespace-only entry fixes nothing
            // and returns false, so the action is not consumed.
            if (text.isNotEmpty()) {
                // 如果有预览文字，将其固定下来
                if (previewText != null) {
                    // 更新预览文字的文本内容
                    previewText!!.setText(text)
                    // 将预览文字添加到文字列表（如果还没添加）
                    if (!textList.contains(previewText!!)) {
                        // Adding the preview to textList is what makes it a kept text. From then
                        // on removePreviewText leaves it in place, saving draws it, and
                        // recordTextStyleChange records its style changes. The guard covers a
                        // preview already listed by its own tap listener.
                        textList.add(previewText!!)
                        // 记录添加文字操作
                        recordAction(Action.AddText(
                            previewText!!, previewText!!.getText(), previewText!!.x, previewText!!.y,
                            previewText!!.getTextColor(), previewText!!.getTextSize(), previewText!!.getTextSpacing(),
                            previewText!!.getStrokeWidth(), previewText!!.getStrokeColor(),
                            previewText!!.getBubbleEnabled(), previewText!!.getBubbleColor(),
                            previewText!!.getBubblePadding(), previewText!!.getBubbleCornerRadius()
                        ))
                    }
                    // 选中该文字控件，使其保持固定并可编辑
                    selectText(previewText!!)
                    previewText = null
                } else if (selectedText != null) {
                    // 如果已选中文字，更新内容（updatePreviewText 可能已经更新了，这里再次确保）
                    val oldText = selectedTextContentBeforeEdit ?: selectedText!!.getText()
                    selectedTextContentBeforeEdit = null
                    if (oldText != text) {
                        selectedText!!.setText(text)
                        // 记录更新文字内容操作
                        recordAction(Action.UpdateTextContent(selectedText!!, oldText, text))
                    }
                } else {
                    // 如果没有预览文字，创建新的文字控件
                    addTextToImage(text)
                }
                // 清空输入框并隐藏键盘（使用标志，避免监听器把空文字写回刚固定的文字）
                isUpdatingEditText = true
                binding.etTextContent.setText("")
                isUpdatingEditText = false
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.etTextContent.windowToken, 0)
                // Returning true consumes the action, so the IME does not run its default handling
                // as well.
                true
            } else {
                // 如果文字为空，清除预览文字
                removePreviewText()
                false
            }
        }
        
        // 样式选项 - 描边（三个选项）
        binding.tvStrokeNone.throttleClick {
            onStrokeSelected(0)
        }
        binding.ivStrokeBlack.throttleClick {
            onStrokeSelected(1)
        }
        binding.ivStrokeWhite.throttleClick {
            onStrokeSelected(2)
        }
        
        // 气泡框开关
        binding.switchBubble.setOnCheckedChangeListener { _, isChecked ->
            currentBubbleEnabled = isChecked
            // 如果选中了文字控件且状态不同，更新控件的气泡框状态（选中文字时同步开关不记录操作）
            if (selectedText != null && selectedText!!.getBubbleEnabled() != isChecked) {
                // When selectText syncs the switch, selectedText already points at a text whose
                // bubble state equals isChecked. That makes the condition false, so no record is
                // made for the sync.
                val oldBubbleEnabled = selectedText!!.getBubbleEnabled()
                selectedText!!.setBubbleEnabled(isChecked)
                // 记录更新文字样式操作
                recordTextStyleChange(selectedText!!, 
                    selectedText!!.getTextColor(), selectedText!!.getTextColor(),
                    selectedText!!.getTextSize(), selectedText!!.getTextSize(),
                    selectedText!!.getTextSpacing(), selectedText!!.getTextSpacing(),
                    selectedText!!.getStrokeWidth(), selectedText!!.getStrokeWidth(),
                    selectedText!!.getStrokeColor(), selectedText!!.getStrokeColor(),
                    oldBubbleEnabled, isChecked,
                    selectedText!!.getBubbleColor(), selectedText!!.getBubbleColor(),
                    selectedText!!.getBubblePadding(), selectedText!!.getBubblePadding(),
                    selectedText!!.getBubbleCornerRadius(), selectedText!!.getBubbleCornerRadius()
                )
            }
            // 同步到预览文字（如果存在）
            if (previewText != null) {
                // The preview follows the switch without a record, since it is not in textList.
                previewText!!.setBubbleEnabled(isChecked)
            }
        }
        
        // 文字颜色选择
        binding.ivTextColor1.throttleClick {
            onTextColorSelected(1)
        }
        binding.ivTextColor2.throttleClick {
            onTextColorSelected(2)
        }
        binding.ivTextColor3.throttleClick {
            onTextColorSelected(3)
        }
        
        // 文字大小选择
        binding.tvTextSizeSmall.throttleClick {
            onTextSizeSelected(0)
        }
        binding.tvTextSizeMedium.throttleClick {
            onTextSizeSelected(1)
        }
        binding.tvTextSizeLarge.throttleClick {
            onTextSizeSelected(2)
        }
        
        // 文字间距选择
        binding.tvTextSpacingSmall.throttleClick {
            onTextSpacingSelected(0)
        }
        binding.tvTextSpacingMedium.throttleClick {
            onTextSpacingSelected(1)
        }
        binding.tvTextSpacingLarge.throttleClick {
            onTextSpacingSelected(2)
        }
        
        // 气泡框颜色选择
        binding.ivBubbleColor1.throttleClick {
            onBubbleColorSelected(1)
        }
        binding.ivBubbleColor2.throttleClick {
            onBubbleColorSelected(2)
        }
        binding.ivBubbleColor3.throttleClick {
            onBubbleColorSelected(3)
        }
        
        // 气泡框大小选择
        binding.tvBubbleSizeSmall.throttleClick {
            onBubbleSizeSelected(0)
        }
        binding.tvBubbleSizeMedium.throttleClick {
            onBubbleSizeSelected(1)
        }
        binding.tvBubbleSizeLarge.throttleClick {
            onBubbleSizeSelected(2)
        }
        
        // 气泡框圆角选择
        binding.tvBubbleCornerSquare.throttleClick {
            onBubbleCornerSelected(0)
        }
        binding.tvBubbleCornerSmall.throttleClick {
            onBubbleCornerSelected(1)
        }
        binding.tvBubbleCornerMedium.throttleClick {
            onBubbleCornerSelected(2)
        }
        binding.tvBubbleCornerLarge.throttleClick {
            onBubbleCornerSelected(3)
        }
    }
    
    /**
     * 添加文字到图片
     */
    private fun addTextToImage(text: String) {
        // 检查是否有已选择的图片
        if (binding.ivSelectedImage.visibility != View.VISIBLE) {
            Toast.makeText(requireContext(), "请先选择图片", Toast.LENGTH_SHORT).show()
            return
        }
        
        // Reached from the editor action only when there is neither a preview nor a selection.
        // Builds a text from the current option indices with the same tables as createPreviewText.
        // Like addSticker, it defers centering and the AddText record to a posted run, so the
        // record holds the centered position.
        val container = binding.flStickerContainer
        // 显示贴纸容器
        binding.flStickerContainer.visibility = View.VISIBLE
        
        // 创建文字视图
        val textView = DraggableTextView(requireContext())
        textView.setText(text)
        // currentTextColor is a resource ID, resolved here to the color that the view and, later,
        // the AddText record store.
        textView.setTextColor(ContextCompat.getColor(requireContext(), currentTextColor))
        
        // 设置文字大小
        val textSize = when (currentTextSizeIndex) {
            0 -> 36f
            1 -> 48f
            2 -> 60f
            else -> 48f
        }
        textView.setTextSize(textSize)
        
        // 设置文字间距
        val textSpacing = when (currentTextSpacingIndex) {
            0 -> 0f
            1 -> 0.1f
            2 -> 0.2f
            else -> 0.1f
        }
        textView.setTextSpacing(textSpacing)
        
        // 设置描边
        when (currentStrokeIndex) {
            // Options 1 and 2 share a stroke width of 4f and differ only in color; option 0 sets
            // the width to 0 and sets no color.
            0 -> textView.setStrokeWidth(0f)
            1 -> {
                textView.setStrokeWidth(4f)
                textView.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
            2 -> {
                textView.setStrokeWidth(4f)
                textView.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }
        
        // 设置气泡框
        textView.setBubbleEnabled(currentBubbleEnabled)
        val bubbleColor = when (currentBubbleColorIndex) {
            1 -> R.color.diy_pink
            2 -> R.color.diy_light_beige
            3 -> R.color.diy_light_gray
            else -> R.color.diy_pink
        }
        textView.setBubbleColor(ContextCompat.getColor(requireContext(), bubbleColor))
        
        val bubblePadding = when (currentBubbleSizeIndex) {
            0 -> 8f
            1 -> 16f
            2 -> 24f
            else -> 16f
        }
        textView.setBubblePadding(bubblePadding)
        
        val bubbleRadius = when (currentBubbleCornerIndex) {
            0 -> 0f
            1 -> 8f
            2 -> 16f
            3 -> 24f
            else -> 8f
        }
        textView.setBubbleCornerRadius(bubbleRadius)
        
        // 设置文字选中回调
        textView.setOnSelectedListener {
            // Tapping the text later selects it, which loads its content into etTextContent and
            // syncs the bubble switch.
            selectText(textView)
        }
        
        // 设置删除回调
        textView.setOnDeleteListener {
            // The view's own delete goes through removeText, so it is recorded for undo like the
            // delete button.
            removeText(textView)
        }
        
        // 添加到容器
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        binding.flStickerContainer.addView(textView, layoutParams)
        textList.add(textView)
        
        // 在容器布局完成后设置到中心位置
        binding.flStickerContainer.post {
            val containerWidth = container.width
            val containerHeight = container.height
            
            // Uses the same two-stage centering as addSticker. The record's x and y are read after
            // setTextPosition has moved the view.
            if (containerWidth > 0 && containerHeight > 0) {
                setTextPosition(textView, container)
                // 记录添加文字操作
                recordAction(Action.AddText(
                    textView, textView.getText(), textView.x, textView.y,
                    textView.getTextColor(), textView.getTextSize(), textView.getTextSpacing(),
                    textView.getStrokeWidth(), textView.getStrokeColor(),
                    textView.getBubbleEnabled(), textView.getBubbleColor(),
                    textView.getBubblePadding(), textView.getBubbleCornerRadius()
                ))
            } else {
                // 如果容器未准备好，延迟设置位置
                container.postDelayed({
                    setTextPosition(textView, container)
                    // 记录添加文字操作
                    recordAction(Action.AddText(
                        textView, textView.getText(), textView.x, textView.y,
                        textView.getTextColor(), textView.getTextSize(), textView.getTextSpacing(),
                        textView.getStrokeWidth(), textView.getStrokeColor(),
                        textView.getBubbleEnabled(), textView.getBubbleColor(),
                        textView.getBubblePadding(), textView.getBubbleCornerRadius()
                    ))
                }, 100)
            }
        }
        
        // 自动选中新添加的文字
        selectText(textView)
    }
    
    /**
     * 设置文字的初始位置（容器中心）
     */
    private fun setTextPosition(textView: DraggableTextView, container: View) {
        // Measures with UNSPECIFIED specs, so the width is the text's natural size, not limited by
        // the container. Example: a 1000x1200 container and a 300x80 text give x=(1000-300)/2=350
        // and y=(1200-80)/2=560. Any zero size leaves the position unchanged.
        val containerWidth = container.width
        val containerHeight = container.height
        
        // 测量文字视图大小
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val textWidth = textView.measuredWidth
        val textHeight = textView.measuredHeight
        
        if (containerWidth > 0 && containerHeight > 0 && textWidth > 0 && textHeight > 0) {
            // 设置到容器中心位置
            val centerX = (containerWidth - textWidth) / 2f
            val centerY = (containerHeight - textHeight) / 2f
            textView.x = centerX.coerceAtLeast(0f)
            textView.y = centerY.coerceAtLeast(0f)
        }
    }
    
    /**
     * 选中文字
     */
    private fun selectText(textView: DraggableTextView) {
        // 如果控件不在容器中，检查是否在textList中
        if (textView.parent == null) {
            // 如果控件不在textList中，也不是预览文字，则不允许选中（已被删除）
            if (!textList.contains(textView) && previewText != textView) {
                // A detached view is accepted only while textList or previewText still refers to
                // it; otherwise it has been deleted and must not come back. An accepted detached
                // view is re-added to the container without layout params.
                return
            }
            // 如果控件不在容器中但在列表中，需要重新添加到容器
            binding.flStickerContainer.addView(textView)
        }
        
        // 取消选中其他文字和贴纸
        selectedSticker?.isSelected = false
        selectedSticker = null
        selectedText?.isSelected = false
        
        // 选中当前文字
        selectedText = textView
        textView.isSelected = true
        
        // 清除预览文字（因为现在是选中状态）
        removePreviewText()
        
        // 同步UI状态到选中的文字
        syncUIStateToText(textView)
        
        // 同步EditText，使用标志避免触发监听器
        isUpdatingEditText = true
        // The guard keeps afterTextChanged from writing this content back into the text or opening
        // a preview.
        binding.etTextContent.setText(textView.getText())
        isUpdatingEditText = false
        // Reset after the EditText write, so the next keystroke captures this text's content as
        // the baseline for its undo record.
        selectedTextContentBeforeEdit = null
    }
    
    /**
     * 同步UI状态到文字控件
     */
    private fun syncUIStateToText(textView: DraggableTextView) {
        // 同步气泡框开关状态
        binding.switchBubble.isChecked = textView.getBubbleEnabled()
    }
    
    /**
     * 删除文字
     */
    private fun removeText(textView: DraggableTextView) {
        // 记录删除文字操作（在删除前记录，保存文字的所有属性）
        if (textList.contains(textView)) {
            // Only listed texts are recorded, so removing an unfixed preview leaves no undo entry;
            // the view is removed from the container either way.
            recordAction(Action.RemoveText(
                textView, textView.getText(), textView.x, textView.y,
                textView.getTextColor(), textView.getTextSize(), textView.getTextSpacing(),
                textView.getStrokeWidth(), textView.getStrokeColor(),
                textView.getBubbleEnabled(), textView.getBubbleColor(),
                textView.getBubblePadding(), textView.getBubbleCornerRadius()
            ))
        }
        
        if (selectedText == textView) {
            selectedText = null
            textView.isSelected = false  // 撤销/重做加回时不带着选中状态
        }
        if (previewText == textView) {
            previewText = null
        }
        textList.remove(textView)
        binding.flStickerContainer.removeView(textView)
        
        // 如果没有文字和贴纸了，隐藏容器
        if (stickerList.isEmpty() && textList.isEmpty()) {
            binding.flStickerContainer.visibility = View.GONE
        }
    }
    
    /**
     * 更新预览文字（实时显示）
     */
    private fun updatePreviewText(text: String) {
        // 如果有选中的文字控件，更新其内容
        if (selectedText != null) {
            if (selectedText!!.parent != null) {
                selectedText!!.setText(text)
            }
            return
        }
        
        // 如果没有图片，不显示预览
        if (binding.ivSelectedImage.visibility != View.VISIBLE) {
            removePreviewText()
            return
        }
        
        // 如果文字为空，清除预览
        if (text.isEmpty()) {
            removePreviewText()
            return
        }
        
        // 如果已有预览文字，更新内容；否则创建新的预览文字
        if (previewText == null) {
            // The first non-empty keystroke creates the preview. Later ones only change its
            // content, so any style or position set in between is kept.
            createPreviewText(text)
        } else {
            previewText!!.setText(text)
        }
    }
    
    /**
     * 创建预览文字控件
     */
    private fun createPreviewText(text: String) {
        // Builds an unlisted text view from the current options and attaches it at once, so typing
        // shows live. Because it is not in textList, it is neither saved nor recorded until the
        // editor action or a tap on it adds it to the list.
        val container = binding.flStickerContainer
        // 显示贴纸容器
        binding.flStickerContainer.visibility = View.VISIBLE
        
        // 创建文字视图
        val textView = DraggableTextView(requireContext())
        textView.setText(text)
        textView.setTextColor(ContextCompat.getColor(requireContext(), currentTextColor))
        
        // 设置文字大小
        val textSize = when (currentTextSizeIndex) {
            0 -> 36f
            1 -> 48f
            2 -> 60f
            else -> 48f
        }
        textView.setTextSize(textSize)
        
        // 设置文字间距
        val textSpacing = when (currentTextSpacingIndex) {
            0 -> 0f
            1 -> 0.1f
            2 -> 0.2f
            else -> 0.1f
        }
        textView.setTextSpacing(textSpacing)
        
        // 设置描边
        when (currentStrokeIndex) {
            0 -> textView.setStrokeWidth(0f)
            1 -> {
                textView.setStrokeWidth(4f)
                textView.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
            2 -> {
                textView.setStrokeWidth(4f)
                textView.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }
        
        // 设置气泡框
        textView.setBubbleEnabled(currentBubbleEnabled)
        val bubbleColor = when (currentBubbleColorIndex) {
            1 -> R.color.diy_pink
            2 -> R.color.diy_light_beige
            3 -> R.color.diy_light_gray
            else -> R.color.diy_pink
        }
        textView.setBubbleColor(ContextCompat.getColor(requireContext(), bubbleColor))
        
        val bubblePadding = when (currentBubbleSizeIndex) {
            0 -> 8f
            1 -> 16f
            2 -> 24f
            else -> 16f
        }
        textView.setBubblePadding(bubblePadding)
        
        val bubbleRadius = when (currentBubbleCornerIndex) {
            0 -> 0f
            1 -> 8f
            2 -> 16f
            3 -> 24f
            else -> 8f
        }
        textView.setBubbleCornerRadius(bubbleRadius)
        
        // 设置文字选中回调（选中时添加到列表）
        textView.setOnSelectedListener {
            // 选中时添加到列表（如果还没添加）
            if (!textList.contains(textView)) {
                // A tap fixes the preview by listing it, without an AddText record, then selects
                // it; previewText is cleared afterwards.
                textList.add(textView)
            }
            // 选中文字
            selectText(textView)
            // 清除预览文字标记
            previewText = null
        }
        
        // 设置删除回调
        textView.setOnDeleteListener {
            removeText(textView)
        }
        
        // 添加到容器
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        binding.flStickerContainer.addView(textView, layoutParams)
        previewText = textView
        
        // 在容器布局完成后设置到中心位置
        binding.flStickerContainer.post {
            // Centering waits for a posted run. If the container still has no size then,
            // setTextPosition leaves the view where it is.
            setTextPosition(textView, container)
        }
    }
    
    /**
     * 移除预览文字（如果未选中）
     */
    private fun removePreviewText() {
        // A preview that has been listed or selected is a real text, so its view stays.
        // previewText is cleared in every case, dropping only the reference.
        if (previewText != null) {
            // 如果预览文字被选中或已在列表中，不删除；否则删除
            if (previewText != selectedText && !textList.contains(previewText!!)) {
                binding.flStickerContainer.removeView(previewText!!)
            }
            previewText = null
        }
    }
    
    /**
     * 文字颜色选择
     */
    private fun onTextColorSelected(index: Int) {
        // Stores the choice for future texts, then applies the resolved color to the selected text
        // with a record and to the preview without one. No option-row visuals are updated here.
        currentTextColor = when (index) {
            1 -> R.color.diy_pink
            2 -> R.color.diy_teal
            3 -> R.color.diy_dark_blue
            else -> R.color.diy_pink
        }

        val color = ContextCompat.getColor(requireContext(), currentTextColor)
        // 如果选中了文字，更新文字颜色
        if (selectedText != null) {
            val oldColor = selectedText!!.getTextColor()
            selectedText!!.setTextColor(color)
            // 记录更新文字样式操作
            recordTextStyleChange(selectedText!!,
                oldColor, color,
                selectedText!!.getTextSize(), selectedText!!.getTextSize(),
                selectedText!!.getTextSpacing(), selectedText!!.getTextSpacing(),
                selectedText!!.getStrokeWidth(), selectedText!!.getStrokeWidth(),
                selectedText!!.getStrokeColor(), selectedText!!.getStrokeColor(),
                selectedText!!.getBubbleEnabled(), selectedText!!.getBubbleEnabled(),
                selectedText!!.getBubbleColor(), selectedText!!.getBubbleColor(),
                selectedText!!.getBubblePadding(), selectedText!!.getBubblePadding(),
                selectedText!!.getBubbleCornerRadius(), selectedText!!.getBubbleCornerRadius()
            )
        }
        
        // 如果存在预览文字，更新其样式
        if (previewText != null) {
            previewText!!.setTextColor(color)
        }
    }
    
    /**
     * 描边选择
     */
    private fun onStrokeSelected(index: Int) {
        // Also refreshes the three option visuals: the none option swaps background and text
        // color, while the black and white swatches go to full or half alpha.
        currentStrokeIndex = index
        
        // 更新三个选项的视觉状态
        binding.tvStrokeNone.background = ContextCompat.getDrawable(
            requireContext(),
            if (index == 0) R.drawable.bg_option_button_selected else R.drawable.bg_option_button
        )
        binding.tvStrokeNone.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (index == 0) R.color.white else R.color.color_66
            )
        )
        
        binding.ivStrokeBlack.alpha = if (index == 1) 1.0f else 0.5f
        binding.ivStrokeWhite.alpha = if (index == 2) 1.0f else 0.5f
        
        // 如果选中了文字控件，更新控件的描边状态
        if (selectedText != null) {
            // Both old values are read before the change. The record can then restore an earlier
            // black or white stroke even when the new choice is none, which only zeroes the width.
            val oldStrokeWidth = selectedText!!.getStrokeWidth()
            val oldStrokeColor = selectedText!!.getStrokeColor()
            when (index) {
                0 -> selectedText!!.setStrokeWidth(0f)
                1 -> {
                    selectedText!!.setStrokeWidth(4f)
                    selectedText!!.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.black))
                }
                2 -> {
                    selectedText!!.setStrokeWidth(4f)
                    selectedText!!.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
            }
            // 记录更新文字样式操作
            recordTextStyleChange(selectedText!!,
                selectedText!!.getTextColor(), selectedText!!.getTextColor(),
                selectedText!!.getTextSize(), selectedText!!.getTextSize(),
                selectedText!!.getTextSpacing(), selectedText!!.getTextSpacing(),
                oldStrokeWidth, selectedText!!.getStrokeWidth(),
                oldStrokeColor, selectedText!!.getStrokeColor(),
                selectedText!!.getBubbleEnabled(), selectedText!!.getBubbleEnabled(),
                selectedText!!.getBubbleColor(), selectedText!!.getBubbleColor(),
                selectedText!!.getBubblePadding(), selectedText!!.getBubblePadding(),
                selectedText!!.getBubbleCornerRadius(), selectedText!!.getBubbleCornerRadius()
            )
        }
        
        // 如果存在预览文字，更新其样式
        if (previewText != null) {
            when (index) {
                0 -> previewText!!.setStrokeWidth(0f)
                1 -> {
                    previewText!!.setStrokeWidth(4f)
                    previewText!!.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.black))
                }
                2 -> {
                    previewText!!.setStrokeWidth(4f)
                    previewText!!.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
            }
        }
    }
    
    /**
     * 文字大小选择
     */
    private fun onTextSizeSelected(index: Int) {
        // Example: index 2 stores 2, highlights the large button and sets 60f on the selected
        // text, recording oldSize→60f. An unknown index highlights no button but applies 48f.
        currentTextSizeIndex = index
        selectTextSize(index)
        val size = when (index) {
            0 -> 36f
            1 -> 48f
            2 -> 60f
            else -> 48f
        }
        
        // 如果选中了文字，更新文字大小
        if (selectedText != null) {
            val oldSize = selectedText!!.getTextSize()
            selectedText!!.setTextSize(size)
            // 记录更新文字样式操作
            recordTextStyleChange(selectedText!!,
                selectedText!!.getTextColor(), selectedText!!.getTextColor(),
                oldSize, size,
                selectedText!!.getTextSpacing(), selectedText!!.getTextSpacing(),
                selectedText!!.getStrokeWidth(), selectedText!!.getStrokeWidth(),
                selectedText!!.getStrokeColor(), selectedText!!.getStrokeColor(),
                selectedText!!.getBubbleEnabled(), selectedText!!.getBubbleEnabled(),
                selectedText!!.getBubbleColor(), selectedText!!.getBubbleColor(),
                selectedText!!.getBubblePadding(), selectedText!!.getBubblePadding(),
                selectedText!!.getBubbleCornerRadius(), selectedText!!.getBubbleCornerRadius()
            )
        }
        
        // 如果存在预览文字，更新其样式
        if (previewText != null) {
            previewText!!.setTextSize(size)
        }
    }
    
    /**
     * 文字间距选择
     */
    private fun onTextSpacingSelected(index: Int) {
        // The spacing goes to the view and, when saving, to Paint.letterSpacing, which is measured
        // in ems; 0.1f adds a tenth of the text size between letters.
        currentTextSpacingIndex = index
        selectTextSpacing(index)
        val spacing = when (index) {
            0 -> 0f
            1 -> 0.1f
            2 -> 0.2f
            else -> 0.1f
        }
        
        // 如果选中了文字，更新文字间距
        if (selectedText != null) {
            val oldSpacing = selectedText!!.getTextSpacing()
            selectedText!!.setTextSpacing(spacing)
            // 记录更新文字样式操作
            recordTextStyleChange(selectedText!!,
                selectedText!!.getTextColor(), selectedText!!.getTextColor(),
                selectedText!!.getTextSize(), selectedText!!.getTextSize(),
                oldSpacing, spacing,
                selectedText!!.getStrokeWidth(), selectedText!!.getStrokeWidth(),
                selectedText!!.getStrokeColor(), selectedText!!.getStrokeColor(),
                selectedText!!.getBubbleEnabled(), selectedText!!.getBubbleEnabled(),
                selectedText!!.getBubbleColor(), selectedText!!.getBubbleColor(),
                selectedText!!.getBubblePadding(), selectedText!!.getBubblePadding(),
                selectedText!!.getBubbleCornerRadius(), selectedText!!.getBubbleCornerRadius()
            )
        }
        
        // 如果存在预览文字，更新其样式
        if (previewText != null) {
            previewText!!.setTextSpacing(spacing)
        }
    }
    
    /**
     * 气泡框颜色选择
     */
    private fun onBubbleColorSelected(index: Int) {
        // Stores the index for future texts and applies the resolved color; no option-row visuals
        // are updated here.
        currentBubbleColorIndex = index
        val color = when (index) {
            1 -> R.color.diy_pink
            2 -> R.color.diy_light_beige
            3 -> R.color.diy_light_gray
            else -> R.color.diy_pink
        }
        val colorValue = ContextCompat.getColor(requireContext(), color)
        
        // 如果选中了文字，更新气泡颜色
        if (selectedText != null) {
            val oldColor = selectedText!!.getBubbleColor()
            selectedText!!.setBubbleColor(colorValue)
            // 记录更新文字样式操作
            recordTextStyleChange(selectedText!!,
                selectedText!!.getTextColor(), selectedText!!.getTextColor(),
                selectedText!!.getTextSize(), selectedText!!.getTextSize(),
                selectedText!!.getTextSpacing(), selectedText!!.getTextSpacing(),
                selectedText!!.getStrokeWidth(), selectedText!!.getStrokeWidth(),
                selectedText!!.getStrokeColor(), selectedText!!.getStrokeColor(),
                selectedText!!.getBubbleEnabled(), selectedText!!.getBubbleEnabled(),
                oldColor, colorValue,
                selectedText!!.getBubblePadding(), selectedText!!.getBubblePadding(),
                selectedText!!.getBubbleCornerRadius(), selectedText!!.getBubbleCornerRadius()
            )
        }
        
        // 如果存在预览文字，更新其样式
        if (previewText != null) {
            previewText!!.setBubbleColor(colorValue)
        }
    }
    
    /**
     * 气泡框大小选择
     */
    private fun onBubbleSizeSelected(index: Int) {
        // The padding is also part of the inset drawTextOnCanvas adds before drawing, so it shifts
        // the saved text as well as growing the bubble.
        currentBubbleSizeIndex = index
        selectBubbleSize(index)
        val padding = when (index) {
            0 -> 8f
            1 -> 16f
            2 -> 24f
            else -> 16f
        }
        
        // 如果选中了文字，更新气泡内边距
        if (selectedText != null) {
            val oldPadding = selectedText!!.getBubblePadding()
            selectedText!!.setBubblePadding(padding)
            // 记录更新文字样式操作
            recordTextStyleChange(selectedText!!,
                selectedText!!.getTextColor(), selectedText!!.getTextColor(),
                selectedText!!.getTextSize(), selectedText!!.getTextSize(),
                selectedText!!.getTextSpacing(), selectedText!!.getTextSpacing(),
                selectedText!!.getStrokeWidth(), selectedText!!.getStrokeWidth(),
                selectedText!!.getStrokeColor(), selectedText!!.getStrokeColor(),
                selectedText!!.getBubbleEnabled(), selectedText!!.getBubbleEnabled(),
                selectedText!!.getBubbleColor(), selectedText!!.getBubbleColor(),
                oldPadding, padding,
                selectedText!!.getBubbleCornerRadius(), selectedText!!.getBubbleCornerRadius()
            )
        }
        
        // 如果存在预览文字，更新其样式
        if (previewText != null) {
            previewText!!.setBubblePadding(padding)
        }
    }
    
    /**
     * 气泡框圆角选择
     */
    private fun onBubbleCornerSelected(index: Int) {
        // Four options, with 0 for square corners; an index outside 0 to 3 gets 8f, the same as
        // index 1.
        currentBubbleCornerIndex = index
        selectBubbleCorner(index)
        val radius = when (index) {
            0 -> 0f
            1 -> 8f
            2 -> 16f
            3 -> 24f
            else -> 8f
        }
        
        // 如果选中了文字，更新气泡圆角半径
        if (selectedText != null) {
            val oldRadius = selectedText!!.getBubbleCornerRadius()
            selectedText!!.setBubbleCornerRadius(radius)
            // 记录更新文字样式操作
            recordTextStyleChange(selectedText!!,
                selectedText!!.getTextColor(), selectedText!!.getTextColor(),
                selectedText!!.getTextSize(), selectedText!!.getTextSize(),
                selectedText!!.getTextSpacing(), selectedText!!.getTextSpacing(),
                selectedText!!.getStrokeWidth(), selectedText!!.getStrokeWidth(),
                selectedText!!.getStrokeColor(), selectedText!!.getStrokeColor(),
                selectedText!!.getBubbleEnabled(), selectedText!!.getBubbleEnabled(),
                selectedText!!.getBubbleColor(), selectedText!!.getBubbleColor(),
                selectedText!!.getBubblePadding(), selectedText!!.getBubblePadding(),
                oldRadius, radius
            )
        }
        
        // 如果存在预览文字，更新其样式
        if (previewText != null) {
            previewText!!.setBubbleCornerRadius(radius)
        }
    }
    
    /**
     * 记录文字样式变化
     */
    private fun recordTextStyleChange(
        text: DraggableTextView,
        oldColor: Int, newColor: Int,
        oldSize: Float, newSize: Float,
        oldSpacing: Float, newSpacing: Float,
        oldStrokeWidth: Float, newStrokeWidth: Float,
        oldStrokeColor: Int, newStrokeColor: Int,
        oldBubbleEnabled: Boolean, newBubbleEnabled: Boolean,
        oldBubbleColor: Int, newBubbleColor: Int,
        oldBubblePadding: Float, newBubblePadding: Float,
        oldBubbleCornerRadius: Float, newBubbleCornerRadius: Float
    ) {
        // 只记录已加入文字列表的控件
        if (textList.contains(text)) {
            // The textList check keeps style changes on an unfixed preview out of the history,
            // since that preview has no AddText record to be undone against.
            recordAction(Action.UpdateTextStyle(
                text,
                oldColor, newColor,
                oldSize, newSize,
                oldSpacing, newSpacing,
                oldStrokeWidth, newStrokeWidth,
                oldStrokeColor, newStrokeColor,
                oldBubbleEnabled, newBubbleEnabled,
                oldBubbleColor, newBubbleColor,
                oldBubblePadding, newBubblePadding,
                oldBubbleCornerRadius, newBubbleCornerRadius
            ))
        }
    }
    
    /**
     * 选择文字大小
     */
    private fun selectTextSize(index: Int) {
        // Highlights the button whose position equals index and resets the rest. The list order
        // fixes which index means which button.
        val views = listOf(binding.tvTextSizeSmall, binding.tvTextSizeMedium, binding.tvTextSizeLarge)
        views.forEachIndexed { i, view ->
            view.background = ContextCompat.getDrawable(
                requireContext(),
                if (i == index) R.drawable.bg_option_button_selected else R.drawable.bg_option_button
            )
            view.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (i == index) R.color.white else R.color.color_66
                )
            )
        }
    }
    
    /**
     * 选择文字间距
     */
    private fun selectTextSpacing(index: Int) {
        val views = listOf(binding.tvTextSpacingSmall, binding.tvTextSpacingMedium, binding.tvTextSpacingLarge)
        views.forEachIndexed { i, view ->
            view.background = ContextCompat.getDrawable(
                requireContext(),
                if (i == index) R.drawable.bg_option_button_selected else R.drawable.bg_option_button
            )
            view.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (i == index) R.color.white else R.color.color_66
                )
            )
        }
    }
    
    /**
     * 选择气泡框大小
     */
    private fun selectBubbleSize(index: Int) {
        val views = listOf(binding.tvBubbleSizeSmall, binding.tvBubbleSizeMedium, binding.tvBubbleSizeLarge)
        views.forEachIndexed { i, view ->
            view.background = ContextCompat.getDrawable(
                requireContext(),
                if (i == index) R.drawable.bg_option_button_selected else R.drawable.bg_option_button
            )
            view.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (i == index) R.color.white else R.color.color_66
                )
            )
        }
    }
    
    /**
     * 选择气泡框圆角
     */
    private fun selectBubbleCorner(index: Int) {
        // Four buttons here, so corner indices 0 to 3 line up with square, small, medium and
        // large.
        val views = listOf(
            binding.tvBubbleCornerSquare,
            binding.tvBubbleCornerSmall,
            binding.tvBubbleCornerMedium,
            binding.tvBubbleCornerLarge
        )
        views.forEachIndexed { i, view ->
            view.background = ContextCompat.getDrawable(
                requireContext(),
                if (i == index) R.drawable.bg_option_button_selected else R.drawable.bg_option_button
            )
            view.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (i == index) R.color.white else R.color.color_66
                )
            )
        }
    }

    /**
     * 保存图片到相册
     */
    internal fun saveImage() {
        // 显示加载提示
        Toast.makeText(requireContext(), "正在保存图片...", Toast.LENGTH_SHORT).show()
        
        // Runs in the view lifecycle scope, so the work is cancelled with the view. Decoding and
        // writing run on Dispatchers.IO, while createMergedBitmap stays on the main thread because
        // it reads view sizes and positions.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // 获取原始图片 Bitmap
                val originalBitmap = withContext(Dispatchers.IO) {
                    getOriginalImageBitmap()
                }
                
                // Null covers a missing URI, a stream that cannot be opened and a failed decode.
                if (originalBitmap == null) {
                    Toast.makeText(requireContext(), "无法加载图片", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                
                // 合成图片
                val mergedBitmap = createMergedBitmap(originalBitmap)
                
                // 保存图片到相册
                val success = withContext(Dispatchers.IO) {
                    saveBitmapToGallery(mergedBitmap)
                }
                
                // 释放 Bitmap
                originalBitmap.recycle()
                mergedBitmap.recycle()
                
                if (success) {
                    Toast.makeText(requireContext(), "图片已保存到相册", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), "保存失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }
    
    /**
     * 获取原始图片的 Bitmap
     */
    internal suspend fun getOriginalImageBitmap(): Bitmap? = withContext(Dispatchers.IO) {
        // The URI is opened twice because decodeStream consumes the first stream, and
        // ExifInterface must read the data from its start. A missing tag or stream gives
        // ORIENTATION_NORMAL, so the bitmap is not turned. The decode is at full resolution, so
        // memory use grows with the photo's pixel count.
        try {
            currentImageUri?.let { uri ->
                val inputStream = requireContext().contentResolver.openInputStream(uri)
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream?.close()
                // Turned as the photo's EXIF orientation says, as Glide shows it in the editor.
                val orientation = requireContext().contentResolver.openInputStream(uri)?.use {
                    ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                } ?: ExifInterface.ORIENTATION_NORMAL
                // rotateImageExif takes Glide's bitmap pool for the turned copy; a null decode
                // makes the whole result null.
                bitmap?.let { TransformationUtils.rotateImageExif(Glide.get(requireContext()).bitmapPool, it, orientation) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    /**
     * 创建合并后的 Bitmap（图片 + 贴纸 + 文字）
     */
    private fun createMergedBitmap(originalBitmap: Bitmap): Bitmap {
        // 获取容器尺寸（用于计算缩放比例）
        val imageView = binding.ivSelectedImage
        // The image view's size is the editor's coordinate space, and each axis is scaled
        // separately to the photo's pixel size. Example: a 3000x4000 photo in a 1000x1200 view
        // gives scaleX=3 and scaleY≈3.33. A sticker at (100, 200) sized 360x360 is then drawn at
        // (300, ≈667) and sized 1080x1200.
        val containerWidth = imageView.width.toFloat()
        val containerHeight = imageView.height.toFloat()
        
        // 原始图片尺寸
        val imageWidth = originalBitmap.width.toFloat()
        val imageHeight = originalBitmap.height.toFloat()
        
        // 计算缩放比例（从容器尺寸到原始图片尺寸）
        val scaleX = imageWidth / containerWidth
        val scaleY = imageHeight / containerHeight
        
        // 创建新的 Bitmap
        val mergedBitmap = Bitmap.createBitmap(
            imageWidth.toInt(),
            imageHeight.toInt(),
            Bitmap.Config.ARGB_8888
        )
        
        // Layers are drawn in order: photo, then all stickers, then all texts, so in the file text
        // always lands above stickers.
        val canvas = Canvas(mergedBitmap)
        
        // 绘制原始图片
        canvas.drawBitmap(originalBitmap, 0f, 0f, null)
        
        // 绘制所有贴纸
        stickerList.forEach { stickerView ->
            val resourceId = stickerView.stickerResourceId
            // A resource ID of 0 is skipped. Each sticker is redrawn from its drawable resource at
            // the view's scaled size, not copied from the view's pixels.
            if (resourceId != 0) {
                val stickerDrawable = ContextCompat.getDrawable(requireContext(), resourceId)
                if (stickerDrawable != null) {
                    val stickerBitmap = drawableToBitmap(stickerDrawable)
                    
                    // 计算贴纸在原始图片中的位置和大小（按比例缩放）
                    val scaledX = stickerView.x * scaleX
                    val scaledY = stickerView.y * scaleY
                    // Width and height come from the laid-out sticker view, so whatever size the
                    // view has on screen is what gets scaled into the file.
                    val scaledWidth = stickerView.width * scaleX
                    val scaledHeight = stickerView.height * scaleY
                    
                    // 缩放贴纸 Bitmap
                    val scaledStickerBitmap = Bitmap.createScaledBitmap(
                        stickerBitmap,
                        scaledWidth.toInt(),
                        scaledHeight.toInt(),
                        true
                    )
                    
                    canvas.drawBitmap(scaledStickerBitmap, scaledX, scaledY, null)
                    
                    // 释放临时 Bitmap
                    if (scaledStickerBitmap != stickerBitmap) {
                        scaledStickerBitmap.recycle()
                    }
                    stickerBitmap.recycle()
                }
            }
        }
        
        // 绘制所有文字
        textList.forEach { textView ->
            drawTextOnCanvas(canvas, textView, scaleX, scaleY)
        }
        
        return mergedBitmap
    }
    
    /**
     * 将 Drawable 转换为 Bitmap
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Drawables without an intrinsic size report -1. Those are drawn into a 1x1 bitmap,
        // because createBitmap throws for sizes of 0 or less.
        val bitmapWidth = drawable.intrinsicWidth
        val bitmapHeight = drawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(
            if (bitmapWidth > 0) bitmapWidth else 1,
            if (bitmapHeight > 0) bitmapHeight else 1,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
    
    /**
     * 在 Canvas 上绘制文字（支持样式）
     */
    private fun drawTextOnCanvas(canvas: Canvas, textView: DraggableTextView, scaleX: Float, scaleY: Float) {
        // Starts at the view's scaled top-left and rebuilds the text's look from its properties
        // instead of copying the view's pixels.
        val x = textView.x * scaleX
        val y = textView.y * scaleY
        
        canvas.save()
        canvas.translate(x, y)
        // DraggableTextView draws its text inset by the bubble padding (when shown) and half the
        // stroke, so the saved text sits where the editor shows it.
        val inset = (if (textView.getBubbleEnabled()) textView.getBubblePadding() else 0f) + textView.getStrokeWidth() / 2
        // Example: a bubble padding of 16f and a stroke of 4f give an inset of 16+2=18 view
        // pixels, which at scaleX=3 moves the text 54 pixels right and 54 down.
        canvas.translate(inset * scaleX, inset * scaleX)
        
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Text size and stroke width are scaled by scaleX only. Letter spacing is relative to text
        // size, so it needs no scaling.
        paint.textSize = textView.getTextSize() * scaleX
        paint.color = textView.getTextColor()
        paint.letterSpacing = textView.getTextSpacing()
        
        val bounds = Rect()
        paint.getTextBounds(textView.getText(), 0, textView.getText().length, bounds)
        
        // 计算文字基线位置
        val textX = 0f
        // bounds.top is negative for glyphs above the baseline, so using its negation as the
        // baseline puts the tallest glyph's top at y=0. Example: bounds.top=-40 gives a baseline
        // at 40.
        val textY = -bounds.top.toFloat()
        
        // 绘制气泡框背景
        if (textView.getBubbleEnabled() && textView.getText().isNotEmpty()) {
            val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            bubblePaint.style = Paint.Style.FILL
            bubblePaint.color = textView.getBubbleColor()
            
            val bubblePadding = textView.getBubblePadding() * scaleX
            // The bubble is built from the same text bounds, measured relative to the baseline,
            // and expanded by the padding on every side, then moved to the baseline the text is
            // drawn at. It is drawn before the stroke and the fill so that the text sits on top of it.
            val left = bounds.left.toFloat() - bubblePadding
            val top = bounds.top.toFloat() - bubblePadding
            val right = bounds.right.toFloat() + bubblePadding
            val bottom = bounds.bottom.toFloat() + bubblePadding
            
            // Example: bounds top -40 and bottom 10 with a scaled padding of 48 give a rect from
            // -88 to 58, which the offset by textY=40 moves to -48 to 98. The bubble thus reaches
            // above the origin by exactly the padding, which the earlier inset shifts back into
            // place.
            val rect = RectF(left, top, right, bottom)
            rect.offset(textX, textY)
            canvas.drawRoundRect(
                rect,
                textView.getBubbleCornerRadius() * scaleX,
                textView.getBubbleCornerRadius() * scaleX,
                bubblePaint
            )
        }
        
        // 绘制描边
        if (textView.getStrokeWidth() > 0) {
            // The stroke is drawn first and the fill on top, so the stroke shows as an outline
            // around the letters. It uses its own Paint with the same size and spacing, so the
            // outlines match the glyphs.
            val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            strokePaint.textSize = textView.getTextSize() * scaleX
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = textView.getStrokeWidth() * scaleX
            strokePaint.color = textView.getStrokeColor()
            strokePaint.letterSpacing = textView.getTextSpacing()
            canvas.drawText(textView.getText(), textX, textY, strokePaint)
        }
        
        // 绘制文字
        canvas.drawText(textView.getText(), textX, textY, paint)
        
        // restore undoes both translations, so the next text starts again from the canvas origin.
        canvas.restore()
    }
    
    /**
     * 保存 Bitmap 到相册
     */
    internal suspend fun saveBitmapToGallery(bitmap: Bitmap): Boolean = withContext(Dispatchers.IO) {
        try {
            // Named from the local time down to the second, with a .jpg suffix to match the JPEG
            // data written below.
            val fileName = "DIY_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.jpg"
            
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // From Android 10 (API 29) the file goes to Pictures/DIY and is inserted with
                // IS_PENDING=1, which hides it from other apps until the flag is cleared after
                // writing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/DIY")
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
            }
            
            // A null URI from insert ends the save with false before anything is written.
            val uri = requireContext().contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: return@withContext false
            
            // Quality 100 is the highest JPEG setting, and use closes the stream even if compress
            // throws.
            requireContext().contentResolver.openOutputStream(uri)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            
            // Clearing the pending flag publishes the file to the gallery on Android 10 and later.
            // Below that no flag was set, so nothing needs updating.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                requireContext().contentResolver.update(uri, contentValues, null, null)
            }
            
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


}

package com.selvarix.mtx.diy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.selvarix.mtx.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiyFragmentTest {

    private val pictureUri = Uri.parse("content://com.selvarix.mtx.test/picture.png")
    private val cream = Color.rgb(255, 248, 225)

    private lateinit var activity: AppCompatActivity
    private lateinit var fragment: DiyFragment

    private fun start() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = DiyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
    }

    /** Lets posted work, Glide and coroutines finish. */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** throttleClick drops a second click on the same view within 500 ms of wall-clock time. */
    private fun clickAgain(view: View) {
        Thread.sleep(510)
        view.performClick()
        idle()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            Thread.sleep(20)
            idle(50)
        }
        fail("timed out waiting for $what")
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        idle(20)
    }

    private fun stickers() = (0 until fragment.binding.flStickerContainer.childCount)
        .map { fragment.binding.flStickerContainer.getChildAt(it) }.filterIsInstance<DraggableStickerView>()

    private fun texts() = (0 until fragment.binding.flStickerContainer.childCount)
        .map { fragment.binding.flStickerContainer.getChildAt(it) }.filterIsInstance<DraggableTextView>()

    private fun color(id: Int) = ContextCompat.getColor(activity, id)

    private fun near(pixel: Int, expected: Int) = abs(Color.red(pixel) - Color.red(expected)) < 40 &&
        abs(Color.green(pixel) - Color.green(expected)) < 40 && abs(Color.blue(pixel) - Color.blue(expected)) < 40

    @Test
    fun pickEditUndoRedoDeleteAndSave() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(cream) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        start()
        val resolver = shadowOf(activity.contentResolver)
        resolver.registerInputStreamSupplier(pictureUri) { ByteArrayInputStream(png) }
        val b = fragment.binding

        // 选择图片：系统选择器 image/*，结果经 Activity 的结果通道回到 Fragment
        b.btnSelectPicture.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("image/*", picker.intent.type)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(pictureUri))
        waitFor("picture shown") { b.ivSelectedImage.drawable != null && b.ivSelectedImage.height > 0 }
        assertEquals(View.GONE, b.ivUploadPlaceholder.visibility)

        // 贴纸加在容器中心并被选中
        b.ivSticker1.performClick()
        idle()
        val sticker = stickers().single()
        val container = b.flStickerContainer
        assertEquals((container.width - sticker.width) / 2f, sticker.x, 1f)
        assertTrue(sticker.isStickerSelected())

        // 带样式的文字：青色、大号、气泡框；输入即预览，完成动作后固定
        b.ivTextColor2.performClick()
        b.tvTextSizeLarge.performClick()
        assertEquals(R.drawable.bg_option_button_selected, shadowOf(b.tvTextSizeLarge.background).createdFromResId)
        assertEquals(R.drawable.bg_option_button, shadowOf(b.tvTextSizeMedium.background).createdFromResId)
        b.switchBubble.isChecked = true
        b.etTextContent.setText("DIY")
        idle()
        assertEquals("DIY", texts().single().getText())
        b.etTextContent.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        val text = texts().single()
        assertEquals("DIY", text.getText())
        assertEquals(color(R.color.diy_teal), text.getTextColor())
        assertEquals(60f, text.getTextSize())
        assertTrue(text.getBubbleEnabled())

        // 撤销两步，再重做两步
        b.llUndo.performClick(); idle()
        assertTrue(texts().isEmpty())
        clickAgain(b.llUndo)
        assertTrue(stickers().isEmpty())
        b.llRedo.performClick(); idle()
        assertEquals(listOf(sticker), stickers())
        clickAgain(b.llRedo)
        assertEquals(listOf(sticker), stickers())
        assertEquals(listOf(text), texts())
        assertEquals("DIY", text.getText())
        assertTrue(!text.isSelected && !sticker.isStickerSelected())

        // 拖动贴纸（按下在不与文字重叠的角上），它跟随手指移动 (20, 10)
        val x0 = sticker.x
        val y0 = sticker.y
        touch(container, MotionEvent.ACTION_DOWN, x0 + 10, y0 + 10)
        touch(container, MotionEvent.ACTION_MOVE, x0 + 20, y0 + 15)
        touch(container, MotionEvent.ACTION_MOVE, x0 + 30, y0 + 20)
        touch(container, MotionEvent.ACTION_UP, x0 + 30, y0 + 20)
        assertEquals(x0 + 20, sticker.x, 0.5f)
        assertEquals(y0 + 10, sticker.y, 0.5f)

        // 删除选中的贴纸，文字仍然显示
        b.llDelete.performClick(); idle()
        assertTrue(stickers().isEmpty())
        assertEquals(View.VISIBLE, container.visibility)

        // 保存：原图尺寸的 JPEG 写入 MediaStore 的 Pictures/DIY
        val out = ByteArrayOutputStream()
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), out)
        b.tvSave.performClick()
        assertEquals("正在保存图片...", ShadowToast.getTextOfLatestToast())
        waitFor("saved toast") { ShadowToast.getTextOfLatestToast() == "图片已保存到相册" }
        val values = resolver.insertStatements.single().contentValues
        assertEquals("Pictures/DIY", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        val saved = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size())
        assertNotNull(saved)
        assertEquals(640, saved.width)
        assertEquals(480, saved.height)
        val pixels = IntArray(640 * 480).also { saved.getPixels(it, 0, 640, 0, 0, 640, 480) }
        assertTrue("text colour in the saved picture", pixels.any { near(it, color(R.color.diy_teal)) })
        // The bubble lies behind the text where the editor shows it: just below the glyphs, inside its padding.
        val scale = 640f / b.ivSelectedImage.width
        val bx = ((text.x + text.width / 2f) * scale).toInt()
        val by = ((text.y + text.height - text.getBubblePadding() / 2) * scale).toInt()
        assertTrue("bubble below the text", near(saved.getPixel(bx, by), color(R.color.diy_pink)))
    }

    @Test
    fun checkedMistakesShowTheirToasts() {
        start()
        val b = fragment.binding
        fun toastAfter(expected: String, action: () -> Unit) {
            val before = ShadowToast.shownToastCount()
            action()
            idle()
            assertEquals(before + 1, ShadowToast.shownToastCount())
            assertEquals(expected, ShadowToast.getTextOfLatestToast())
        }
        toastAfter("请先选择图片") { b.ivSticker3.performClick() }
        toastAfter("请先选择图片") {
            b.etTextContent.setText("abc")
            b.etTextContent.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        toastAfter("请先选择图片") { b.tvSave.performClick() }
        toastAfter("请先选中要删除的贴纸或文字") { b.llDelete.performClick() }
        toastAfter("没有可撤销的操作") { b.llUndo.performClick() }
        toastAfter("没有可重做的操作") { b.llRedo.performClick() }

        // 没有权限：先弹说明框，去授权后仍被拒绝
        b.btnSelectPicture.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        toastAfter(activity.getString(R.string.tv_not_permission)) { dialog.findViewById<View>(R.id.action).performClick() }
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
    }
}

/*
 * Robolectric tests drive DiyFragment inside a bare AppCompatActivity on a 360×720dp hdpi screen
 * with native graphics, so views lay out and draw real pixels. start must run first to create the
 * activity and attach the fragment. The helpers stand in for the platform pieces the fragment
 * reaches: the permission prompt, the image picker's result, and content resolver streams for
 * reading the picked picture and writing the MediaStore output. One long test walks through
 * picking, stickers, styled text, undo and redo, dragging, deleting and saving, and checks that
 * saved pixels land where the editor showed them. The other test checks the toast for each action
 * done out of order and for a denied permission.
 */
package com.selvarix.mtx.diy

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import com.selvarix.mtx.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
class DiyFragmentTest {

    /**
     * Fill colour of every generated picture; inkBounds and the pixel checks look for colours
     * clearly apart from it.
     */
    private val cream = Color.rgb(255, 248, 225)

    private lateinit var activity: AppCompatActivity
    private lateinit var fragment: DiyFragment

    /**
     * commitNow attaches the fragment synchronously, so its binding exists as soon as this
     * returns; idle then runs the work its view setup posted.
     */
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
        // 510 ms of real time clears the 500 ms window with a 10 ms margin; idling the looper
        // alone does not move the wall clock.
        Thread.sleep(510)
        view.performClick()
        idle()
    }

    /**
     * Runs up to 300 rounds of 20 ms real sleep plus 50 ms of looper time, roughly six seconds of
     * wall clock, for background work such as decoding or saving that the looper cannot finish by
     * itself. It fails with the given name if the condition never holds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            Thread.sleep(20)
            idle(50)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Down time and event time are the same instant and meta state is 0; x and y are in the
     * receiving view's own coordinates.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        idle(20)
    }

    /**
     * Walks the container's children in drawing order and keeps only stickers; texts does the same
     * for text views.
     */
    private fun stickers() = (0 until fragment.binding.flStickerContainer.childCount)
        .map { fragment.binding.flStickerContainer.getChildAt(it) }.filterIsInstance<DraggableStickerView>()

    private fun texts() = (0 until fragment.binding.flStickerContainer.childCount)
        .map { fragment.binding.flStickerContainer.getChildAt(it) }.filterIsInstance<DraggableTextView>()

    private fun color(id: Int) = ContextCompat.getColor(activity, id)

    /**
     * Each RGB channel must be within 39 of the expected value and alpha is ignored, so JPEG noise
     * of ±20 on a channel still counts as a match.
     */
    private fun near(pixel: Int, expected: Int) = abs(Color.red(pixel) - Color.red(expected)) < 40 &&
        abs(Color.green(pixel) - Color.green(expected)) < 40 && abs(Color.blue(pixel) - Color.blue(expected)) < 40

    /**
     * PNG is lossless, so decoding gives back exactly width×height cream pixels.
     */
    private fun picture(width: Int, height: Int) = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(cream) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** A camera photo stored [width]×[height] whose EXIF says to show it turned a quarter clockwise. */
    private fun turnedPhoto(width: Int, height: Int): ByteArray {
        // Written to a file because ExifInterface.saveAttributes rewrites a file. Stored at
        // 975×450 with ROTATE_90, the picture should show and save as 450×975.
        val file = File.createTempFile("photo", ".jpg").apply { deleteOnExit() }
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(cream) }.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()) }.saveAttributes()
        return file.readBytes()
    }

    /** Answers the platform's permission prompt as the user would, then the platform hands back the result. */
    private fun answerPermissionRequest(allow: Boolean) {
        idle()
        // Robolectric records the permission request as an activity started for a result; matching
        // request codes ties the prompt to that request.
        val prompt = shadowOf(activity).nextStartedActivityForResult
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(request.requestCode, prompt.requestCode)
        // Granted before the result is delivered, so a permission check made while handling the
        // result already sees it.
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        val answer = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission gets the same answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { answer })
        idle()
    }

    /** The system image picker is open; it hands back the picture, which then shows. */
    private fun pick(uri: Uri, png: ByteArray) {
        // Registered before the result is delivered, so when the fragment opens the URI it reads
        // these bytes.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("image/*", picker.intent.type)
        // Delivers through the activity's result channel, the same route the real picker's answer
        // takes.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        val image = fragment.binding.ivSelectedImage
        // Waits until the picture is drawn and laid out, so later geometry reads see final
        // positions.
        waitFor("picture shown") { image.drawable != null && image.height > 0 && !image.isLayoutRequested }
        assertEquals(View.GONE, fragment.binding.ivUploadPlaceholder.visibility)
    }

    private fun save(): Bitmap {
        val out = ByteArrayOutputStream()
        val resolver = shadowOf(activity.contentResolver)
        // Registers the stream at the URI the next insert will receive, numbered from 1, so the
        // saved JPEG bytes end up in out.
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/${resolver.insertStatements.size + 1}"), out)
        // Goes through clickAgain so the throttle window from any earlier click has passed.
        clickAgain(fragment.binding.tvSave)
        assertEquals("正在保存图片...", ShadowToast.getTextOfLatestToast())
        // The first toast appears at once; the second only after the background save finishes.
        waitFor("saved toast") { ShadowToast.getTextOfLatestToast() == "图片已保存到相册" }
        val values = resolver.insertStatements.last().contentValues
        assertEquals("Pictures/DIY", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size())
    }

    private fun inkBounds(bitmap: Bitmap, ink: Int): Rect {
        // Starts inverted, with left at the width and right at 0, so the first union sets it
        // outright; if nothing matches it stays inverted and therefore empty.
        val bounds = Rect(bitmap.width, bitmap.height, 0, 0)
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            // Right and bottom are exclusive: a single match at (3,5) gives Rect(3,5,4,6).
            if (near(bitmap.getPixel(x, y), ink)) bounds.union(x, y, x + 1, y + 1)
        }
        return bounds
    }

    /** The view's ink lies in the saved picture, unsqueezed, where the editor shows it on the picture. */
    private fun assertSavedWhereShown(saved: Bitmap, view: View, ink: Int) {
        // Maps the drawable's bounds through imageMatrix to get where the picture is actually
        // shown inside the ImageView's padding.
        val image = fragment.binding.ivSelectedImage
        val shown = RectF(image.drawable.bounds).also { image.imageMatrix.mapRect(it) }
        val imageAt = IntArray(2).also { image.getLocationInWindow(it) }
        val viewAt = IntArray(2).also { view.getLocationInWindow(it) }
        // Finds the view's ink by drawing the view into its own bitmap.
        val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val expected = RectF(inkBounds(drawn, ink))
        // Converts from view-local coordinates to picture-shown coordinates: the view's window
        // position, minus the ImageView's position, its padding and the shown picture's top-left.
        expected.offset(viewAt[0] - imageAt[0] - image.paddingLeft - shown.left, viewAt[1] - imageAt[1] - image.paddingTop - shown.top)
        // One scale is used for both axes, so a stretched save fails the check. For example, a
        // 640-wide save shown 320 px wide gives 2, so ink shown at x=10 is expected at x=20.
        val scale = saved.width / shown.width()
        val actual = inkBounds(saved, ink)
        val message = "ink at $actual, shown at $expected × $scale"
        // Each edge may be off by at most 4 px.
        assertEquals(message, expected.left * scale, actual.left.toFloat(), 4f)
        assertEquals(message, expected.top * scale, actual.top.toFloat(), 4f)
        assertEquals(message, expected.right * scale, actual.right.toFloat(), 4f)
        assertEquals(message, expected.bottom * scale, actual.bottom.toFloat(), 4f)
    }

    @Test
    fun pickEditUndoRedoDeleteAndSave() {
        start()
        val b = fragment.binding

        // 选择图片：先弹说明框，去授权后系统询问，允许后打开系统选择器 image/*，结果经 Activity 的结果通道回到 Fragment
        b.btnSelectPicture.performClick()
        // The explanation dialog; its action button goes on to the system request.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.action).performClick()
        answerPermissionRequest(allow = true)
        pick(Uri.parse("content://com.selvarix.mtx.test/landscape.png"), picture(640, 480))

        // 贴纸加在容器中心并被选中
        b.ivSticker1.performClick()
        idle()
        // single() fails if the click added no sticker or more than one.
        val sticker = stickers().single()
        val container = b.flStickerContainer
        // Centred horizontally, within 1 px.
        assertEquals((container.width - sticker.width) / 2f, sticker.x, 1f)
        assertTrue(sticker.isStickerSelected())

        // 带样式的文字：青色、大号、气泡框；输入即预览，完成动作后固定
        b.ivTextColor2.performClick()
        b.tvTextSizeLarge.performClick()
        // createdFromResId shows which background each size option uses: large is selected, medium
        // is not.
        assertEquals(R.drawable.bg_option_button_selected, shadowOf(b.tvTextSizeLarge.background).createdFromResId)
        assertEquals(R.drawable.bg_option_button, shadowOf(b.tvTextSizeMedium.background).createdFromResId)
        b.switchBubble.isChecked = true
        b.etTextContent.setText("DIY")
        // idle lets the text watcher's preview land before the check.
        idle()
        assertEquals("DIY", texts().single().getText())
        b.etTextContent.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        val text = texts().single()
        assertEquals("DIY", text.getText())
        assertEquals(color(R.color.diy_teal), text.getTextColor())
        // 60f is the size the view reports after the large option.
        assertEquals(60f, text.getTextSize())
        assertTrue(text.getBubbleEnabled())

        // 撤销两步，再重做两步
        b.llUndo.performClick(); idle()
        assertTrue(texts().isEmpty())
        clickAgain(b.llUndo)
        assertTrue(stickers().isEmpty())
        b.llRedo.performClick(); idle()
        // Views compare by identity, so redo brings back the same sticker instance, not a copy.
        assertEquals(listOf(sticker), stickers())
        clickAgain(b.llRedo)
        assertEquals(listOf(sticker), stickers())
        assertEquals(listOf(text), texts())
        assertEquals("DIY", text.getText())
        assertTrue(!text.isSelected && !sticker.isStickerSelected())

        // 拖动贴纸（按下在不与文字重叠的角上），它跟随手指移动 (20, 10)
        val x0 = sticker.x
        val y0 = sticker.y
        // The press lands 10 px inside the sticker's corner. The two moves add (10,5) each, so the
        // sticker should end up offset by (20,10). Coordinates are in container space.
        touch(container, MotionEvent.ACTION_DOWN, x0 + 10, y0 + 10)
        touch(container, MotionEvent.ACTION_MOVE, x0 + 20, y0 + 15)
        touch(container, MotionEvent.ACTION_MOVE, x0 + 30, y0 + 20)
        touch(container, MotionEvent.ACTION_UP, x0 + 30, y0 + 20)
        assertEquals(x0 + 20, sticker.x, 0.5f)
        assertEquals(y0 + 10, sticker.y, 0.5f)

        // 删除选中的贴纸，文字仍然显示
        b.llDelete.performClick(); idle()
        assertTrue(stickers().isEmpty())
        // Deleting the sticker must not hide the container that still holds the text.
        assertEquals(View.VISIBLE, container.visibility)

        // 保存：原图尺寸的 JPEG 写入 MediaStore 的 Pictures/DIY，文字与气泡在编辑时显示的位置
        val saved = save()
        assertEquals(640, saved.width)
        assertEquals(480, saved.height)
        // Reads every pixel to check that the teal text colour appears somewhere in the picture.
        val pixels = IntArray(640 * 480).also { saved.getPixels(it, 0, 640, 0, 0, 640, 480) }
        assertTrue("text colour in the saved picture", pixels.any { near(it, color(R.color.diy_teal)) })
        // The text view's pink ink must sit at the same place in the saved picture as it was shown
        // on screen.
        assertSavedWhereShown(saved, text, color(R.color.diy_pink))

        // 已授权：再次选择图片直接打开选择器。竖拍的照片（EXIF 记着转 90°）按竖长图显示并保存，
        // 缩在图片区内，贴纸栏、文字面板和撤销/重做/删除栏仍在屏幕上
        clickAgain(b.btnSelectPicture)
        // With permission already granted, the explanation dialog is not shown again.
        assertTrue(!dialog.isShowing)
        pick(Uri.parse("content://com.selvarix.mtx.test/tall.jpg"), turnedPhoto(975, 450))
        for (view in listOf(b.ivSticker1, b.etTextContent, b.llUndo, b.llRedo, b.llDelete)) {
            // getGlobalVisibleRect returns true only when some part of the view is on screen.
            assertTrue(view.getGlobalVisibleRect(Rect()))
        }
        b.etTextContent.setText("Hi")
        b.etTextContent.onEditorAction(EditorInfo.IME_ACTION_DONE)
        clickAgain(b.ivSticker1)
        val tallSaved = save()
        // Width and height are swapped from the stored 975×450, so the EXIF rotation was applied.
        assertEquals(450, tallSaved.width)
        assertEquals(975, tallSaved.height)
        // The sticker's ink colour is taken from the centre pixel of its drawable resource.
        val stickerRed = BitmapFactory.decodeResource(activity.resources, R.mipmap.diy1).let { it.getPixel(it.width / 2, it.height / 2) }
        assertSavedWhereShown(tallSaved, stickers().single(), stickerRed)
        assertSavedWhereShown(tallSaved, texts().single(), color(R.color.diy_teal))

        // 选中文字时开关只跟着它的气泡框变，不记操作：撤销关气泡框后重选文字，仍可重做
        val hi = texts().single()
        // Down then up at the view's centre, in the view's own coordinates, sent straight to the
        // view.
        fun tap(view: View) {
            touch(view, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f)
            touch(view, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f)
        }
        tap(hi)
        b.switchBubble.isChecked = false
        clickAgain(b.llUndo)
        // Undo turns the bubble back on, which shows that switching it off was recorded as an
        // action.
        assertTrue(hi.getBubbleEnabled())
        tap(stickers().single())
        tap(hi)
        // Reselecting the text sets the switch to match its bubble; since the redo still works
        // below, that sync was not recorded as an action.
        assertTrue(b.switchBubble.isChecked)
        clickAgain(b.llRedo)
        assertTrue(!hi.getBubbleEnabled())

        // 改写选中的文字（输入时即显示），完成后可撤销回原文
        b.etTextContent.setText("Hey")
        // The preview updates before the done action.
        assertEquals("Hey", hi.getText())
        b.etTextContent.onEditorAction(EditorInfo.IME_ACTION_DONE)
        clickAgain(b.llUndo)
        // The rewrite is one undoable step and restores the earlier text.
        assertEquals("Hi", hi.getText())
    }

    @Test
    fun checkedMistakesShowTheirToasts() {
        start()
        val b = fragment.binding
        // Counts toasts so each action must show exactly one new toast, with the expected text.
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
        // This is the first click on tvSave in this test, so no throttle applies.
        toastAfter("请先选择图片") { b.tvSave.performClick() }
        // Nothing is selected yet, so delete has nothing to act on.
        toastAfter("请先选中要删除的贴纸或文字") { b.llDelete.performClick() }
        toastAfter("没有可撤销的操作") { b.llUndo.performClick() }
        toastAfter("没有可重做的操作") { b.llRedo.performClick() }

        // 没有权限：先弹说明框，去授权后系统询问，拒绝后提示
        b.btnSelectPicture.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.action).performClick()
        toastAfter(activity.getString(R.string.tv_not_permission)) { answerPermissionRequest(allow = false) }
        // After a denial, no picker is started.
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
    }
}

/*
 * Drives ReaderActivity against ComicsApiServer serving one series with three chapters of PNG
 * pages, whose width and height decide the swipe axis. id() recomputes the server's ids locally,
 * so tests can name chapters directly. open launches the reader through ReaderActivity.start, as
 * the app does, and builds the activity from the recorded intent; expect then polls until the page
 * image has loaded and the chapter label, page counter and axis match. Tests also check what the
 * reader writes to SharedPreferences (progress, history, session times) and how ClassFragment and
 * ReadingStatsManager present that data.
 */
package com.selvarix.mtx.homepage

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvarix.mtx.R
import com.selvarix.mtx.collect.ClassFragment
import com.selvarix.mtx.collect.ReadingHistoryItem
import com.selvarix.mtx.homepage.bean.BookItemBean
import com.selvarix.mtx.splash.SerialConfig
import com.selvarix.mtx.utils.ReadingStatsManager
import com.sun.net.httpserver.HttpServer
import comicsapi.ComicsApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.security.MessageDigest
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderActivityTest {

    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var server: HttpServer
    private val app: Context get() = RuntimeEnvironment.getApplication()

    /** The stand-in's ids: the first 16 hex digits of SHA-256 of "series" or "series/chapter". */
    private fun id(name: String) = MessageDigest.getInstance("SHA-256").digest(name.toByteArray()).take(8).joinToString("") { "%02x".format(it) }
    /**
     * The book id is the series' own id, which is also the key suffix for progress and history.
     */
    private val book = BookItemBean(id = id("测试漫画"), name = "测试漫画")

    @Before
    fun setUp() {
        // Pages wide (swiped sideways) and square or tall (swiped up and down); chapter 10 sorts after 2.
        val chapters = mapOf("第1话" to listOf(300 to 200, 200 to 400), "第2话" to listOf(200 to 200), "第10话" to listOf(240 to 120, 100 to 300))
        // Chapter 1 has a 300x200 (wide) page then a 200x400 (tall) one, chapter 2 a 200x200
        // square and chapter 10 a wide then a tall page.
        for ((chapter, pages) in chapters) {
            val dir = File(tmp.root, "测试漫画/$chapter").apply { mkdirs() }
            // Pages are named 001.png, 002.png by index.
            pages.forEachIndexed { i, (w, h) -> ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", File(dir, "00${i + 1}.png")) }
        }
        server = ComicsApiServer.start(tmp.root.toPath(), 0)
        SerialConfig.apiBaseUrl = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun tearDown() {
        server.stop(0)
        SerialConfig.apiBaseUrl = "https://comics-api.example"
        // Glide keeps a process-wide instance; tearing it down stops one test's loads and caches
        // from reaching the next.
        Glide.tearDown()
    }

    /**
     * Each call advances the main looper clock by 10 ms, so short delayed tasks also run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

    /**
     * Allows 20 s for image loads; on timeout, the message includes the reader's current state.
     */
    private fun waitFor(what: () -> String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out; now: ${what()}" }
            idle()
            Thread.sleep(10)
        }
    }

    /** Starts the reader the way the app does and returns it once its first page is shown. */
    private fun open(chapterId: String? = null): ActivityController<ReaderActivity> {
        ReaderActivity.start(app, book, chapterId)
        // setup runs create, start and resume, and the controller is returned so tests can pause,
        // resume or recreate the reader.
        return Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
    }

    /**
     * One line of title, chapter, page, axis and loading flag, used both for waiting and for the
     * timeout message.
     */
    private fun ReaderActivity.state() = "${binding.tvReaderTitle.text} ${tvChapterNumber.text} ${binding.tvPageInfo.text} $pageSwipeAxis loading=${isImageLoading.get()}"

    private fun ReaderActivity.expect(chapter: String, page: String, axis: PageSwipeAxis) {
        // Waits for a finished load with a drawable, the wanted chapter and the wanted page, then
        // asserts the whole state, axis included.
        waitFor({ state() }) { !isImageLoading.get() && binding.ivReaderPage.drawable != null && tvChapterNumber.text == chapter && binding.tvPageInfo.text == page }
        assertEquals("测试漫画 $chapter $page $axis loading=false", state())
    }

    /**
     * Presses at (160,200) and lifts 80 ms later, offset by dx and dy; in the test, negative
     * offsets (left or up) go forward and positive ones go back.
     */
    private fun ReaderActivity.swipe(dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        binding.ivReaderPage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160f, 200f, 0))
        binding.ivReaderPage.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 160f + dx, 200f + dy, 0))
    }

    private fun ReaderActivity.expectToast(text: String) {
        waitFor({ "${ShadowToast.getTextOfLatestToast()}" }) { ShadowToast.getTextOfLatestToast() == text }
        // Clearing the toast keeps a later expectToast from matching this one.
        ShadowToast.reset()
    }

    @Test
    fun swipesTurnPagesAcrossChaptersAndStopAtTheSeriesEnds() {
        val reader = open().get()
        // The first page is 300x200, wider than tall, so it turns sideways.
        reader.expect("第1话", "1/2", PageSwipeAxis.HORIZONTAL)
        // A positive dx goes back, and nothing precedes the first page of the first chapter.
        reader.swipe(120f, 0f) // back before the first page of the first chapter
        reader.expectToast("已经是第一话了")
        // A vertical swipe on a horizontal page does not turn it, which the next expect confirms.
        reader.swipe(0f, -120f) // across the wide page's axis: nothing
        reader.swipe(-120f, 0f)
        reader.expect("第1话", "2/2", PageSwipeAxis.VERTICAL)
        reader.swipe(0f, -120f)
        // The 200x200 square page counts as vertical.
        reader.expect("第2话", "1/1", PageSwipeAxis.VERTICAL)
        reader.swipe(0f, 120f)
        reader.expect("第1话", "2/2", PageSwipeAxis.VERTICAL)
        reader.swipe(0f, -120f)
        reader.expect("第2话", "1/1", PageSwipeAxis.VERTICAL)
        reader.swipe(0f, -120f)
        // Chapter 10 follows chapter 2 in numeric order, and its 240x120 first page is horizontal
        // again.
        reader.expect("第10话", "1/2", PageSwipeAxis.HORIZONTAL)
        reader.swipe(-120f, 0f)
        reader.expect("第10话", "2/2", PageSwipeAxis.VERTICAL)
        reader.swipe(0f, -120f)
        // Going forward past the last page of the last chapter shows a toast and leaves the reader
        // where it was.
        reader.expectToast("已经是最后一话了")
        reader.expect("第10话", "2/2", PageSwipeAxis.VERTICAL)
    }

    @Test
    fun chapterListJumpsAndTheBookshelfShowsWhereYouAre() {
        // A bare FragmentActivity hosts the shelf so it can be checked outside MainActivity.
        val shelf = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = ClassFragment()
        shelf.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val empty = fragment.binding.layoutEmptyState
        fun emptyText() = if (empty.visibility == View.VISIBLE) empty.findViewById<TextView>(R.id.tv_empty_message).text.toString() else "-"
        // The shelf starts on its history list, which is empty.
        assertEquals("还没有阅读过任何漫画哦~", emptyText())
        fragment.binding.tvCollectionTab.performClick()
        assertEquals("还没有收藏过任何漫画哦~", emptyText())
        // Returning to the history list means the later resume shows history first.
        fragment.binding.tvHistoryTab.performClick()

        // Opens directly at chapter 10 by its chapter id.
        val opened = open(id("测试漫画/第10话"))
        opened.get().expect("第10话", "1/2", PageSwipeAxis.HORIZONTAL)
        // ivChapter opens the chapter-list dialog.
        opened.get().binding.ivChapter.performClick()
        idle()
        // 目录开着时系统重建阅读页（如旋转屏幕）：目录带着书名、各话和点击跳转回来
        val reader = opened.recreate().get()
        // After recreate, the reader reloads the same chapter and page.
        reader.expect("第10话", "1/2", PageSwipeAxis.HORIZONTAL)
        // The dialog is found again by its tag, so the fragment manager restored it across the
        // recreation.
        val dialog = reader.supportFragmentManager.findFragmentByTag("ReaderChaptersDialog")!!
        assertEquals("测试漫画", dialog.requireView().findViewById<TextView>(R.id.tv_book_name).text.toString())
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.rv_chapters)
        // Waits until all three rows are laid out before reading them.
        waitFor({ "${rows.childCount} rows" }) { rows.childCount == 3 }
        val titles = (0 until 3).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_chapter_title) }
        assertEquals(listOf("第1话", "第2话", "第10话"), titles.map { it.text.toString() })
        // Only the current chapter's row is selected.
        assertEquals(listOf(false, false, true), titles.map { it.isSelected })
        // Tapping the second row jumps to chapter 2 and dismisses the dialog.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        reader.expect("第2话", "1/1", PageSwipeAxis.VERTICAL)
        assertEquals(null, reader.supportFragmentManager.findFragmentByTag("ReaderChaptersDialog"))

        // Progress stores the chapter id under "book_<series id>".
        assertEquals(id("测试漫画/第2话"), app.getSharedPreferences("reading_progress", 0).getString("book_${book.id}", null))
        val history: List<ReadingHistoryItem> = Gson().fromJson(app.getSharedPreferences("reading_history", 0).getString("history_list", null),
            object : TypeToken<List<ReadingHistoryItem>>() {}.type)
        // History holds a single entry whose lastReadChapter is the chapter number "2", not its
        // id.
        assertEquals(listOf(book.id to "2"), history.map { it.bookId to it.lastReadChapter })
        assertTrue(System.currentTimeMillis() - history[0].lastReadTime < 60_000)

        // Back on the bookshelf: the history row and the favourite say chapter 2 of 3.
        app.getSharedPreferences("fav_books", 0).edit().putString("fav_list", Gson().toJson(listOf(book))).commit()
        // Pausing and resuming makes the fragment reload its lists from preferences.
        shelf.pause().resume()
        idle()
        fun row() = fragment.binding.rvContent.getChildAt(0)
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
        assertEquals(listOf("测试漫画", "第2话"), listOf(row().text(R.id.tv_title), row().text(R.id.tv_chapter)))
        // Chapter 2 of 3 gives 200/3 = 66.67, stored as a whole 66.
        assertEquals(66, row().findViewById<ProgressBar>(R.id.progress_bar).progress)
        assertTrue(row().text(R.id.tv_last_read_time).startsWith("上次阅读: "))
        fragment.binding.tvCollectionTab.performClick()
        idle()
        assertEquals(listOf("测试漫画", "阅读至第2话"), listOf(row().text(R.id.tv_title), row().text(R.id.tv_progress)))
        row().findViewById<View>(R.id.btn_continue).performClick()
        // "Continue" starts the reader at the saved chapter, built from the recorded intent.
        val again = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        again.expect("第2话", "1/1", PageSwipeAxis.VERTICAL)
    }

    @Test
    fun readingTimeCountsWholeMinutesAndRestartsEachDay() {
        // ReaderActivity keeps its session start times and per-day totals in these preferences.
        val stats = app.getSharedPreferences("reading_stats", 0)
        val reader = open()
        /** Moves the running session's start [seconds] back, then leaves the reader. */
        fun readFor(seconds: Long) {
            // While the reader is resumed there is exactly one session_ key; single throws if
            // there are none or several.
            val key = stats.all.keys.single { it.startsWith("session_") }
            stats.edit().putLong(key, System.currentTimeMillis() - seconds * 1000).commit()
            reader.pause()
            // Pausing ends the session and removes its key.
            assertTrue(stats.all.keys.none { it.startsWith("session_") })
        }
        readFor(119)
        // 119 s counts as 1 whole minute, both today and in total.
        assertEquals(1 to 1, ReadingStatsManager.getTodayReadingMinutes(app) to ReadingStatsManager.getTotalReadingMinutes(app))
        reader.resume()
        readFor(59)
        // 59 s is under a minute, so both totals stay at 1.
        assertEquals(1 to 1, ReadingStatsManager.getTodayReadingMinutes(app) to ReadingStatsManager.getTotalReadingMinutes(app))
        // A stored date in the past makes the next record treat today as a new day, discarding
        // today's 50 minutes.
        stats.edit().putString("last_update_date", "2000-01-01").putInt("today_reading_minutes", 50).commit()
        reader.resume()
        readFor(150)
        // 150 s is 2 minutes, so today restarts at 2, while the total becomes 1 + 2 = 3.
        assertEquals(2 to 3, ReadingStatsManager.getTodayReadingMinutes(app) to ReadingStatsManager.getTotalReadingMinutes(app))
        // Per record, 1 minute gives 150/45 = 3.33, so 3 points, and 2 minutes give 6.67, so 6;
        // the zero-minute record adds none.
        assertEquals(3 + 6, ReadingStatsManager.getTotalGrowthPoints(app)) // 150 points per 45 minutes, whole points per record
    }
}

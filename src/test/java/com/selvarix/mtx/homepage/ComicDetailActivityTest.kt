/*
 * Exercises the comic detail screen against a ComicsApiServer serving a temporary library of one
 * series with ten single-page chapters. Each test opens the screen through
 * ComicDetailActivity.start from a throwaway host activity. It pumps the main looper until the
 * asynchronous chapter load finishes, then checks views, the SharedPreferences the screen writes
 * and the intents it fires. startServer must run first, because it points the global
 * SerialConfig.apiBaseUrl at the server and reads back the series id the tests pass in.
 */
package com.selvarix.mtx.homepage

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvarix.mtx.R
import com.selvarix.mtx.collect.ChapterInfo
import com.selvarix.mtx.collect.ClassFragment
import com.selvarix.mtx.homepage.bean.BookItemBean
import com.selvarix.mtx.splash.MainActivity
import com.selvarix.mtx.splash.SerialConfig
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.net.URL
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ComicDetailActivityTest {
    /**
     * Gives each test a fresh library tree, which is removed afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: HttpServer
    /**
     * Assigned by the server and scraped from its series list in startServer, not computed here.
     */
    private lateinit var seriesId: String
    /**
     * The activity writes its preferences through this same target context, so the tests read them
     * back directly.
     */
    private val ctx: Context = InstrumentationRegistry.getInstrumentation().targetContext

    @Before
    fun startServer() {
        // newFolder with several names creates nested directories; the parent "lib" is the root
        // the server serves.
        val series = tmp.newFolder("lib", "猫咪日记")
        // Each chapter folder gets one 4x6 PNG named 001.png; ten chapters make numeric sorting
        // visible, since "10" must come after "9", not after "1".
        for (n in 1..10) ImageIO.write(BufferedImage(4, 6, BufferedImage.TYPE_INT_RGB), "png", tmp.newFolder("lib", "猫咪日记", "第${n}话").resolve("001.png"))
        // Port 0 lets the OS choose a free port, which is read back from server.address.
        server = ComicsApiServer.start(series.parentFile.toPath(), 0)
        SerialConfig.apiBaseUrl = "http://127.0.0.1:${server.address.port}"
        // Takes the first "id" in the series list JSON; with a single series that is its id, and
        // !! fails setup if none matches.
        seriesId = Regex("\"id\":\"(\\w+)\"").find(URL("${SerialConfig.apiBaseUrl}/api/v1/series").readText())!!.groupValues[1]
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Polls for up to 10 s, idling the main looper each round so posted callbacks run, and
     * sleeping so network threads can progress; the final assertTrue fails if the condition is
     * still false.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(done())
    }

    private fun open(id: String): ComicDetailActivity {
        // ComicDetailActivity.start needs an activity to start from; a bare created Activity is
        // enough, and its shadow records the intent.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).create().get()
        ComicDetailActivity.start(host, BookItemBean(id = id, title = "猫咪日记", desc = "一只猫的日常"))
        val intent = shadowOf(host).nextStartedActivity
        // Building from the recorded intent gives the detail screen exactly the extras the app
        // would pass.
        return Robolectric.buildActivity(ComicDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Creates and binds a fresh holder for position i instead of reading laid-out children, so any
     * row can be read whether or not it is on screen; view type 0 is assumed.
     */
    private fun rowText(rv: RecyclerView, i: Int, id: Int = R.id.tv_chapter_title): String {
        val holder = rv.adapter!!.createViewHolder(rv, 0).also { rv.adapter!!.bindViewHolder(it, i) }
        return holder.itemView.findViewById<TextView>(id).text.toString()
    }

    /** The chapter id the next started ReaderActivity was given, whatever its extra's key. */
    private fun startedChapter(activity: ComicDetailActivity, id: String) {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.extras!!.keySet().any { intent.extras!!.getString(it) == id })
    }

    @Test
    fun showsComicAndSortedChaptersAndOpensTheTappedOne() {
        val activity = open(seriesId)
        val rv = activity.findViewById<RecyclerView>(R.id.rv_chapter_list)
        // Chapters arrive asynchronously, so the test waits for all ten before reading any view.
        waitUntil { rv.adapter!!.itemCount == 10 }
        assertEquals("猫咪日记", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("一只猫的日常", activity.findViewById<TextView>(R.id.tv_desc).text.toString())
        assertEquals("共 10 话", activity.findViewById<TextView>(R.id.tv_chapter_count).text.toString())
        // Rows show chapter numbers 1 to 10 in numeric order.
        assertEquals((1..10).map { "$it" }, (0 until 10).map { rowText(rv, it) })
        // The screen caches the chapter list as JSON under "series_<id>"; decoding it supplies the
        // chapter ids the reader intents are checked against.
        val cached: List<ChapterInfo> = Gson().fromJson(ctx.getSharedPreferences("chapter_list_cache", 0)
            .getString("series_$seriesId", null), object : TypeToken<List<ChapterInfo>>() {}.type)
        assertEquals((1..10).map { "$it" }, cached.map { it.number })

        // Clicking the tenth row (index 9) must open the reader at that chapter.
        rv.adapter!!.createViewHolder(rv, 0).also { rv.adapter!!.bindViewHolder(it, 9) }.itemView.performClick()
        startedChapter(activity, cached[9].id)
        // 开始阅读：无进度时第一话，有进度时上次读到的一话
        activity.findViewById<TextView>(R.id.btn_start_read).performClick()
        // With no stored progress, the start-read button targets the first chapter.
        startedChapter(activity, cached[0].id)
        // commit writes synchronously, so the progress is stored before the next click reads it.
        ctx.getSharedPreferences("reading_progress", 0).edit().putString("book_$seriesId", cached[4].id).commit()
        Thread.sleep(600) // throttleClick
        activity.findViewById<TextView>(R.id.btn_start_read).performClick()
        // With progress pointing at cached[4], start-read opens the fifth chapter instead of the
        // first.
        startedChapter(activity, cached[4].id)
    }

    @Test
    fun favouriteToggleAddsThenRemovesAndBookshelfShowsIt() {
        // Re-reads the favourites on each call; the "[]" default makes a missing key decode to an
        // empty list.
        val favs = { Gson().fromJson<List<BookItemBean>>(ctx.getSharedPreferences("fav_books", 0).getString("fav_list", "[]"),
            object : TypeToken<List<BookItemBean>>() {}.type) }
        val activity = open(seriesId)
        val fav = activity.findViewById<android.widget.ImageView>(R.id.iv_fav)
        fav.performClick()
        // One click stores exactly this series as a favourite.
        assertEquals(listOf(seriesId), favs().map { it.id })
        // 重新打开时按已存状态显示
        assertEquals(R.mipmap.liked, shadowOf(open(seriesId).findViewById<android.widget.ImageView>(R.id.iv_fav).drawable).createdFromResId)

        // The bookshelf lives in MainActivity, so this checks that it reads the same favourites
        // store.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // switchToTab is static; idling afterwards lets the pager attach the shelf fragment.
        MainActivity.switchToTab(1)
        shadowOf(Looper.getMainLooper()).idle()
        val shelf = main.supportFragmentManager.fragments.first { it is ClassFragment } as ClassFragment
        // Switches the shelf from its default list to the favourites list.
        shelf.binding.tvCollectionTab.performClick()
        assertEquals("猫咪日记", rowText(shelf.binding.rvContent, 0, R.id.tv_title))

        Thread.sleep(600) // throttleClick
        fav.performClick()
        // A second click on the same icon removes the series and restores the un-liked drawable.
        assertEquals(emptyList<String>(), favs().map { it.id })
        assertEquals(R.mipmap.like, shadowOf(fav.drawable).createdFromResId)
    }

    @Test
    fun unknownSeriesLeavesAnEmptyGridWithAToast() {
        // The server has no such series, so the load fails; the test waits for any toast, then
        // checks that no chapters were added.
        val activity = open("unknown")
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_chapter_list).adapter!!.itemCount)
    }
}

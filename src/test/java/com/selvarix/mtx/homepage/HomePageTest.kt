/*
 * Tests MainActivity's home page and category tabs while ComicsApiServer serves generated
 * libraries whose modification times are set explicitly, so the "newest" order is deterministic.
 * serve must run before start, so that SerialConfig.apiBaseUrl points at the server when the
 * activity first loads. tearDown stops the server and restores the base URL, because SerialConfig
 * is global and shared by every test. Lists are read only after waitFor has pumped the main looper
 * and titles() reports no pending adapter updates. One test points the app at a closed port to
 * cover the fallbacks used when every request fails.
 */
package com.selvarix.mtx.homepage

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.selvarix.mtx.R
import com.selvarix.mtx.homepage.fragment.AllFragment
import com.selvarix.mtx.splash.MainActivity
import com.selvarix.mtx.splash.SerialConfig
import com.sun.net.httpserver.HttpServer
import comicsapi.ComicsApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files
import java.nio.file.attribute.FileTime
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * Nullable because one test never starts a server; tearDown then skips stopping it.
     */
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        server?.stop(0)
        // Restores the global base URL so later tests do not reach a stopped server.
        SerialConfig.apiBaseUrl = "https://comics-api.example"
    }

    /** Serves a library of series (name to chapter count), each changed later than the one before it. */
    private fun serve(vararg series: Pair<String, Int>) {
        // One small PNG is reused as every page.
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGN4kOAAAAOkAYGpHGZrAAAAAElFTkSuQmCC")
        // Series i gets the base time plus i minutes, so each argument is newer than the one
        // before; for example, the third series is two minutes newer than the first.
        series.forEachIndexed { i, (name, chapters) ->
            val time = FileTime.fromMillis(1_700_000_000_000 + i * 60_000L)
            for (c in 1..chapters) {
                // Creates the chapter directories on demand before writing page 001.png.
                val page = Files.write(tmp.root.toPath().resolve("$name/第${c}话/001.png").also { Files.createDirectories(it.parent) }, png)
                Files.setLastModifiedTime(page, time)
                Files.setLastModifiedTime(page.parent, time)
            }
            // Set after the loop, because creating the chapter folders updates the series
            // directory's own modification time.
            Files.setLastModifiedTime(tmp.root.toPath().resolve(name), time)
        }
        server = ComicsApiServer.start(tmp.root.toPath(), 0)
        SerialConfig.apiBaseUrl = "http://127.0.0.1:${server!!.address.port}"
    }

    /**
     * Unlike a final assert, this fails as soon as 10 s pass, with a message naming what was
     * awaited.
     */
    private fun waitFor(what: String, ok: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!ok()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Titles shown, in order; null until the grid has been laid out after a change. */
    private fun RecyclerView.titles() = if (hasPendingAdapterUpdates()) null else (0 until adapter!!.itemCount).map {
        // Assumes every item is laid out on screen; findViewHolderForAdapterPosition returns null
        // otherwise and !! throws.
        findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_book_title).text.toString()
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun recommendPageShowsServerSeriesAndOpensDetail() {
        // Eight one-chapter series, created in name order, so the newest-first order is the
        // reversed list.
        val names = (1..8).map { "系列$it" }
        serve(*names.map { it to 1 }.toTypedArray())
        val latest = names.reversed()
        val activity = start()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<AllFragment>().first().requireView()
        val hot = home.findViewById<RecyclerView>(R.id.rv_rem_book_list)
        val latestList = home.findViewById<RecyclerView>(R.id.rv_latest_update_list)
        val banner = home.findViewById<ViewPager2>(R.id.vp_banner)
        // The ViewPager2's first child is its internal RecyclerView; this returns null until the
        // current page's holder exists.
        fun bannerTitle() = (banner.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(banner.currentItem)
            ?.itemView?.findViewById<TextView>(R.id.tv_banner_title)?.text?.toString()
        // Both lists show six items, and the banner needs a bound page before anything is checked.
        waitFor("home lists") { hot.titles()?.size == 6 && latestList.titles()?.size == 6 && bannerTitle() != null }

        // Banner: the three newest, the first shown and the dots for three; it advances every 3 s.
        assertEquals(latest[0], bannerTitle())
        val dots = listOf(R.id.indicator_1, R.id.indicator_2, R.id.indicator_3).map { home.findViewById<View>(it) }
        // The current dot is fully opaque and the other two are at half alpha.
        assertEquals(listOf(1f, 0.5f, 0.5f), dots.map { it.alpha })
        // Advances the looper clock by 3 s so the banner's delayed auto-advance runs.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        waitFor("banner advanced") { bannerTitle() == latest[1] }
        assertEquals(listOf(0.5f, 1f, 0.5f), dots.map { it.alpha })

        // Hot draws six distinct series from all; latest six from the latest list; 查看更多 draws again.
        val firstDraw = hot.titles()!!
        // The first hot draw has no repeated series.
        assertEquals(6, firstDraw.toSet().size)
        assertTrue(names.containsAll(firstDraw) && latest.containsAll(latestList.titles()!!))
        // Ten redraws; since the draw is random, the test only requires that at least one of them
        // differs from the first.
        val draws = (1..10).map {
            home.findViewById<View>(R.id.tv_hot_view_more).performClick()
            waitFor("redrawn") { hot.titles() != null }
            hot.titles()!!
        }
        assertTrue(draws.all { names.containsAll(it) && it.toSet().size == 6 })
        assertTrue(draws.any { it != firstDraw })

        hot.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping a hot item starts the detail screen.
        assertEquals(ComicDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun failedRequestsShowLocalLatestAndEmptyTabs() {
        // ServerSocket(0).use binds a free port and closes it again, so nothing listens there and
        // every request is refused.
        SerialConfig.apiBaseUrl = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        val activity = start()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<AllFragment>().first().requireView()
        val latestList = home.findViewById<RecyclerView>(R.id.rv_latest_update_list)
        // With no server, the latest list falls back to three built-in series; they are compared
        // as a set, so their order is not checked.
        waitFor("local latest") { latestList.titles()?.size == 3 }
        assertEquals(setOf("日常小确幸", "午夜惊魂", "爆笑校园"), latestList.titles()!!.toSet())
        // The hot list has no fallback and stays empty.
        assertEquals(0, home.findViewById<RecyclerView>(R.id.rv_rem_book_list).adapter!!.itemCount)

        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // There is no condition to wait on for an empty grid, so the test pumps the looper 25
        // times (about half a second) before asserting.
        repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        val grid = activity.findViewById<RecyclerView>(R.id.rv_tab_content)
        assertEquals(0, grid.adapter!!.itemCount)
    }

    @Test
    fun categoryTabsListSeriesInTheirOrder() {
        // Name order A B C; newest first A C B; most chapters first B A C.
        serve("B" to 3, "C" to 1, "A" to 2)
        val activity = start()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Tab 1 sorts by name, tab 2 newest first and tab 3 by most chapters; because serve stamps
        // later arguments as newer, the A, C, B order follows from the serve order B, C, A.
        for ((tab, expected) in listOf(1 to listOf("A", "B", "C"), 2 to listOf("A", "C", "B"), 3 to listOf("B", "A", "C"))) {
            tabs.getTabAt(tab)!!.select()
            waitFor("tab $tab") {
                // ViewPager2 may keep several tab fragments alive, so only a resumed one whose
                // grid matches counts.
                activity.supportFragmentManager.fragments.any { f ->
                    f.isResumed && f.view?.findViewById<RecyclerView>(R.id.rv_tab_content)?.titles() == expected
                }
            }
        }

        // The stand-in answers 404 for an unknown series and for a page past a chapter's last.
        val base = SerialConfig.apiBaseUrl + "/api/v1"
        // Returns the status code and, only for 200, the body, because reading inputStream throws
        // on error responses.
        fun get(path: String) = (URL(base + path).openConnection() as HttpURLConnection).run { responseCode to (if (responseCode == 200) inputStream.reader().readText() else "") }
        assertEquals(404, get("/series/0000/thumbnail").first)
        // Takes the first series, then the first book (chapter) within it.
        val seriesId = Regex("\"id\":\"(\\w+)\"").find(get("/series").second)!!.groupValues[1]
        val bookId = Regex("\"id\":\"(\\w+)\"").find(get("/series/$seriesId/books").second)!!.groupValues[1]
        assertEquals(200, get("/books/$bookId/pages/1").first)
        // Each chapter has a single page, so page 2 does not exist.
        assertEquals(404, get("/books/$bookId/pages/2").first)
    }
}

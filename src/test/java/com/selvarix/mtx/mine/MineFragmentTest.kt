/*
 * Opens MainActivity on the mine tab and checks that each row launches the right screen, and that
 * the feed ad slot follows SerialConfig.adFlag. openMinePage switches tabs statically, idles so
 * the fragment attaches, and takes its data binding. open asserts the next started intent's target
 * and builds that activity from it. adFlag is global, so resetAdFlag returns it to 0 after every
 * test.
 */
package com.selvarix.mtx.mine

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.selvarix.mtx.R
import com.selvarix.mtx.ad.AdUtil
import com.selvarix.mtx.databinding.FragmentMineBinding
import com.selvarix.mtx.splash.MainActivity
import com.selvarix.mtx.splash.SerialConfig
import com.selvarix.mtx.splash.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @After
    fun resetAdFlag() {
        SerialConfig.adFlag = 0
    }

    private fun openMinePage(): Pair<MainActivity, FragmentMineBinding> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MainActivity.switchToTab(3)
        ShadowLooper.idleMainLooper()
        val fragment = main.supportFragmentManager.fragments.first { it is MineFragment }
        // The fragment's root view carries its data binding, which gives typed access to the rows.
        return main to DataBindingUtil.getBinding(fragment.requireView())!!
    }

    /**
     * Reads main's next started intent, so it must follow the click that started the activity.
     */
    private fun <T : Activity> open(main: MainActivity, type: Class<T>): T {
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun aboutShowsVersionAndBackCloses() {
        val (main, binding) = openMinePage()
        binding.rlAbout.performClick()
        val about = open(main, AboutUsActivity::class.java)
        assertEquals("关于我们", about.findViewById<TextView>(R.id.actionTitle).text.toString())
        assertEquals("版本号：3.0.2", about.findViewById<TextView>(R.id.versionName).text.toString())
        about.findViewById<TextView>(R.id.actionLeft).performClick()
        // The title bar's left action finishes the screen.
        assertTrue(about.isFinishing)
    }

    @Test
    fun contactPrivacyAndAgreementOpenTheirScreens() {
        val (main, binding) = openMinePage()
        binding.rlMessage.performClick()
        val contact = open(main, ContactActivity::class.java)
        assertEquals("联系我们", contact.findViewById<TextView>(R.id.actionTitle).text.toString())

        // Each row opens WebViewActivity; its WebView shadow records the last URL it loaded.
        mapOf(binding.rlPrivacy to "https://www.app-site.example/mtxdm/privacy.html",
            binding.rlClean to "https://www.app-site.example/mtxdm/user.html").forEach { (row, url) ->
            row.performClick()
            val web = open(main, WebViewActivity::class.java)
            assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }
    }

    @Test
    fun feedAdSlotFollowsAdFlag() {
        // With adFlag at 0, the slot stays empty.
        assertEquals(0, openMinePage().second.feedContainer!!.childCount)
        SerialConfig.adFlag = 1
        // A new main screen and mine page are opened after raising the flag.
        val container = openMinePage().second.feedContainer!!
        assertEquals(AdUtil.PLACEHOLDER_TEXT, (container.getChildAt(0) as TextView).text)
    }
}

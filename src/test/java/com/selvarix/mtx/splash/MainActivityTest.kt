/*
 * Checks that MainActivity builds four labelled tabs, and that clicking a tab or calling the
 * static MainActivity.switchToTab shows the matching page. The shown page is found as the resumed
 * fragment whose class is one of the four tab pages. It ends by showing a CustomDialog built from
 * only a theme and checking that its window does not float.
 */
package com.selvarix.mtx.splash

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.selvarix.mtx.databinding.ActivityMainBinding
import com.selvarix.mtx.collect.ClassFragment
import com.selvarix.mtx.dial.CustomDialog
import com.selvarix.mtx.diy.DiyFragment
import com.selvarix.mtx.homepage.HomePageFragment
import com.selvarix.mtx.mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** The tab page that is resumed: ViewPager2 resumes only its current page. */
    private fun MainActivity.shownPage(): Fragment? =
        supportFragmentManager.fragments.firstOrNull { it.isResumed && it.javaClass in tabPages }

    /**
     * A property initialiser, so it is set before any test calls shownPage.
     */
    private val tabPages = listOf<Class<out Fragment>>(HomePageFragment::class.java, ClassFragment::class.java, DiyFragment::class.java, MineFragment::class.java)

    @Test
    fun startsWithFourTabsAndSwitchesPages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first child of the content view is the layout root that carries ActivityMainBinding.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val tabs = DataBindingUtil.getBinding<ActivityMainBinding>(root)!!.tabLayout
        assertEquals(listOf("首页", "书架", "DIY", "我的"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        ShadowLooper.idleMainLooper()
        assertTrue(activity.shownPage() is HomePageFragment)

        // Tab i + 1 is used because tab 0 is the home page, which is already shown.
        listOf(ClassFragment::class.java, DiyFragment::class.java, MineFragment::class.java).forEachIndexed { i, page ->
            tabs.getTabAt(i + 1)!!.view.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(page, activity.shownPage()?.javaClass)
            assertTrue(tabs.getTabAt(i + 1)!!.isSelected)
        }

        MainActivity.switchToTab(0)
        ShadowLooper.idleMainLooper()
        assertTrue(activity.shownPage() is HomePageFragment)

        // 只给主题的弹窗：用这个主题，内容由调用方设置
        val dialog = CustomDialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.show()
        assertTrue(dialog.isShowing && !dialog.window!!.isFloating)
    }
}

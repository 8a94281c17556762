/*
 * Hosts the four bottom tabs and pages them through a ViewPager2 that only moves when told to. The
 * tab listener swaps each tab's icon between its normal and selected form and moves the pager, so
 * the tab strip is the only thing that changes pages. A weak static reference to the live instance
 * lets switchToTab select a tab from outside without keeping a destroyed activity in memory.
 * tabTitles, tabIcons, tabSelectedIcons and pages are matched by index, so they must keep the same
 * order and length.
 */
package com.selvarix.mtx.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.selvarix.mtx.R
import com.selvarix.mtx.collect.ClassFragment
import com.selvarix.mtx.databinding.ActivityMainBinding
import com.selvarix.mtx.diy.DiyFragment
import com.selvarix.mtx.homepage.HomePageFragment
import com.selvarix.mtx.mine.MineFragment
import java.lang.ref.WeakReference

/**
 * 主页：底部四个 Tab（首页、书架、DIY、我的）。
 */
class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * Weak so a finished activity can still be collected; when no instance is alive it is null
         * and switchToTab does nothing.
         */
        private var current: WeakReference<MainActivity>? = null

        /** 切换到第 index 个 Tab */
        @JvmStatic
        fun switchToTab(index: Int) {
            // Selecting the tab runs the listener, which updates the icon and the pager exactly as
            // a user tap would.
            current?.get()?.binding?.tabLayout?.let { it.selectTab(it.getTabAt(index)) }
        }
    }

    private val tabTitles = listOf("首页", "书架", "DIY", "我的")
    private val tabIcons = listOf(R.mipmap.tab_home, R.mipmap.tab_two, R.mipmap.tab_three, R.mipmap.tab_mine)
    private val tabSelectedIcons = listOf(R.mipmap.tab_homed, R.mipmap.tab_twoed, R.mipmap.tab_threed, R.mipmap.tab_mined)
    private var binding: ActivityMainBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
        this.binding = binding
        // Set after binding is stored, so switchToTab never reaches an instance that has no
        // binding yet.
        current = WeakReference(this)
        val pages = listOf<() -> Fragment>(::HomePageFragment, ::ClassFragment, ::DiyFragment, ::MineFragment)
        // Swiping is disabled, so pages change only through the tab listener.
        binding.vp2.isUserInputEnabled = false
        binding.vp2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            // 每次都新建：被移除后再显示的页不带着上一次的状态
            override fun createFragment(position: Int) = pages[position]()
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.setIcon(tabSelectedIcons[tab.position])
                // Passing false jumps straight to the page without animating across the pages in
                // between.
                binding.vp2.setCurrentItem(tab.position, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.setIcon(tabIcons[tab.position])
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Tabs are added only after the listener is registered. Passing true for the first tab
        // selects it inside addTab, which fires onTabSelected and puts the pager on page 0. That
        // is also why the first tab starts with its selected icon and the others with their normal
        // ones.
        tabTitles.forEachIndexed { i, title ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title).setIcon(if (i == 0) tabSelectedIcons[i] else tabIcons[i]), i == 0)
        }
    }

    override fun onDestroy() {
        // Cleared only while it still points at this instance, so a newer instance that registered
        // during recreation stays reachable.
        if (current?.get() === this) current = null
        super.onDestroy()
    }
}

package com.selvarix.mtx.homepage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.selvarix.mtx.homepage.fragment.AllFragment
import com.selvarix.mtx.homepage.fragment.BaseHomeFragment

class TabViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * The fragment instances are created once and handed back by position, so each page keeps the
     * same object for as long as the adapter lives.
     */
    val fragments: List<Fragment> = listOf(
        AllFragment(),
        BaseHomeFragment.newInstance(1),
        BaseHomeFragment.newInstance(2),
        BaseHomeFragment.newInstance(3)
    )

    /**
     * Titles must stay in the same order and count as fragments, because getTabTitle uses the same
     * position.
     */
    private val tabTitles = listOf("推荐", "全部", "最新", "热门")

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getTabTitle(position: Int): String = tabTitles[position]
}

package com.selvarix.mtx.homepage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.selvarix.mtx.homepage.fragment.AllFragment
import com.selvarix.mtx.homepage.fragment.BaseHomeFragment

class TabViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * The page last handed to the pager at each position. Each instance is handed out once: a page
     * the pager dropped and asks for again is built anew, so no state of its first life is reused.
     */
    val fragments: MutableList<Fragment> = mutableListOf(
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

    private val handedOut = mutableSetOf<Int>()

    override fun createFragment(position: Int): Fragment {
        if (!handedOut.add(position)) fragments[position] = if (position == 0) AllFragment() else BaseHomeFragment.newInstance(position)
        return fragments[position]
    }

    fun getTabTitle(position: Int): String = tabTitles[position]
}

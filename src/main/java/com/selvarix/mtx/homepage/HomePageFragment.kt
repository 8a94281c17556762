/*
 * Builds the home screen's tab strip and paged content. initView first creates the pager adapter
 * and links tabs to pages through TabLayoutMediator. It then swaps each tab's default look for a
 * custom text-plus-underline view. Last, it registers a callback that lets the first page switch
 * tabs. One styling helper serves both the initial pass and the selection listener, so selected
 * and unselected tabs look the same either way.
 */
package com.selvarix.mtx.homepage

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selvarix.mtx.R
import com.selvarix.mtx.base.EngineFragment
import com.selvarix.mtx.databinding.FragmentHomepageBinding
import com.selvarix.mtx.homepage.fragment.AllFragment

class HomePageFragment : EngineFragment<FragmentHomepageBinding>(R.layout.fragment_homepage) {

    /**
     * Assigned in initTabLayoutAndViewPager, which initView runs before setupTabSwitchListener
     * reads it.
     */
    private lateinit var tabViewPagerAdapter: TabViewPagerAdapter

    override fun initData() {
    }

    override fun initView() {
        initTabLayoutAndViewPager()
        // This must follow the call above, because it reads the adapter's fragments, which only
        // exist once the adapter is created.
        setupTabSwitchListener()
    }

    /**
     * 设置Tab切换监听器
     */
    private fun setupTabSwitchListener() {
        // 获取AllFragment的引用并设置监听器
        val allFragment = tabViewPagerAdapter.fragments.getOrNull(0) as? AllFragment
        // The listener is registered only when the adapter's first fragment is an AllFragment. For
        // any other case, nothing is registered.
        allFragment?.setTabSwitchListener(object : AllFragment.OnTabSwitchListener {
            override fun onSwitchToTab(position: Int) {
                // Moves the pager to the requested position with animation and selects the tab at
                // the same index.
                binding.vpContent.setCurrentItem(position, true)
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
            }
        })
    }

    /**
     * 初始化 TabLayout 和 ViewPager2
     * 同时设置自定义 Tab 视图（带下划线）
     */
    private fun initTabLayoutAndViewPager() {
        // 初始化 Adapter
        tabViewPagerAdapter = TabViewPagerAdapter(requireActivity())
        // The adapter is set before the mediator attaches, because TabLayoutMediator.attach throws
        // when the pager has no adapter.
        binding.vpContent.adapter = tabViewPagerAdapter

        // 绑定 TabLayout 和 ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab, position ->
            tab.text = tabViewPagerAdapter.getTabTitle(position)
        }.attach()

        // 设置自定义 Tab 视图（带下划线）
        setupCustomTabs()
    }

    /**
     * 设置自定义 Tab 视图（带下划线）
     */
    private fun setupCustomTabs() {
        val tabLayout = binding.tabLayout
        val inflater = LayoutInflater.from(requireContext())

        // tabCount is read after attach, so the loop covers every tab the mediator created from
        // the adapter.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.let {
                // 创建自定义 Tab 视图
                val customView = inflater.inflate(R.layout.view_tab_text, tabLayout, false) as LinearLayout
                val tvTabText = customView.findViewById<TextView>(R.id.tvTabText)
                val tvUnderline = customView.findViewById<TextView>(R.id.tvUnderline)

                // 设置文本
                tvTabText.text = it.text?.toString() ?: ""

                // 设置初始状态
                val isSelected = i == 0
                applyTabStyle(tvTabText, tvUnderline, isSelected)

                it.customView = customView
            }
        }

        // 监听 Tab 选择变化
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.let {
                    // The text and underline views are looked up again from the tab's custom view.
                    // A tab lacking either view is skipped by the null check below.
                    val customView = it.customView as? LinearLayout
                    val tvTabText = customView?.findViewById<TextView>(R.id.tvTabText)
                    val tvUnderline = customView?.findViewById<TextView>(R.id.tvUnderline)

                    if (tvTabText != null && tvUnderline != null) {
                        applyTabStyle(tvTabText, tvUnderline, true)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.let {
                    val customView = it.customView as? LinearLayout
                    val tvTabText = customView?.findViewById<TextView>(R.id.tvTabText)
                    val tvUnderline = customView?.findViewById<TextView>(R.id.tvUnderline)

                    if (tvTabText != null && tvUnderline != null) {
                        applyTabStyle(tvTabText, tvUnderline, false)
                    }
                }
            }

            // Selecting the current tab again leaves its style as it is.
            override fun onTabReselected(tab: TabLayout.Tab) {
                // 重复选择时不需要处理
            }
        })
    }

    /**
     * 根据选中状态应用 Tab 样式
     * @param tvTabText Tab文字控件
     * @param tvUnderline 下划线控件
     * @param isSelected 是否选中
     */
    private fun applyTabStyle(
        tvTabText: TextView,
        tvUnderline: TextView,
        isSelected: Boolean
    ) {
        // Selected tabs use bold text in colorPrimary with the underline shown. Unselected tabs
        // use normal-weight grey text with the underline gone.
        if (isSelected) {
            // 选中状态：粉色文字，加粗，显示下划线
            tvTabText.setTypeface(null, Typeface.BOLD)
            tvTabText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            tvUnderline.visibility = View.VISIBLE
        } else {
            // 未选中状态：灰色文字，正常字重，隐藏下划线
            tvTabText.setTypeface(null, Typeface.NORMAL)
            tvTabText.setTextColor(Color.parseColor("#6B7280")) // 灰色
            // GONE removes the underline from layout instead of only hiding it.
            tvUnderline.visibility = View.GONE
        }
    }


}

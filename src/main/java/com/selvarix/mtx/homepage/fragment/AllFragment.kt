/*
 * Builds a home page with three sections: an auto-scrolling banner pager with up to three
 * indicator dots, a three-column recommended grid and a three-column latest-updates grid. initView
 * creates the adapters and spacing decorations, then launches three independent coroutines on the
 * view lifecycle scope; each fetches a series list on the IO dispatcher and switches to Main to
 * fill its lists. Each grid keeps a full pool list plus a displayed list of at most six randomly
 * picked items, and the matching "view more" reshuffles from that pool without a new request.
 * Cover URLs are built from SerialConfig.apiBaseUrl and the series id and written into the pool
 * items. Loaded banner data starts a Main-dispatcher timer job, which onDestroyView cancels.
 */
package com.selvarix.mtx.homepage.fragment

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selvarix.mtx.R
import com.selvarix.mtx.base.EngineFragment
import com.selvarix.mtx.databinding.FragmentHomeAllBinding
import com.selvarix.mtx.homepage.BannerViewPagerAdapter
import com.selvarix.mtx.homepage.ComicDetailActivity
import com.selvarix.mtx.homepage.RecommendBookAdapter
import com.selvarix.mtx.homepage.bean.BookItemBean
import com.selvarix.mtx.homepage.fetchSeriesList
import com.selvarix.mtx.splash.SerialConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description: 首页fragment - 包含轮播图、推荐和最新更新
 * 实现每3秒自动切换轮播图
 */
class AllFragment : EngineFragment<FragmentHomeAllBinding>(R.layout.fragment_home_all) {

    // 轮播图适配器
    private lateinit var bannerAdapter: BannerViewPagerAdapter

    // 当前轮播项的位置索引（0, 1, 2对应轮播图部分的3个轮播项）
    private var currentBannerIndex = 0

    // 轮播相关变量
    private var bannerJob: Job? = null

    // 标签切换监听器
    private var tabSwitchListener: OnTabSwitchListener? = null

    interface OnTabSwitchListener {
        fun onSwitchToTab(position: Int)
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setTabSwitchListener(listener: OnTabSwitchListener) {
        this.tabSwitchListener = listener
    }

    // 推荐适配器
    private lateinit var recommendBookAdapter: RecommendBookAdapter
    // 最新更新适配器
    private lateinit var latestUpdateAdapter: RecommendBookAdapter

    // 推荐数据列表
    private val recommendBooks = mutableListOf<BookItemBean>()
    // 推荐展示数据列表
    private val displayedRecommendBooks = mutableListOf<BookItemBean>()
    // 轮播图数据列表
    private val bannerBooks = mutableListOf<BookItemBean>()
    // 最新更新数据列表
    private val latestUpdateBooks = mutableListOf<BookItemBean>()
    /**
     * Holds the items currently shown by latestUpdateAdapter. It is refilled in place, so the
     * instance passed to the adapter's constructor stays the same one later passed to updateData.
     */
    private val displayedLatestUpdateBooks = mutableListOf<BookItemBean>()

    /**
     * The adapters are lateinit and the load callbacks use them, so each adapter is assigned
     * before the request that fills it is launched.
     */
    override fun initView() {
        // 初始化推荐适配器
        recommendBookAdapter = RecommendBookAdapter(displayedRecommendBooks) { book ->
            // 点击书籍
            Log.d("HomePageFragment", "点击了推荐书籍: ${book.name}")
            // 打开漫画详情
            ComicDetailActivity.start(requireContext(), book)
        }

        // 设置3列网格布局
        // 行间距 12dp (上下)，列间距 10dp (左右)
        binding.rvRemBookList.apply {
            // The column count 3 is repeated in the decoration below, so changing one without the
            // other breaks the spacing.
            layoutManager = GridLayoutManager(context, 3)
            adapter = recommendBookAdapter

            // 添加间距装饰器
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Splits the column gap across item edges. With density 2 the column spacing is
                // 20px: column 0 gets left 0 and right 14, column 1 gets left 6 and right 7,
                // column 2 gets left 13 and right 0. Neighbouring columns are therefore 20px apart
                // and the outer edges stay flush.
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val density = context.resources.displayMetrics.density
                    val columnSpacing = (10 * density).toInt()
                    val rowSpacing = (12 * density).toInt()
                    val position = parent.getChildAdapterPosition(view)
                    val column = position % 3
                    // 列间距平均分配到每一项的左右两侧
                    outRect.left = column * columnSpacing / 3
                    outRect.right = columnSpacing - (column + 1) * columnSpacing / 3
                    // Positions 0 to 2 form the first row and get no top offset, so the grid
                    // starts flush; every later row gets rowSpacing above it.
                    if (position >= 3) {
                        outRect.top = rowSpacing
                    }
                }
            })
        }

        // 初始化轮播图
        initBanner()

        // 初始化最新更新
        initLatestUpdate()

        // The banner, latest-update and recommended requests run concurrently, so their results
        // may arrive in any order.
        getRecommendData()

        // 火热推荐-查看更多
        binding.tvHotViewMore.setOnClickListener {
            Log.d("AllFragment", "点击了热门推荐-查看更多，刷新随机数据")
            // Only reshuffles the already loaded pool; if the load failed or is still running, the
            // pool is empty and the grid becomes empty.
            refreshRandomRecommendBooks()
        }

        // 最新更新-查看更多
        binding.tvViewMore.setOnClickListener {
            Log.d("AllFragment", "点击了最新更新-查看更多，刷新随机数据")
            refreshRandomLatestUpdateBooks()
        }


    }

    /**
     * 随机选择指定数量的数据
     * @param list 原始数据列表
     * @param count 需要随机选择的数量
     * @return 随机选择的数据列表
     */
    private fun <T> getRandomItems(list: List<T>, count: Int): List<T> {
        // An empty pool gives an empty list rather than reaching shuffled.
        if (list.isEmpty()) return emptyList()
        // shuffled returns a new list and leaves the source untouched, but the items are the same
        // objects. A later cover update on the pool is therefore also seen through the displayed
        // list.
        val shuffled = list.shuffled()
        // Caps the count at the pool size, e.g. a pool of 4 with count 6 returns all 4 in random
        // order.
        return shuffled.take(minOf(count, shuffled.size))
    }

    /**
     * 刷新随机推荐数据（从recommendBooks中随机选择）
     */
    private fun refreshRandomRecommendBooks() {
        // 从完整的recommendBooks列表中随机选择6条
        val randomSelected = getRandomItems(recommendBooks, 6)

        // Clearing and refilling keeps the same list instance that recommendBookAdapter received
        // in its constructor.
        displayedRecommendBooks.clear()
        displayedRecommendBooks.addAll(randomSelected)
        recommendBookAdapter.updateData(displayedRecommendBooks)
    }

    /**
     * 刷新随机最新更新数据（从latestUpdateBooks中随机选择）
     */
    private fun refreshRandomLatestUpdateBooks() {
        // 从完整的latestUpdateBooks列表中随机选择6条
        val randomSelected = getRandomItems(latestUpdateBooks, 6)

        displayedLatestUpdateBooks.clear()
        displayedLatestUpdateBooks.addAll(randomSelected)
        latestUpdateAdapter.updateData(displayedLatestUpdateBooks)
    }
    //初始化最新更新
    private fun initLatestUpdate() {
        // 初始化最新更新适配器
        latestUpdateAdapter = RecommendBookAdapter(displayedLatestUpdateBooks) { book ->
            // 点击书籍
            Log.d("AllFragment", "点击了最新更新: ${book.name}")
            // 打开漫画详情
            ComicDetailActivity.start(requireContext(), book)
        }

        // Uses the same three-column layout and spacing rules as the recommended grid.
        binding.rvLatestUpdateList.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = latestUpdateAdapter

            // 添加间距装饰器
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val density = context.resources.displayMetrics.density
                    val columnSpacing = (10 * density).toInt()
                    val rowSpacing = (12 * density).toInt()
                    val position = parent.getChildAdapterPosition(view)
                    val column = position % 3
                    // 列间距平均分配到每一项的左右两侧
                    outRect.left = column * columnSpacing / 3
                    outRect.right = columnSpacing - (column + 1) * columnSpacing / 3
                    if (position >= 3) {
                        outRect.top = rowSpacing
                    }
                }
            })
        }

        // 从API获取最新更新数据
        getLatestUpdateData()
    }

    /**
     * 从API获取推荐数据
     */
    private fun getRecommendData() {
        // The viewLifecycleOwner scope cancels this load when the view is destroyed.
        // loadRecommendData returns to Main itself before it touches lists or adapters.
        viewLifecycleOwner.lifecycleScope.launch {  // 视图销毁时取消加载
            // 在IO线程执行网络请求
            withContext(Dispatchers.IO) {
                // 调用API接口获取推荐数据
                loadRecommendData()
            }
        }
    }

    /**
     * 获取推荐书籍封面URL
     */
    private fun getRecommendSeriesThumbnail(seriesId: String) {
        // Only builds the URL string; no request is made here.
        val thumbnailUrl = "${SerialConfig.apiBaseUrl}/api/v1/series/${seriesId}/thumbnail"

        Log.d("HomePageFragment", "设置推荐封面URL: $thumbnailUrl for seriesId: $seriesId")

        // 更新推荐书籍列表中对应书籍的封面URL
        recommendBooks.forEach { book ->
            if (book.id == seriesId) {
                // Every book with a matching id is updated. The adapter is refreshed once per
                // match, so a pool of n distinct ids causes n full refreshes.
                book.coverUrl = thumbnailUrl
                Log.d("HomePageFragment", "已更新推荐书籍 ${book.name} 的封面URL: $thumbnailUrl")

                // 刷新适配器
                recommendBookAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun getRecommendSeriesDetail(seriesId: String){
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
        }
    }

    /**
     * 初始化轮播图
     */
    private fun initBanner() {
        // 初始化适配器
        bannerAdapter = BannerViewPagerAdapter(bannerBooks) { book ->
            // 点击轮播图
            Log.d("HomePageFragment", "点击了轮播图: ${book.name}")
            // 打开漫画详情
            ComicDetailActivity.start(requireContext(), book)
        }

        // 设置适配器
        binding.vpBanner.adapter = bannerAdapter

        // 监听页面变化，更新指示器
        binding.vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The empty check avoids a modulo by zero. The modulo folds any page position into 0
            // to size-1, e.g. position 4 with three books gives index 1.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 更新当前索引
                if (bannerBooks.isNotEmpty()) {
                    currentBannerIndex = position % bannerBooks.size
                    updateIndicator(currentBannerIndex)
                }
            }
        })

        // 从API获取轮播图数据
        getBannerData()
    }

    /**
     * 从API获取轮播图数据
     */
    private fun getBannerData() {
        // Same lifecycle-bound pattern as getRecommendData, so a destroyed view cancels the banner
        // fetch.
        viewLifecycleOwner.lifecycleScope.launch {  // 视图销毁时取消加载
            // 在IO线程执行网络请求
            withContext(Dispatchers.IO) {
                // 调用API接口获取轮播图数据
                loadBannerData()
            }
        }
    }

    /**
     * 获取series封面URL
     */
    private fun getSeriesThumbnail(seriesId: String) {
        // Called after bannerBooks is replaced, so it only affects the current banner items.
        val thumbnailUrl = "${SerialConfig.apiBaseUrl}/api/v1/series/${seriesId}/thumbnail"

        Log.d("HomePageFragment", "设置封面URL: $thumbnailUrl for seriesId: $seriesId")

        // 更新轮播图列表中对应书籍的封面URL
        bannerBooks.forEach { book ->
            if (book.id == seriesId) {
                book.coverUrl = thumbnailUrl
                Log.d("HomePageFragment", "已更新书籍 ${book.name} 的封面URL: $thumbnailUrl")

                // 刷新适配器
                bannerAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun getSeriesDetail(seriesId: String){
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
        }
    }


    /**
     * 更新指示器状态
     */
    private fun updateIndicator(index: Int) {
        // There are exactly three dot views. An index of 3 or more highlights none of them, and
        // dots beyond bannerBooks.size are hidden.
        val indicators = listOf(binding.indicator1, binding.indicator2, binding.indicator3)
        
        indicators.forEachIndexed { i, indicator ->
            if (i < bannerBooks.size) {
                indicator.visibility = View.VISIBLE
                if (i == index) {
                    // 选中状态
                    indicator.setBackgroundResource(R.drawable.circle_7d_r7)
                    indicator.alpha = 1.0f
                } else {
                    // 未选中状态
                    indicator.setBackgroundResource(R.drawable.circle_white_r7)
                    indicator.alpha = 0.5f
                }
            } else {
                // 如果数据少于3条，隐藏多余的指示器
                indicator.visibility = View.GONE
            }
        }
    }

    /**
     * 启动自动轮播（每3秒切换一次）
     */
    private fun startBannerAutoScroll() {
        // Cancelling any earlier job first keeps repeated banner loads from stacking several
        // timers.
        bannerJob?.cancel()
        // The job runs in its own Main scope, not the lifecycle scope, so it keeps running until
        // stopBannerAutoScroll is called.
        bannerJob = CoroutineScope(Dispatchers.Main).launch {
            if (!isActive) return@launch
            delay(3000) // 3秒切换间隔
            while(true){
                if (bannerBooks.isNotEmpty()) {
                    // Reads currentItem on each tick, so a manual swipe shifts where the next
                    // automatic step lands.
                    val nextIndex = binding.vpBanner.currentItem + 1
                    binding.vpBanner.setCurrentItem(nextIndex, true)
                }
                // After cancellation, delay also throws and ends the coroutine; the isActive check
                // ends the loop when the delay is skipped.
                if(isActive){
                    delay(3000)
                }else{
                    break
                }
            }
        }
    }

    /**
     * 停止自动轮播
     */
    private fun stopBannerAutoScroll() {
        // Clearing the reference lets a later start create a fresh job.
        bannerJob?.cancel()
        bannerJob = null
    }


    /**
     * 从API获取最新更新数据
     */
    private fun getLatestUpdateData() {
        // Launched from initLatestUpdate after latestUpdateAdapter is assigned, which the result
        // handling relies on.
        viewLifecycleOwner.lifecycleScope.launch {  // 视图销毁时取消加载
            // 在IO线程执行网络请求
            withContext(Dispatchers.IO) {
                // 调用API接口获取最新更新数据
                loadLatestUpdateData()
            }
        }
    }

    /**
     * 加载本地最新更新数据（模拟）
     */
    private fun loadLocalLatestUpdateData() {
        // 模拟数据
        val mockData = listOf(
            BookItemBean(
                id = "local_1",
                name = "日常小确幸",
                title = "日常小确幸",
                desc = "今天小美又遇到了什么有趣的事情呢?让我们一起来看看吧!",
                coverUrl = "",
                status = "最新更新",
                isUpdate = true,
                tags = emptyList(),
                lastUpdateInfo = "第45话更新"
            ),
            BookItemBean(
                id = "local_2",
                name = "午夜惊魂",
                title = "午夜惊魂",
                desc = "废弃医院的秘密终于要揭晓了,主角们能否安全逃脱?",
                coverUrl = "",
                status = "最新更新",
                isUpdate = true,
                tags = emptyList(),
                lastUpdateInfo = "第23话更新"
            ),
            BookItemBean(
                id = "local_3",
                name = "爆笑校园",
                title = "爆笑校园",
                desc = "新来的转学生竟然有超能力?这下班级要热闹了!",
                coverUrl = "",
                status = "最新更新",
                isUpdate = true,
                tags = emptyList(),
                lastUpdateInfo = "第128话更新"
            )
        )

        // 更新缓存
        latestUpdateBooks.clear()
        // The fallback pool holds three items, so the displayed list shows all three in random
        // order. No cover URL is built for these ids.
        latestUpdateBooks.addAll(mockData)

        // 从完整数据中随机选择6条用于显示
        val randomSelected = getRandomItems(latestUpdateBooks, 6)
        displayedLatestUpdateBooks.clear()
        displayedLatestUpdateBooks.addAll(randomSelected)

        // 更新适配器
        latestUpdateAdapter.updateData(displayedLatestUpdateBooks)
    }

    /**
     * 获取最新更新series封面URL
     */
    private fun getLatestUpdateSeriesThumbnail(seriesId: String) {
        // Same URL pattern as the banner and recommended covers, applied here to
        // latestUpdateBooks.
        val thumbnailUrl = "${SerialConfig.apiBaseUrl}/api/v1/series/${seriesId}/thumbnail"

        Log.d("AllFragment", "设置最新更新封面URL: $thumbnailUrl for seriesId: $seriesId")

        // 更新最新更新列表中对应书籍的封面URL
        latestUpdateBooks.forEach { book ->
            if (book.id == seriesId) {
                book.coverUrl = thumbnailUrl
                Log.d("AllFragment", "已更新最新更新 ${book.name} 的封面URL: $thumbnailUrl")

                // 刷新适配器
                latestUpdateAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 获取最新更新series详情
     */
    private fun getLatestUpdateSeriesDetail(seriesId: String) {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
        }
    }


    /**
     * The fetch coroutines end with the view lifecycle scope, but the banner timer does not, so it
     * is stopped explicitly here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopBannerAutoScroll()
    }

    /**
     * 调用API获取轮播图数据：最新更新列表的前3个系列
     */
    private suspend fun loadBannerData() {
        try {
            // Only the first three series are kept, matching the three indicator dots. This is a
            // separate request to the same endpoint the latest-update grid uses.
            val series = fetchSeriesList("/api/v1/series/latest").take(3)
            // 列表与适配器只在主线程修改
            withContext(Dispatchers.Main) {
                // 视图已销毁时不再启动轮播（onDestroyView 已停止旧的轮播）
                if (view == null) return@withContext
                // The banner list is replaced wholesale and only on the main thread, where the
                // pager adapter reads it.
                bannerBooks.clear()
                bannerBooks.addAll(series)
                bannerAdapter.notifyDataSetChanged()
                // Each cover assignment triggers another full adapter refresh after the one just
                // above.
                bannerBooks.forEach { getSeriesThumbnail(it.id) }
                // Resets the highlight to the first dot; the pager's current item is not moved
                // here.
                currentBannerIndex = 0
                updateIndicator(currentBannerIndex)
                // The timer starts only once data has arrived, so an empty or failed load never
                // auto-scrolls.
                startBannerAutoScroll()
            }
        } catch (e: Exception) {
            // On failure the banner stays empty, updateIndicator is never called and no timer
            // starts.
            Log.e("AllFragment", "获取轮播图数据失败: ${e.message}")
        }
    }

    /**
     * 调用API获取火热推荐数据：全部系列作为推荐池，随机展示6条
     */
    private suspend fun loadRecommendData() {
        try {
            // Uses the full series endpoint, not the latest one, as the recommendation pool.
            val series = fetchSeriesList("/api/v1/series")
            withContext(Dispatchers.Main) {
                recommendBooks.clear()
                recommendBooks.addAll(series)
                recommendBooks.forEach { getRecommendSeriesThumbnail(it.id) }
                // The random pick happens after the covers are set, so the displayed items already
                // carry their URLs.
                refreshRandomRecommendBooks()
            }
        } catch (e: Exception) {
            // Unlike the latest-updates section, there is no local fallback, so the recommended
            // grid stays empty.
            Log.e("AllFragment", "获取推荐数据失败: ${e.message}")
        }
    }

    /**
     * 调用API获取最新更新数据：最新列表作为数据池，随机展示6条；请求失败时改用本地数据
     */
    private suspend fun loadLatestUpdateData() {
        try {
            // Keeps the whole latest list as the pool, while the banner uses only its first three.
            val series = fetchSeriesList("/api/v1/series/latest")
            withContext(Dispatchers.Main) {
                latestUpdateBooks.clear()
                latestUpdateBooks.addAll(series)
                latestUpdateBooks.forEach { getLatestUpdateSeriesThumbnail(it.id) }
                refreshRandomLatestUpdateBooks()
            }
        } catch (e: Exception) {
            Log.e("AllFragment", "获取最新更新数据失败，使用本地数据: ${e.message}")
            withContext(Dispatchers.Main) {
                // The fallback runs on Main because it refills lists and the adapter.
                loadLocalLatestUpdateData()
            }
        }
    }

    /**
     * Left empty; all loading is started from initView.
     */
    override fun initData() {

    }
}

/*
 * Shows the user's reading history and favourite comics under two tabs, both stored in
 * SharedPreferences as Gson JSON. The load functions refill two in-place lists. updateContent then
 * shows either the RecyclerView with the current tab's adapter or the empty-state layout with a
 * message for that tab. History entries are checked on load against stored reading progress and
 * the cached chapter list, and written back when they differ. switchTab and updateContent act only
 * once both adapters exist, and onResume reloads everything so progress made in the reader appears
 * on return.
 */
package com.selvarix.mtx.collect

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvarix.mtx.R
import com.selvarix.mtx.base.EngineFragment
import com.selvarix.mtx.databinding.FragmentClassBinding
import com.selvarix.mtx.homepage.ComicDetailActivity
import com.selvarix.mtx.homepage.ReaderActivity
import com.selvarix.mtx.homepage.bean.BookItemBean
import com.selvarix.mtx.splash.MainActivity

class ClassFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {

    /** 当前选中的 Tab：0=历史、1=收藏 */
    private var currentTab = 0

    /**
     * Both lists are vals filled in place with clear and addAll, so they keep their identity
     * across reloads.
     */
    private val historyList = mutableListOf<ReadingHistoryItem>()
    private val collectionList = mutableListOf<BookItemBean>()

    /**
     * Created in setupRecyclerView; before that, switchTab only records the tab and updateContent
     * returns at once.
     */
    private lateinit var historyAdapter: HistoryAdapter
    private lateinit var collectionAdapter: CollectionAdapter

    /**
     * setupRecyclerView must run before setupTabs, because the switchTab(0) call in setupTabs
     * styles the tabs and attaches an adapter only once both adapters exist.
     */
    override fun initView() {
        setupEmptyState()
        setupRecyclerView()
        setupTabs()
    }

    override fun initData() {
        loadHistoryList()
        loadCollectionList()
        // Guarded because initData does not create the adapters; when they exist, the freshly
        // loaded lists are shown.
        if (::historyAdapter.isInitialized && ::collectionAdapter.isInitialized) {
            updateContent()
        }
    }

    private fun setupTabs() {
        binding.tvHistoryTab.setOnClickListener { switchTab(0) }
        binding.tvCollectionTab.setOnClickListener { switchTab(1) }
        // 初始状态
        switchTab(0)
    }

    /**
     * Tab 0 shows history as a vertical list, and any other value shows favourites as a two-column
     * grid; a new layout manager is created on every switch.
     */
    private fun switchTab(tab: Int) {
        currentTab = tab
        if (::historyAdapter.isInitialized && ::collectionAdapter.isInitialized) {
            if (tab == 0) {
                // 切换到历史
                binding.tvHistoryTab.setTextColor(resources.getColor(android.R.color.black, null))
                binding.tvCollectionTab.setTextColor(resources.getColor(android.R.color.darker_gray, null))
                moveIndicator(binding.tvHistoryTab)
                // 切换RecyclerView布局为垂直列表
                binding.rvContent.layoutManager = LinearLayoutManager(requireContext())
                binding.rvContent.adapter = historyAdapter
            } else {
                // 切换到收藏
                binding.tvHistoryTab.setTextColor(resources.getColor(android.R.color.darker_gray, null))
                binding.tvCollectionTab.setTextColor(resources.getColor(android.R.color.black, null))
                moveIndicator(binding.tvCollectionTab)
                // 切换RecyclerView布局为网格
                binding.rvContent.layoutManager = GridLayoutManager(requireContext(), 2)
                binding.rvContent.adapter = collectionAdapter
            }
            updateContent()
        }
    }

    /** 将下划线指示器移动到对应 TextView 正下方 */
    private fun moveIndicator(textView: View) {
        // Posted so that left and width are read after layout; before the first layout pass both
        // are 0.
        binding.viewIndicator.post {
            val translationX = textView.left.toFloat()
            val width = textView.width.toFloat()
            // 指示器宽度为文本宽度的 60%，居中显示
            binding.viewIndicator.layoutParams.width = (width * 0.6f).toInt()
            // Reassigning the same params object makes the view request layout, so the new width
            // takes effect.
            binding.viewIndicator.layoutParams = binding.viewIndicator.layoutParams
            // Centres the indicator under the tab: with left 100 and width 200, the indicator is
            // 120 wide and x = 100 + 100 - 60 = 140.
            binding.viewIndicator.x = translationX + width / 2 - binding.viewIndicator.layoutParams.width / 2
            binding.viewIndicator.visibility = View.VISIBLE
        }
    }

    private fun setupRecyclerView() {
        historyAdapter = HistoryAdapter(
            historyList,
            onItemClick = { item ->
                // 点击历史漫画，跳转到漫画详情页（与收藏页保持一致）
                val totalChapters = getTotalChapters(item.bookId)
                val bookItemBean = BookItemBean(
                    id = item.bookId,
                    bookName = item.bookName,
                    title = item.bookName,
                    author = "",
                    coverUrl = item.coverUrl,
                    chaptersCount = if (totalChapters > 0) totalChapters.toString() else "0"
                )
                ComicDetailActivity.start(requireContext(), bookItemBean)
            }
        )

        collectionAdapter = CollectionAdapter(
            collectionList,
            onItemClick = { bookItemBean ->
                // 点击收藏的漫画，跳转到漫画详情页
                ComicDetailActivity.start(requireContext(), bookItemBean)
            },
            onContinueClick = { bookItemBean ->
                // 点击继续阅读，跳转到阅读器
                ReaderActivity.start(requireContext(), bookItemBean)
            }
        )
    }

    /** 从 SharedPreferences 加载历史记录列表，并根据实际阅读进度更新最后阅读章节 */
    private fun loadHistoryList() {
        // A failure while reading or parsing leaves historyList as it was, since it is cleared
        // only after the whole list has loaded.
        try {
            val sp = requireContext().getSharedPreferences("reading_history", Context.MODE_PRIVATE)
            val gson = Gson()
            val json = sp.getString("history_list", null)
            val type = object : TypeToken<MutableList<ReadingHistoryItem>>() {}.type
            val loadedList: MutableList<ReadingHistoryItem> = if (json != null) {
                gson.fromJson(json, type)
            } else {
                mutableListOf()
            }
            var needsUpdate = false
            for (i in loadedList.indices) {
                val item = loadedList[i]
                val lastChapterNumber = getLastReadChapter(item.bookId)
                // 有阅读进度且与记录不一致时更新
                if (lastChapterNumber.isNotEmpty() && lastChapterNumber != item.lastReadChapter) {
                    loadedList[i] = item.copy(lastReadChapter = lastChapterNumber)
                    needsUpdate = true
                }
            }
            // 如果需要更新，写回 SharedPreferences
            if (needsUpdate) {
                // Written back only when at least one entry changed.
                sp.edit().putString("history_list", gson.toJson(loadedList)).apply()
            }
            historyList.clear()
            historyList.addAll(loadedList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 通过漫画ID获取最后阅读的章节编号 */
    private fun getLastReadChapter(seriesId: String): String {
        // Progress stores only a chapter id under book_<id>, and the cached list under series_<id>
        // turns it into a chapter number. For example, progress c42 with a cached
        // ChapterInfo("c42", "12") yields "12". Missing progress, a missing cache, an id absent
        // from the cache or any exception all give an empty string.
        try {
            val sp = requireContext().getSharedPreferences("reading_progress", Context.MODE_PRIVATE)
            val key = "book_$seriesId"
            val chapterId = sp.getString(key, null) ?: return ""
            val cacheSp = requireContext().getSharedPreferences("chapter_list_cache", Context.MODE_PRIVATE)
            val cachedJson = cacheSp.getString("series_$seriesId", null)
            if (cachedJson != null) {
                val type = object : TypeToken<List<ChapterInfo>>() {}.type
                val chapters = Gson().fromJson<List<ChapterInfo>>(cachedJson, type)
                val chapter = chapters.firstOrNull { it.id == chapterId }
                return chapter?.number ?: ""
            }
            return ""
        } catch (e: Exception) {
            return ""
        }
    }

    /** 获取漫画的总章节数 */
    private fun getTotalChapters(seriesId: String): Int {
        // The total is the size of the cached chapter list for the series; no cache or a parse
        // error gives 0.
        return try {
            val cacheSp = requireContext().getSharedPreferences("chapter_list_cache", Context.MODE_PRIVATE)
            val cachedJson = cacheSp.getString("series_$seriesId", null)
            if (cachedJson != null) {
                val type = object : TypeToken<List<ChapterInfo>>() {}.type
                val chapters = Gson().fromJson<List<ChapterInfo>>(cachedJson, type)
                chapters.size
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }
    }

    /** 从 SharedPreferences 加载收藏列表 */
    private fun loadCollectionList() {
        // Same pattern as history but without the progress check: a failed parse keeps the
        // previous favourites, and a missing key gives an empty list.
        try {
            val sp = requireContext().getSharedPreferences("fav_books", Context.MODE_PRIVATE)
            val gson = Gson()
            val json = sp.getString("fav_list", null)
            val type = object : TypeToken<MutableList<BookItemBean>>() {}.type
            val loadedList: MutableList<BookItemBean> = if (json != null) {
                gson.fromJson(json, type)
            } else {
                mutableListOf()
            }
            collectionList.clear()
            collectionList.addAll(loadedList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The button is looked up by id inside the empty-state layout; if it is absent, no listener is
     * attached.
     */
    private fun setupEmptyState() {
        // 点击按钮，切换到 MainActivity 的第一个 Tab
        binding.layoutEmptyState.findViewById<View>(R.id.btn_discover)?.setOnClickListener {
            MainActivity.switchToTab(0)
        }
    }

    private fun updateContent() {
        if (!::historyAdapter.isInitialized || !::collectionAdapter.isInitialized) {
            return
        }
        // Only the current tab's list is checked, so the empty state can show while the other
        // tab's list holds data.
        val isEmpty = if (currentTab == 0) historyList.isEmpty() else collectionList.isEmpty()
        if (isEmpty) {
            binding.rvContent.visibility = View.GONE
            binding.layoutEmptyState.visibility = View.VISIBLE
            // 根据当前 Tab 更新空状态提示文字
            val emptyText = if (currentTab == 0) "还没有阅读过任何漫画哦~" else "还没有收藏过任何漫画哦~"
            binding.layoutEmptyState.findViewById<TextView>(R.id.tv_empty_message)?.text = emptyText
        } else {
            binding.rvContent.visibility = View.VISIBLE
            binding.layoutEmptyState.visibility = View.GONE
            if (currentTab == 0) {
                // The whole list is refreshed because the load functions replace every entry
                // rather than changing single items.
                historyAdapter.notifyDataSetChanged()
            } else {
                collectionAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 页面可见时刷新历史、收藏和阅读进度（因为阅读后返回需要更新）
        loadHistoryList()
        loadCollectionList()
        // switchTab is not called again here, so the layout manager and adapter stay as they were;
        // only the data and visibility are refreshed.
        updateContent()
    }
}

/*
 * Shows one grid tab of the home page: the type argument picks which series list to fetch and how
 * to order it, and the results appear three across. newInstance stores the type in arguments.
 * onViewCreated builds the adapter over the fragment's own books list and then calls loadBooks.
 * loadBooks fetches off the main thread, rewrites each cover URL, replaces the list's contents and
 * then tells the adapter. Tapping an item opens that comic's detail screen.
 */
package com.selvarix.mtx.homepage.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.mtx.R
import com.selvarix.mtx.homepage.ComicDetailActivity
import com.selvarix.mtx.homepage.RecommendBookAdapter
import com.selvarix.mtx.homepage.bean.BookItemBean
import com.selvarix.mtx.homepage.fetchSeriesList
import com.selvarix.mtx.splash.SerialConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description: 首页分类Tab（1 全部、2 最新、3 热门），三列网格展示接口中的系列
 */
class BaseHomeFragment : Fragment(R.layout.fragment_tab_content) {

    companion object {
        private const val ARG_TYPE = "type"

        /**
         * @param type 1 全部（按名称）, 2 最新（最近更新在前）, 3 热门（话数最多在前）
         */
        fun newInstance(type: Int) = BaseHomeFragment().apply {
            // Kept in arguments so the type survives the system recreating the fragment.
            arguments = Bundle().apply { putInt(ARG_TYPE, type) }
        }
    }

    /**
     * The adapter is built over this list, and loadBooks changes it in place rather than swapping
     * in a new one.
     */
    private val books = mutableListOf<BookItemBean>()
    private lateinit var bookAdapter: RecommendBookAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bookAdapter = RecommendBookAdapter(books) { book ->
            // 打开漫画详情
            ComicDetailActivity.start(requireContext(), book)
        }
        view.findViewById<RecyclerView>(R.id.rv_tab_content).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = bookAdapter
        }
        // Falls back to 1 (all series) when no arguments were set.
        loadBooks(arguments?.getInt(ARG_TYPE) ?: 1)
    }

    /**
     * 在IO线程请求列表，主线程刷新网格；请求失败时网格保持为空
     */
    private fun loadBooks(type: Int) {
        // Tied to the view's lifecycle, so the job is cancelled when the view is destroyed and
        // never updates an adapter whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                try {
                    // Any type other than 2 or 3, including 1, fetches the plain list.
                    when (type) {
                        2 -> fetchSeriesList("/api/v1/series/latest")
                        // 稳定排序：话数相同的保持名称顺序
                        3 -> fetchSeriesList("/api/v1/series").sortedByDescending { it.chaptersCount.toInt() }
                        else -> fetchSeriesList("/api/v1/series")
                    }
                } catch (e: Exception) {
                    // Any exception thrown while fetching or sorting ends up here, so the tab
                    // shows an empty grid instead of crashing.
                    Log.e("BaseHomeFragment", "获取分类数据失败(type=$type): ${e.message}")
                    emptyList()
                }
            }
            // Replaces whatever cover came from the server with a thumbnail path built from the
            // id; for example, id "42" becomes {apiBaseUrl}/api/v1/series/42/thumbnail. This runs
            // on the main thread after the IO block returns.
            list.forEach { it.coverUrl = "${SerialConfig.apiBaseUrl}/api/v1/series/${it.id}/thumbnail" }
            // Clearing before adding makes a reload replace the old items instead of appending to
            // them.
            books.clear()
            books.addAll(list)
            bookAdapter.updateData(books)
        }
    }
}

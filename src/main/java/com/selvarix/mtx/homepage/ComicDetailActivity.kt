package com.selvarix.mtx.homepage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvarix.mtx.R
import com.selvarix.mtx.base.throttleClick
import com.selvarix.mtx.databinding.ActivityComicDetailBinding
import com.selvarix.mtx.homepage.bean.BookBean
import com.selvarix.mtx.homepage.bean.BookItemBean
import com.selvarix.mtx.splash.SerialConfig
import com.selvarix.mtx.utils.ImageLoadUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 漫画详情页：封面、名称、简介、章节网格，收藏与开始阅读。
 */
class ComicDetailActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_BOOK = "book"

        @JvmStatic
        fun start(context: Context, book: BookItemBean) {
            context.startActivity(Intent(context, ComicDetailActivity::class.java).putExtra(EXTRA_BOOK, book))
        }
    }

    private lateinit var binding: ActivityComicDetailBinding
    private lateinit var book: BookItemBean

    // 按话数排好序的章节；只在加载完成时填充一次，ChapterAdapter 持有同一个列表
    private val chapterList = mutableListOf<BookBean>()

    private val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comic_detail)
        book = intent.getSerializableExtra(EXTRA_BOOK) as? BookItemBean ?: BookItemBean()
        initView()
        loadChapters()
    }

    private fun initView() {
        binding.ivBack.throttleClick { finish() }

        // 封面取系列缩略图接口
        ImageLoadUtil.showImgWithDefault(binding.ivCover, thumbnailUrl())
        binding.tvTitle.text = book.name.ifEmpty { book.title }.ifEmpty { book.bookName }
        binding.tvDesc.text = book.desc
        binding.tvChapterCount.text = "共 ${book.chaptersCount} 话"

        binding.rvChapterList.layoutManager = GridLayoutManager(this, 4)
        binding.rvChapterList.adapter = ChapterAdapter(chapterList) { chapter ->
            // 点击章节，从该话开始阅读
            ReaderActivity.start(this, book, chapter.id)
        }

        binding.btnStartRead.throttleClick {
            // 有阅读进度时续读上次的章节，否则从第一话开始
            val lastReadId = getSharedPreferences("reading_progress", Context.MODE_PRIVATE)
                .getString("book_${book.id}", null)
            ReaderActivity.start(this@ComicDetailActivity, book, lastReadId ?: chapterList.firstOrNull()?.id)
        }

        updateFavIcon(loadFavList().any { it.id == book.id })
        binding.ivFav.throttleClick { toggleFav() }
    }

    private fun thumbnailUrl() = "${SerialConfig.apiBaseUrl}/api/v1/series/${book.id}/thumbnail"

    /** 在IO线程拉取章节列表，回到主线程排序展示 */
    private fun loadChapters() {
        lifecycleScope.launch {
            val books = withContext(Dispatchers.IO) { fetchSeriesBookList(book.id, 0, 2000) }
            if (books.isEmpty()) {
                Toast.makeText(this@ComicDetailActivity, "暂无章节或加载失败", Toast.LENGTH_SHORT).show()
                return@launch
            }
            chapterList.addAll(books.sortedWith(ChapterNumberComparator()))
            binding.rvChapterList.adapter?.notifyDataSetChanged()
            binding.tvChapterCount.text = "共 ${chapterList.size} 话"
            cacheChapterList(book.id, chapterList)
        }
    }

    private fun loadFavList(): MutableList<BookItemBean> {
        return try {
            val json = getSharedPreferences("fav_books", Context.MODE_PRIVATE).getString("fav_list", null)
            val type = object : TypeToken<MutableList<BookItemBean>>() {}.type
            json?.let { gson.fromJson<MutableList<BookItemBean>>(it, type) } ?: mutableListOf()
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    /** 收藏切换：收藏时加入一次，取消时按 id 移除 */
    private fun toggleFav() {
        val favList = loadFavList()
        val isFav = favList.none { it.id == book.id }
        if (isFav) {
            // 书架收藏页显示 name 和 coverUrl：缺少时存详情页显示的名称和缩略图地址
            favList.add(book.copy(name = binding.tvTitle.text.toString(), coverUrl = book.coverUrl.ifEmpty { thumbnailUrl() }))
        } else {
            favList.removeAll { it.id == book.id }
        }
        getSharedPreferences("fav_books", Context.MODE_PRIVATE).edit()
            .putString("fav_list", gson.toJson(favList)).apply()
        updateFavIcon(isFav)
    }

    private fun updateFavIcon(isFav: Boolean) {
        binding.ivFav.setImageResource(if (isFav) R.mipmap.liked else R.mipmap.like)
    }
}

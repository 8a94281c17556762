/*
 * Binds a list of BookItemBean into RecyclerView rows showing cover, title, a date and reading
 * progress, and passes row taps and continue-button taps to the two callbacks along with that
 * row's item. Progress is worked out on each bind from two SharedPreferences files.
 * "reading_progress" gives the last-read chapter id under book_<id>, and "chapter_list_cache"
 * gives a JSON ChapterInfo list under series_<id>, where that id is looked up to find its number.
 * A missing entry or any failure along the way yields an empty string, which the row shows as not
 * started.
 */
package com.selvarix.mtx.collect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.csdn.roundview.RoundImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvarix.mtx.R
import com.selvarix.mtx.homepage.bean.BookItemBean
import com.selvarix.mtx.utils.ImageLoadUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CollectionAdapter(
    private val collectionList: List<BookItemBean>,
    private val onItemClick: (BookItemBean) -> Unit,
    private val onContinueClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_collection, parent, false)
        return CollectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val item = collectionList[position]
        holder.bind(item)
        // Listeners are set again on every bind because holders are recycled, so each closure
        // captures the item for this position.
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
        holder.btnContinue.setOnClickListener {
            onContinueClick(item)
        }
    }

    override fun getItemCount(): Int = collectionList.size

    class CollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivCover: RoundImageView = itemView.findViewById(R.id.iv_cover)
        private val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvProgress: TextView = itemView.findViewById(R.id.tv_progress)
        /**
         * Left public so onBindViewHolder can attach the continue listener, while the other views
         * stay private to bind.
         */
        val btnContinue: TextView = itemView.findViewById(R.id.btn_continue)

        fun bind(item: BookItemBean) {
            // 显示封面
            ImageLoadUtil.showImgWithDefault(ivCover, item.coverUrl)

            // 显示书名
            tvTitle.text = item.name

            // 显示收藏日期（使用当前日期）
            val dateFormat = SimpleDateFormat("MM.dd", Locale.getDefault())
            // Formats the date at bind time rather than a stored value, so 5 March becomes
            // "03.05".
            tvDate.text = dateFormat.format(Date())

            // 显示阅读进度
            val lastReadChapter = getLastReadChapter(item.id)
            if (lastReadChapter.isNotEmpty()) {
                // A numeric number such as "12" shows as 第12话, and anything else, such as "12.5",
                // is shown as stored.
                val chapterNumber = lastReadChapter.toIntOrNull()
                if (chapterNumber != null) {
                    tvProgress.text = "阅读至第${chapterNumber}话"
                } else {
                    tvProgress.text = "阅读至$lastReadChapter"
                }
            } else {
                tvProgress.text = "未开始阅读"
            }
        }

        /**
         * Does two lookups, each returning "" when absent: first the last-read chapter id, then
         * that chapter's number within the cached chapter list.
         */
        private fun getLastReadChapter(seriesId: String): String {
            return try {
                val prefs = itemView.context.getSharedPreferences("reading_progress", Context.MODE_PRIVATE)
                val lastReadChapterId = prefs.getString("book_$seriesId", null)

                if (lastReadChapterId != null) {
                    // 从缓存的章节列表中查找章节编号
                    val chaptersPrefs = itemView.context.getSharedPreferences("chapter_list_cache", Context.MODE_PRIVATE)
                    val chaptersJson = chaptersPrefs.getString("series_$seriesId", null)

                    if (chaptersJson != null) {
                        val gson = Gson()
                        // TypeToken keeps the List<ChapterInfo> element type, which Gson needs
                        // despite erasure.
                        val type = object : TypeToken<List<ChapterInfo>>() {}.type
                        val chapters = gson.fromJson<List<ChapterInfo>>(chaptersJson, type)

                        // Takes the first entry whose id matches, and gives "" if none does.
                        val currentChapter = chapters.find { it.id == lastReadChapterId }
                        currentChapter?.number ?: ""
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            } catch (e: Exception) {
                ""
            }
        }
    }
}

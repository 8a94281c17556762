/*
 * Binds ReadingHistoryItem rows with cover, title, last read time and a chapter progress bar, and
 * passes row taps to onItemClick. The percentage divides the stored chapter number by the number
 * of entries in the cached JSON chapter list, found in "chapter_list_cache" under series_<bookId>.
 * When that count is unavailable or the chapter is not numeric, the bar is fixed at 50. An empty
 * chapter gives 0 with the not-started text.
 */
package com.selvarix.mtx.collect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.csdn.roundview.RoundImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvarix.mtx.R
import com.selvarix.mtx.utils.ImageLoadUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistoryAdapter(
    private val historyList: List<ReadingHistoryItem>,
    private val onItemClick: (ReadingHistoryItem) -> Unit
) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history, parent, false)
        return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = historyList[position]
        holder.bind(item)
        // Reassigned on each bind because holders are reused, so the lambda captures this
        // position's item.
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int = historyList.size

    class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivCover: RoundImageView = itemView.findViewById(R.id.iv_cover)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvLastReadTime: TextView = itemView.findViewById(R.id.tv_last_read_time)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        private val tvChapter: TextView = itemView.findViewById(R.id.tv_chapter)

        fun bind(item: ReadingHistoryItem) {
            // 显示封面
            ImageLoadUtil.showImgWithDefault(ivCover, item.coverUrl)

            // 显示书名
            tvTitle.text = item.bookName

            // 显示上次阅读时间
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            // lastReadTime is read as epoch milliseconds and formatted in the device's default
            // time zone.
            val timeStr = dateFormat.format(Date(item.lastReadTime))
            tvLastReadTime.text = "上次阅读: $timeStr"

            // 计算进度
            if (item.lastReadChapter.isNotEmpty()) {
                val chapterNumber = item.lastReadChapter.toIntOrNull()
                if (chapterNumber != null) {
                    // 尝试获取总章节数来计算真实进度
                    val totalChapters = getTotalChapters(item.bookId)
                    // A zero total means the cache is missing or unreadable, so the division is
                    // skipped, which also avoids dividing by zero.
                    if (totalChapters > 0) {
                        // Gives an integer percent, truncated: chapter 7 of 20 gives 700 / 20 =
                        // 35, and chapter 25 of 20 gives 125, capped to 100.
                        val progress = (chapterNumber * 100 / totalChapters).coerceAtMost(100)
                        progressBar.progress = progress
                        // Reaching or passing the total shows the finished text instead of the
                        // chapter.
                        if (progress >= 100) {
                            tvChapter.text = "已看完"
                        } else {
                            tvChapter.text = "第${chapterNumber}话"
                        }
                    } else {
                        // 无法获取总章节数，显示当前章节
                        tvChapter.text = "第${chapterNumber}话"
                        progressBar.progress = 50  // 默认显示半进度
                    }
                } else {
                    // 章节编号不是数字
                    tvChapter.text = item.lastReadChapter
                    // Non-numeric chapters such as "12.5" are shown as stored, with the same fixed
                    // half bar.
                    progressBar.progress = 50
                }
            } else {
                tvChapter.text = "未开始"
                progressBar.progress = 0
            }
        }

        /**
         * Returns the number of cached chapters for the series, or 0 when nothing is cached or
         * parsing throws.
         */
        private fun getTotalChapters(seriesId: String): Int {
            return try {
                val prefs = itemView.context.getSharedPreferences("chapter_list_cache", Context.MODE_PRIVATE)
                val chaptersJson = prefs.getString("series_$seriesId", null)

                if (chaptersJson != null) {
                    val gson = Gson()
                    val type = object : TypeToken<List<ChapterInfo>>() {}.type
                    val chapters = gson.fromJson<List<ChapterInfo>>(chaptersJson, type)
                    // Counts entries, so the total is the list length, not the highest chapter
                    // number.
                    chapters.size
                } else {
                    0
                }
            } catch (e: Exception) {
                0
            }
        }
    }
}

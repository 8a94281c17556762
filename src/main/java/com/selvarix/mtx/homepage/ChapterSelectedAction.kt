/*
 * Handles a picked chapter: it switches the activity to that book, resets to page 1, records the
 * chapter's index in the sorted list, refreshes the title and chapter label, and saves the
 * last-read book when a series is set. It then loads the first page image and updates the page
 * info.
 */
package com.selvarix.mtx.homepage

import com.selvarix.mtx.homepage.bean.BookBean

internal class ChapterSelectedAction(
  private val activity: ReaderActivity,
  private val sorted: List<BookBean>,
) : (BookBean) -> Unit {
  override fun invoke(bookBean: BookBean) {
    activity.currentBookId = bookBean.id
    activity.totalPages = bookBean.media.pagesCount
    activity.currentPage = 1
    // indexOfFirst yields -1 when the chosen book is absent from sorted.
    val newIndex = sorted.indexOfFirst { it.id == bookBean.id }
    activity.currentChapterIndex = newIndex
    val chapterText = "第${bookBean.number}话"
    val title = if (activity.currentBookName.isNotBlank()) {
      activity.currentBookName
    } else {
      // 回退到tv_reader_title控件的文本
      activity.binding.tvReaderTitle.text?.toString() ?: ""
    }
    activity.binding.tvReaderTitle.text = title
    // 同步更新tv_chapter_number的文本（应该始终显示"第X话"格式）
    // tvChapterNumber 为 lateinit，尚未初始化时跳过
    val chapterNumberView = try {
      activity.tvChapterNumber
    } catch (e: UninitializedPropertyAccessException) {
      null
    }
    chapterNumberView?.setText(chapterText)
    // 保存当前阅读系列和书籍ID
    if (activity.currentSeriesId.isNotEmpty()) {
      activity.saveLastReadBookId(activity.currentSeriesId, activity.currentBookId)
    }
    activity.loadBookPageImage(activity.currentBookId, 1)
    activity.updatePageInfo()
  }
}

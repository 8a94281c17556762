/*
 * Shows one row per book, in the order the list is given. Each row's title is that entry's number
 * field, and a tap passes the entry to the callback.
 */
package com.selvarix.mtx.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.mtx.R
import com.selvarix.mtx.homepage.bean.BookBean

class ChapterAdapter(
    private val bookSortedList: List<BookBean>,
    private val onChapterClick: (BookBean) -> Unit
) : RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder>() {

    class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvChapterTitle: TextView = itemView.findViewById(R.id.tv_chapter_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chapter, parent, false)
        return ChapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        val book = bookSortedList[position]
        holder.tvChapterTitle.text = book.number

        // The listener is set on each bind, so a recycled row reports the book now at its
        // position.
        holder.itemView.setOnClickListener {
            onChapterClick(book)
        }
    }

    /**
     * The count follows the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = bookSortedList.size
}

/*
 * Shows a book's chapters as a list of "第N话" titles built from each bean's number, and highlights
 * the row whose id equals the selected id. A click moves the selection to that chapter, rebinds
 * every row so only it is drawn selected and white, then passes the bean to the caller's callback.
 */
package com.selvarix.mtx.homepage

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selvarix.mtx.R
import com.selvarix.mtx.homepage.bean.BookBean

class ReaderChapterAdapter(
    private val bookSortedList: List<BookBean>,
    private var selectedBookId: String?,
    private val onChapterClick: (BookBean) -> Unit
) : RecyclerView.Adapter<ReaderChapterAdapter.VH>() {

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_chapter_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_chapter_reader, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val bean = bookSortedList[position]
        holder.title.text = "第${bean.number}话"
        val isSelected = bean.id == selectedBookId
        holder.title.isSelected = isSelected
        holder.title.setTextColor(if (isSelected) Color.WHITE else 0xFF222222.toInt())
        holder.itemView.setOnClickListener {
            selectedBookId = bean.id
            // The position of the previously selected row is not kept, so the whole list is
            // rebound to clear its highlight.
            notifyDataSetChanged()
            onChapterClick(bean)
        }
    }

    override fun getItemCount(): Int = bookSortedList.size
}

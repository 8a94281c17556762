/*
 * Feeds a list of recommended books into a RecyclerView, one card per book with its title, cover,
 * episode count and a made-up watch count. updateData replaces the whole list and redraws every
 * row. addData builds a new combined list and announces only the inserted range, so existing rows
 * keep their views. Clicks go to the optional listener with the bound book.
 */
package com.selvarix.mtx.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selvarix.mtx.R
import com.selvarix.mtx.homepage.bean.BookItemBean
import com.selvarix.mtx.utils.ImageLoadUtil

class RecommendBookAdapter(
    private var bookList: List<BookItemBean>,
    private val onItemClickListener: ((BookItemBean) -> Unit)? = null
) : RecyclerView.Adapter<RecommendBookAdapter.RecommendBookViewHolder>() {

    class RecommendBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivBookCover: ImageView = itemView.findViewById(R.id.iv_book_cover)
        private val tvBookTitle: TextView = itemView.findViewById(R.id.tv_book_title)
        private val tvViewCount: TextView = itemView.findViewById(R.id.tv_view_count)
        private val tvWatchCount: TextView = itemView.findViewById(R.id.tv_watch_count)

        fun bind(book: BookItemBean) {
            // The name wins, and title is shown only when name is empty.
            tvBookTitle.text = book.name.ifEmpty { book.title }
            // A new value is drawn on every bind, so the same book can show a different count
            // after scrolling or a refresh.
            tvWatchCount.text = generateViewCount()
            tvViewCount.text = "更新至${book.viewCount}集"
            if (book.coverUrl.isNotEmpty()) {
                ImageLoadUtil.showImgWithDefault(ivBookCover, book.coverUrl)
            } else {
                // Rows are recycled, so the placeholder must be set here. Otherwise the row would
                // keep the previous book's cover.
                ivBookCover.setImageResource(R.mipmap.ic_app)
            }
        }

        // Random display count between 1.0万 and 9.9万
        private fun generateViewCount(): String {
            // For example, 47 is divided by 10.0 to give 4.7, which prints as 4.7万.
            val count = (10..99).random() / 10.0
            return "%.1f万".format(count)
        }
    }

    fun updateData(newBookList: List<BookItemBean>) {
        bookList = newBookList
        notifyDataSetChanged()
    }

    fun addData(newBooks: List<BookItemBean>) {
        val startPosition = bookList.size
        bookList = bookList + newBooks
        notifyItemRangeInserted(startPosition, newBooks.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendBookViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recommendation, parent, false)
        return RecommendBookViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecommendBookViewHolder, position: Int) {
        val book = bookList[position]
        holder.bind(book)

        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(book)
        }
    }

    override fun getItemCount(): Int = bookList.size
}

/*
 * Supplies banner pages that cycle through a fixed list of books without end. Each bound page
 * shows the book's name and its cover, or the app icon when the cover URL is empty, and passes the
 * tapped book to the click callback.
 */
package com.selvarix.mtx.homepage

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.mtx.R
import com.selvarix.mtx.homepage.bean.BookItemBean
import com.selvarix.mtx.utils.ImageLoadUtil

class BannerViewPagerAdapter(
    private val bannerBooks: List<BookItemBean>,
    private val onItemClickListener: (BookItemBean) -> Unit
) : RecyclerView.Adapter<BannerViewPagerAdapter.BannerViewHolder>() {

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerImage: ImageView = itemView.findViewById(R.id.bannerImage)
        val bannerTitle: TextView = itemView.findViewById(R.id.tv_banner_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // 实现无限循环
        val actualPosition = position % bannerBooks.size
        // The adapter position is reduced modulo the list size, so with 3 books position 7 shows
        // index 1. getItemCount keeps the size nonzero whenever binding happens.
        val book = bannerBooks[actualPosition]

        Log.d("BannerViewPagerAdapter", "onBindViewHolder: position=$position, bookId=${book.id}, coverUrl=${book.coverUrl}, name=${book.name}")

        holder.bannerTitle.text = book.name

        // 加载图片
        if (book.coverUrl.isNotEmpty()) {
            Log.i("liu", "onBindViewHolder: "+book.coverUrl)
            ImageLoadUtil.showImgWithDefault(holder.bannerImage, book.coverUrl)
        } else {
            Log.i("liu", "onBindViewHolder: 2")

            holder.bannerImage.setImageResource(R.mipmap.ic_app)
        }

        // The listener is set again on every bind, so a recycled holder reports the book it now
        // shows.
        holder.itemView.setOnClickListener {
            onItemClickListener(book)
        }
    }

    override fun getItemCount(): Int {
        // A non-empty list reports Integer.MAX_VALUE items so the pages repeat. An empty list
        // reports 0, so the modulo above never runs with a zero divisor.
        return if (bannerBooks.isEmpty()) 0 else Integer.MAX_VALUE
    }
}

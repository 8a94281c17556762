/*
 * Side panel dialog that lists a book's chapters in a four-column grid beneath the book's title,
 * cover and chapter count. Its public fields carry all input: onSaveInstanceState writes all but
 * the callback into the Bundle, onCreate reads them back, and initView turns them into the header
 * and a ReaderChapterAdapter. Picking a chapter calls onChapterClick with that bean, if it is set,
 * then closes the dialog.
 */
package com.selvarix.mtx.homepage

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvarix.mtx.R
import com.selvarix.mtx.base.EngineDialogFragment
import com.selvarix.mtx.base.setMaxWidth
import com.selvarix.mtx.homepage.bean.BookBean
import com.selvarix.mtx.utils.ImageLoadUtil

class ReaderChaptersDialog : EngineDialogFragment<ViewDataBinding>(R.layout.dialog_reader_chapters) {

    var title: String = ""
    var coverUrl: String = ""
    var chapters: List<BookBean> = emptyList()
    var selectedBookId: String? = null
    var onChapterClick: ((BookBean) -> Unit)? = null

    /** A dialog the system rebuilds (rotation, restored process) gets its fields back; the host sets onChapterClick again. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            title = it.getString("title", "")
            coverUrl = it.getString("coverUrl", "")
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            chapters = it.getSerializable("chapters") as List<BookBean>
            selectedBookId = it.getString("selectedBookId")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("coverUrl", coverUrl)
        // chapters may be any List, so it is copied into an ArrayList, which is Serializable,
        // before it goes into the Bundle.
        outState.putSerializable("chapters", ArrayList(chapters))
        outState.putString("selectedBookId", selectedBookId)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { w ->
            val lp = w.attributes
            // The width is 280 dp turned into pixels. At a density of 2.0 the panel is 560 px
            // wide, full height, and pinned to the end edge.
            lp.width = (280 * resources.displayMetrics.density).toInt()
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.END
            w.attributes = lp
            // A transparent window background leaves only the layout's own background visible
            // around the panel.
            w.setBackgroundDrawableResource(android.R.color.transparent)
        }
        setMaxWidth(this, 280, 0, 1.0f)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_reader_chapters, container, false)
    }

    override fun initData() {}

    /**
     * The fields above must be assigned before the views are built, because they are read once
     * here and later changes are not shown; a rebuilt dialog has them back from onCreate.
     */
    override fun initView() {
        val ivClose = requireView().findViewById<ImageView>(R.id.iv_close)
        val ivCover = requireView().findViewById<ImageView>(R.id.iv_cover)
        val tvBookName = requireView().findViewById<TextView>(R.id.tv_book_name)
        val tvChapterCount = requireView().findViewById<TextView>(R.id.tv_chapter_count)
        val rvChapters = requireView().findViewById<RecyclerView>(R.id.rv_chapters)

        tvBookName.text = title
        tvChapterCount.text = "共 ${chapters.size} 话"
        ImageLoadUtil.showImgWithDefault(ivCover, coverUrl)

        rvChapters.layoutManager = GridLayoutManager(requireContext(), 4)
        // The adapter gets the list and selected id as they are now. The selection it tracks
        // afterwards stays inside the adapter and is never written back to selectedBookId, so it
        // is not saved.
        rvChapters.adapter = ReaderChapterAdapter(chapters, selectedBookId) { b ->
            onChapterClick?.invoke(b)
            // dismissAllowingStateLoss still closes the dialog after the host's state has been
            // saved, where dismiss would throw.
            dismissAllowingStateLoss()
        }

        ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }
}

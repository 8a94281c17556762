package com.selvarix.mtx.homepage

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.selvarix.mtx.homepage.bean.BookItemBean

// Compile-only skeleton (foundation): the detail developer rewrites this class.
class ComicDetailActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, book: BookItemBean) {
            context.startActivity(Intent(context, ComicDetailActivity::class.java).putExtra("book", book))
        }
    }
}

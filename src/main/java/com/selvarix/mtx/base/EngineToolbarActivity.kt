package com.selvarix.mtx.base

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selvarix.mtx.databinding.LayoutEngineToolbarBinding

/**
 * Activity with the layout_engine_toolbar bar above the bound content: `title = ...` shows in the
 * bar, and its actionLeft goes back.
 */
abstract class EngineToolbarActivity<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : AppCompatActivity() {

    lateinit var binding: B
    lateinit var actionbar: LayoutEngineToolbarBinding

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Children stack in inflate order: the bar first, then the content.
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val inflater = LayoutInflater.from(this)
        actionbar = LayoutEngineToolbarBinding.inflate(inflater, root, true)
        // Attached to root, so the content takes its layout params from the LinearLayout and sits
        // below the bar.
        binding = DataBindingUtil.inflate(inflater, layoutId, root, true)
        setContentView(root)
        actionbar.actionLeft.throttleClick { finish() }
        initView()
        initData()
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        // Setting a title before onCreate has set actionbar also reaches here; the guard skips the
        // bar then instead of throwing.
        if (::actionbar.isInitialized) actionbar.actionTitle.text = title
    }
}

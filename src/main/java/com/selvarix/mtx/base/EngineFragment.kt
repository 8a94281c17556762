package com.selvarix.mtx.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Fragment whose layout is bound to [B]; initView then initData run once the view exists.
 */
abstract class EngineFragment<B : ViewDataBinding>(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Unset until onViewCreated; initView and initData are the first places that can use it.
     */
    lateinit var binding: B

    abstract fun initView()

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fragment(layoutId) has already inflated the view; the !! throws if bind yields no
        // binding for it.
        binding = DataBindingUtil.bind(view)!!
        initView()
        initData()
    }
}

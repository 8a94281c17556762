package com.selvarix.mtx.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * DialogFragment on [layoutId]; initView then initData run once its view exists, whether this
 * class or a subclass inflates it.
 */
abstract class EngineDialogFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : DialogFragment() {

    /**
     * Set in onCreateView, or in onViewCreated for a subclass that inflates its own view; reading
     * it earlier throws.
     */
    lateinit var binding: B

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds only while binding is still unset; if bind returns null it stays unset and any
        // later read throws.
        if (!::binding.isInitialized) DataBindingUtil.bind<B>(view)?.let { binding = it }
        initView()
        initData()
    }
}

package com.selvarix.mtx.homepage.fragment

import androidx.fragment.app.Fragment
import com.selvarix.mtx.R

// Compile-only skeleton (foundation): the home developer rewrites this class.
class BaseHomeFragment : Fragment(R.layout.fragment_tab_content) {

    companion object {
        fun newInstance(type: Int) = BaseHomeFragment()
    }
}

/*
 * Builds the "mine" tab. Each row opens another screen through throttleClick, and two of those
 * rows load fixed web pages in WebViewActivity. A feed ad is requested into the fragment's
 * container only when SerialConfig.adFlag equals 1.
 */
package com.selvarix.mtx.mine

import com.selvarix.mtx.R
import com.selvarix.mtx.ad.AdUtil
import com.selvarix.mtx.base.EngineFragment
import com.selvarix.mtx.base.throttleClick
import com.selvarix.mtx.databinding.FragmentMineBinding
import com.selvarix.mtx.splash.SerialConfig
import com.selvarix.mtx.splash.WebViewActivity

//我的
class MineFragment: EngineFragment<FragmentMineBinding>(R.layout.fragment_mine){

    override fun initView() {
        binding.rlAbout.throttleClick {
            AboutUsActivity.start(requireContext())
        }

        binding.rlMessage.throttleClick {
            ContactActivity.start(requireContext())
        }

        //隐私政策
        binding.rlPrivacy.throttleClick {
            WebViewActivity.start(requireContext(), "https://www.app-site.example/mtxdm/privacy.html")
        }

        binding.rlClean.throttleClick {
            WebViewActivity.start(requireContext(), "https://www.app-site.example/mtxdm/user.html")
        }

        // Old views are cleared first so that running initView again does not stack ads. The ?.
        // call skips this step when the binding has no feedContainer.
        binding.feedContainer?.removeAllViews()
        // Any adFlag value other than 1 leaves the container empty.
        if (SerialConfig.adFlag == 1) {
            AdUtil.requestFeedsAd(requireActivity(), binding.feedContainer)
        }
    }

    override fun initData() {

    }
}

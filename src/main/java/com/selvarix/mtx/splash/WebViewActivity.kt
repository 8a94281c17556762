/*
 * Shows a web page in a toolbar screen. start passes the URL as an extra. initView keeps link
 * navigation inside the WebView and turns JavaScript on. initData loads the URL, or loads nothing
 * when the extra is missing.
 */
package com.selvarix.mtx.splash

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.selvarix.mtx.R
import com.selvarix.mtx.base.EngineToolbarActivity
import com.selvarix.mtx.databinding.ActivityWebviewBinding

class WebViewActivity : EngineToolbarActivity<ActivityWebviewBinding>(R.layout.activity_webview) {

    companion object {
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }

    override fun initView() {
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
    }

    override fun initData() {
        binding.webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: return)
    }
}

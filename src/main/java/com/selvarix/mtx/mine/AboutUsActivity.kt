/*
 * Shows the About screen with the app's version name, and is opened through start() from any
 * Context.
 */
package com.selvarix.mtx.mine

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.selvarix.mtx.R
import com.selvarix.mtx.base.EngineToolbarActivity
import com.selvarix.mtx.databinding.ActivityAboutUsBinding
import com.selvarix.mtx.utils.StringUtils

class AboutUsActivity : EngineToolbarActivity<ActivityAboutUsBinding>(
    R.layout.activity_about_us) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No task flags are added, so callers pass an Activity context.
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }

    override fun initView() {
        // The transparent status bar with dark-mode icons is set before the views are filled.
        statusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        darkMode(true)

        // R.string.version is a format string whose single placeholder gets the version name.
        binding.versionName.text = String.format(getString(R.string.version), StringUtils.getAppVersionName())
        title = getString(R.string.about_version)
    }

    override fun initData() {
    }
}

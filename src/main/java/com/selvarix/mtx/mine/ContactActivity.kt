/*
 * Shows a static contact screen titled with mine_message. It is opened through start() and loads
 * no data.
 */
package com.selvarix.mtx.mine

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.selvarix.mtx.R
import com.selvarix.mtx.base.EngineToolbarActivity
import com.selvarix.mtx.databinding.ActivityContactBinding

class ContactActivity : EngineToolbarActivity<ActivityContactBinding>(
    R.layout.activity_contact) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactActivity::class.java))
        }
    }

    override fun initView() {
        // It uses the same transparent, dark-mode status bar setup as the About screen.
        statusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        darkMode(true)
        title = getString(R.string.mine_message)

    }

    /**
     * Left empty because everything shown comes from the layout.
     */
    override fun initData() {

    }
}

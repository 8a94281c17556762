// Stand-in for the drake statusbar library (no registry here serves it): applies the colour and
// the icon mode to the activity's window.
package com.drake.statusbar

import android.app.Activity
import android.view.View
import android.view.WindowManager

/** Sets the status bar's colour; a transparent one lets the layout draw under it. */
fun Activity.statusBarColor(color: Int) {
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}

/** Dark status bar icons when [darkMode] is true, light ones otherwise. */
@Suppress("DEPRECATION")
fun Activity.darkMode(darkMode: Boolean = true) {
    val decor = window.decorView
    decor.systemUiVisibility = if (darkMode) {
        decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

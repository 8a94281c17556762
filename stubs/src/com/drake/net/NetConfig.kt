// Stand-in for the drake net library's configuration (no registry here serves it): holds the
// application context.
package com.drake.net

import android.app.Application

object NetConfig {
    lateinit var app: Application
}

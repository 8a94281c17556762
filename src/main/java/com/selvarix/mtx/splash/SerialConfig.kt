package com.selvarix.mtx.splash

/**
 * App-wide settings: the feed ad switch (1 shows the ad) and the comics API's base address.
 */
object SerialConfig {
    @JvmField
    var adFlag = 0

    @JvmField
    var apiBaseUrl = "https://comics-api.example"
}

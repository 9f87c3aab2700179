/*
 * Starts a web view screen for a URL. open launches WebViewActivityTv when the activity reports a
 * television and WebViewActivity otherwise, passing the URL and the stored config through
 * WebViewIntents.
 */
package com.veltavo.utils.url.webview

import android.app.Activity
import com.veltavo.common.isTelevision
import com.veltavo.utils.url.UrlOpenerConfig

class WebViewLauncher(
    private val config: UrlOpenerConfig,
    private val webViewIntent: WebViewIntents
) {

    fun open(activity: Activity, url: String) {
        val webViewActivity = if (activity.isTelevision()) WebViewActivityTv::class.java
        else WebViewActivity::class.java

        activity.startActivity(webViewIntent.createIntent(activity, webViewActivity, url, config))
    }

    companion object {
        fun create(config: UrlOpenerConfig): WebViewLauncher {
            return WebViewLauncher(config, WebViewIntents())
        }
    }
}

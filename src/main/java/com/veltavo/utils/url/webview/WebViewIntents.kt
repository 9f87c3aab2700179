/*
 * Packs a URL and a UrlOpenerConfig into an Intent's extras and reads them back from an Activity's
 * launching intent. createIntent writes the same two keys that getUrl and getClickPluginConfig
 * read, so the key strings must stay identical in all three places.
 */
package com.veltavo.utils.url.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.veltavo.utils.url.UrlOpenerConfig

class WebViewIntents {

    fun getUrl(activity: Activity): String? {
        // Returns null when the activity has no intent or the URL extra was never set.
        return activity.intent?.getStringExtra("URL_TO_LOAD")
    }

    fun getClickPluginConfig(activity: Activity): UrlOpenerConfig? {
        return activity.intent?.getParcelableExtra("AD_CLICK_PLUGIN_CONFIG")
    }

    fun createIntent(
        sourceActivity: Activity,
        activityToOpen: Class<*>,
        url: String,
        config: UrlOpenerConfig
    ): Intent {
        val intent = Intent(sourceActivity, activityToOpen)
        intent.putExtras(Bundle().apply {
            putString("URL_TO_LOAD", url)
            putParcelable("AD_CLICK_PLUGIN_CONFIG", config)
        })

        return intent
    }
}

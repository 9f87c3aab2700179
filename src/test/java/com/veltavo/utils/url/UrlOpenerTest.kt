/*
 * Checks which activity UrlOpener starts for a link. Each test registers a single resolver for a
 * VIEW intent on one URL and then drains the activities the test activity started. When the only
 * handler is the TV framework stub package, the link must open in WebViewActivity with the URL in
 * URL_TO_LOAD, and no intent may carry the link as data. When another package handles it, no web
 * view starts.
 */
package com.veltavo.utils.url

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.veltavo.utils.url.webview.WebViewActivity
import com.veltavo.videoplayer.common.utils.url.ResolvedUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A link opens in a browser tab; where only the TV's platform stub takes it, it opens in the in-app web view. */
@RunWith(RobolectricTestRunner::class)
class UrlOpenerTest {
    private val url = "https://help.example.com/faq"
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun onlyHandler(packageName: String) {
        // This intent must equal the one UrlOpener builds for the URL, or the registered resolver
        // is never matched.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        shadowOf(activity.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
            // Each call registers exactly one handler; the name Browser only fills the required
            // activity name.
            activityInfo = ActivityInfo().apply { this.packageName = packageName; name = "Browser" }
        })
    }

    /**
     * The queue is drained until nextStartedActivity returns null. A second call in the same test
     * would find nothing.
     */
    private fun startedActivities(): List<Intent> = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    @Test
    fun aLinkOnlyThePlatformStubTakesOpensInTheWebView() {
        onlyHandler("com.google.android.tv.frameworkpackagestubs")

        // Handled is the result expected when the web view takes the link.
        assertEquals(ResolvedUrl.Handled, UrlOpener.create(UrlOpenerConfig()).resolve(url, activity))

        val webView = startedActivities().single { it.component?.className == WebViewActivity::class.java.name }
        assertEquals(url, webView.getStringExtra("URL_TO_LOAD"))
    }

    @Test
    fun aLinkOnlyThePlatformStubTakesIsNotSentToTheStub() {
        onlyHandler("com.google.android.tv.frameworkpackagestubs")

        UrlOpener.create(UrlOpenerConfig()).resolve(url, activity)

        assertNull(startedActivities().firstOrNull { it.data == Uri.parse(url) })
    }

    @Test
    fun aLinkABrowserTakesStaysInTheBrowser() {
        onlyHandler("org.example.browser")

        UrlOpener.create(UrlOpenerConfig()).resolve(url, activity)

        assertNull(startedActivities().firstOrNull { it.component?.className == WebViewActivity::class.java.name })
    }
}

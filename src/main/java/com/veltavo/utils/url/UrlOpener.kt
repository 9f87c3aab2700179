/*
 * Opens a URL for an activity in a Custom Tab built from the config, falling back to an in-app web
 * view. The fallback is used when the only activity able to handle the intent is in one of two
 * platform stub packages, or when no activity is found. Any other exception is returned as
 * ResolvedUrl.Error, and every other path returns Handled.
 */
package com.veltavo.utils.url

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import com.veltavo.utils.url.webview.WebViewLauncher
import com.veltavo.videoplayer.common.utils.url.ResolvedUrl
import com.veltavo.videoplayer.common.utils.url.UrlResolver

class UrlOpener(
    private val config: UrlOpenerConfig,
    private val factory: CustomTabsFactory,
    private val webViewStarter: WebViewLauncher
) : UrlResolver {

    /**
     * Builds an opener with a new CustomTabsFactory and a web view launcher made from the same
     * config.
     */
    companion object Factory {
        fun create(config: UrlOpenerConfig): UrlOpener {
            return UrlOpener(
                config = config,
                factory = CustomTabsFactory(),
                webViewStarter = WebViewLauncher.create(config)
            )
        }
    }

    override fun resolve(url: String, fromActivity: Activity): ResolvedUrl {
        // applyConfig styles the builder before build, so the intent carries the config's colors,
        // title and share menu choices.
        val openIntent = (factory.createBuilder())
            .applyConfig(fromActivity, config)
            .build()

        return try {
            val intent = openIntent.intent
            intent.data = Uri.parse(url)
            // Runs before the custom tab is launched, so a stub handler leads to the web view only.
            if (hasOnlyLauncherStub(fromActivity, intent)) {
                launchOrFallback(fromActivity, url, intent)
            } else {
                openIntent.launchUrl(fromActivity, Uri.parse(url))
            }
            ResolvedUrl.Handled
        } catch (e: ActivityNotFoundException) {
            webViewStarter.open(fromActivity, url)
            ResolvedUrl.Handled
        } catch (exception: Exception) {
            ResolvedUrl.Error(exception)
        }
    }

    // Falls back to the web view when the only handler of the intent is a platform stub
    private fun launchOrFallback(sourceActivity: Activity, url: String, openIntent: Intent) {
        val pm = sourceActivity.packageManager

        // Queries again with the same intent; only a single stub resolver leads to the web view,
        // and any other result opens nothing here.
        val browsers = pm.queryIntentActivities(openIntent, 0)

        if (browsers.hasSingleResolver()) {
            val packageName = browsers.first().activityInfo?.packageName

            val isLauncherStub = packageName.isLauncherStub()
            if (isLauncherStub) {
                webViewStarter.open(sourceActivity, url)
            }
        }
    }

    private fun String?.isLauncherStub() =
        this == "com.google.android.tv.frameworkpackagestubs" ||
            this == "com.amazon.tv.intentsupport"

    private fun List<ResolveInfo>.hasSingleResolver() = size == 1

    private fun hasOnlyLauncherStub(sourceActivity: Activity, openIntent: Intent): Boolean {
        val browsers = sourceActivity.packageManager.queryIntentActivities(openIntent, 0)
        return browsers.hasSingleResolver() &&
            browsers.first().activityInfo?.packageName.isLauncherStub()
    }
}

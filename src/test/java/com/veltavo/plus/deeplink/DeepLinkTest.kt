package com.veltavo.plus.deeplink

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.luna.presentation.LunaModalActivity2
import com.veltavo.luna.tv.presentation.PlayerModalActivity
import com.veltavo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A deep link (as the TV's home channel gives its programs) starts the app through the manifest's VIEW filter
 * (DeepLinkActivity -> TVSplashActivity); the splash resolves it (HostDeepLinkResolver) and opens the linked show's
 * page (DeepLinkNavigator -> NavigationFeature.openPage -> the player modal).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class DeepLinkTest {
    @Test
    fun aShowLinkOpensTheShowPageAfterTheSplash() {
        val host = AppHost()
        val pages = mutableListOf<PageLoadRequest>()
        host.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) {
                if (activity is PlayerModalActivity) pages += activity.intent.getParcelableExtra<PageLoadRequest>(LunaModalActivity2.PAGE_LOAD_REQUEST)!!
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        host.start(host.uriIntent("discovery-recommended-content://show/wild-coast"))
        val deadline = System.currentTimeMillis() + 20_000
        while (pages.isEmpty() && System.currentTimeMillis() < deadline) host.awaitNext(1)

        assertEquals(listOf(Triple("/show/wild-coast", TemplateType.SHOW, listOf("wild-coast"))),
            pages.map { Triple(it.targetPage, it.pageLoadedHookType, it.pageLoadedHookParams.toList()) })
    }
}

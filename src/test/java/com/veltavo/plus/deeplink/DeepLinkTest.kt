package com.veltavo.plus.deeplink

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.luna.presentation.LunaMainActivityBase
import com.veltavo.luna.presentation.LunaModalActivity2
import com.veltavo.luna.tv.presentation.PlayerModalActivity
import com.veltavo.plus.ui.components.views.player.PlayerBasicWidgetTV
import com.veltavo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A deep link (as the TV's home channel gives its programs) starts the app through the manifest's VIEW filter
 * (DeepLinkActivity -> TVSplashActivity); once its backend session is set up, the splash routes the link
 * (DeepLinkViewModel), opens home and over it the linked page (DeepLinkNavigator -> NavigationFeature.openPage).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class DeepLinkTest {
    /**
     * Starts the app from [link]; checks that home stands beneath the page in front and that the page lists the show's
     * episodes ([episode] among them), then hands [check] the page and its request.
     */
    private fun open(link: String, signedIn: Boolean = false, episode: String = "Rock Pools", check: AppHost.(LunaModalActivity2, PageLoadRequest) -> Unit) {
        val host = AppHost()
        val created = host.createdActivities()
        try {
            if (signedIn) {
                // ada signs in through the app's own sign-in call (as AppHost.signIn), then the TV opens the link.
                host.start()
                GlobalContext.get().get<LunaLauncher>().authFeature.loginWithArkose("site", "arkose", "ada@example.com", "lovelace-1843").blockingAwait()
                host.current?.finish()
            }
            host.start(host.uriIntent(link))
            repeat(20) { if (host.current !is LunaModalActivity2) host.awaitNext(1) }

            val page = host.current as LunaModalActivity2
            val home = created.last { it is LunaMainActivityBase }
            assertFalse(home.isFinishing)
            assertTrue(created.indexOf(home) < created.indexOf(page))
            repeat(10) { if (!host.screenText().contains(episode)) host.awaitNext(1) }
            assertTrue(host.screenText(), host.screenText().contains(episode))
            host.check(page, page.intent.getParcelableExtra(LunaModalActivity2.PAGE_LOAD_REQUEST)!!)
        } finally {
            host.close()
        }
    }

    @Test
    fun aShowLinkOpensTheShowPageOverHome() {
        open("discovery-recommended-content://show/wild-coast") { _, request ->
            assertEquals(Triple("/show/wild-coast", TemplateType.SHOW, listOf("wild-coast")),
                Triple(request.targetPage, request.pageLoadedHookType, request.pageLoadedHookParams.toList()))
        }
    }

    /** BACK on the linked page closes it: home, beneath it, is in front. */
    @Test
    fun backOnALinkedShowPageClosesItForHome() {
        open("discovery-recommended-content://show/kitchen-rescue", episode = "Noodle Night") { page, _ ->
            press("BACK")
            assertTrue(page.isFinishing)
            assertTrue(current.toString(), current is LunaMainActivityBase)
        }
    }

    /** Signed in (ada: two profiles), the splash routes the link before it would ask for a profile. */
    @Test
    fun aShowLinkOpensTheShowPageOverHomeForASignedInViewer() {
        open("discovery-recommended-content://show/wild-coast", signedIn = true) { _, request ->
            assertEquals("/show/wild-coast", request.targetPage)
        }
    }

    /** Signed in: the page leads with its player (one, shown), which plays the video: that needs a package the viewer holds (ada's Registered). */
    @Test
    fun aVideoLinkOpensItsPlayerPageOverHome() {
        open("discovery-recommended-content://video/101", signedIn = true) { page, request ->
            assertTrue(page.toString(), page is PlayerModalActivity)
            assertEquals("/video/101", request.targetPage)
            fun views(v: View): Sequence<View> = sequence { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i))) }
            assertEquals(1, views(page.window.decorView).count { it is PlayerBasicWidgetTV && it.isShown })
        }
    }

    /** An episode link names no id: the app searches the backend's videos for its name and opens the first found. */
    @Test
    fun anEpisodeLinkOpensTheFoundVideosPlayerPageOverHome() {
        open("discovery-recommended-content://episode/cliffs", signedIn = true) { page, request ->
            assertTrue(page.toString(), page is PlayerModalActivity)
            assertEquals("/video/101", request.targetPage)
        }
    }
}

package com.veltavo.plus.legacy.consent

import android.content.Intent
import com.google.gson.JsonParser
import com.veltavo.plus.presentation.activities.TVSplashActivity
import com.veltavo.plus.presentation.fragments.television.WelcomeFragment
import com.veltavo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The consent banner: where the backend's config turns OneTrust on, the splash shows a new viewer the consent banner;
 * accepting it sends the consents to the server (the events SDK's consents event) and the start goes on to the welcome.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class ConsentBannerTest {
    /** The backend of a market that asks for consent: its config turns OneTrust on for a domain. */
    private fun turnOneTrustOn() {
        AppHost.backend.store.get("config:CFG-tv").getAsJsonObject("attributes").getAsJsonObject("config")
            .getAsJsonObject("customConfig").getAsJsonObject("features").add("oneTrust", JsonParser.parseString(
                """{"enabled": true, "minVersion": "1.0.0", "payload": {"domainId": "veltavo-tv", "storageLocation": "cdn.example.com"}}"""))
    }

    @Test
    fun aNewViewerAcceptsTheBannerAndTheConsentsReachTheServer() {
        turnOneTrustOn()
        val host = AppHost()
        host.start(Intent(Intent.ACTION_MAIN).setClassName(host.app, TVSplashActivity::class.java.name))
        fun await(seconds: Int, done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + seconds * 1000L
            while (!done() && System.currentTimeMillis() < deadline) host.awaitNext(1)
        }
        await(20) { "> Accept All" in host.screen() }
        assertTrue(host.screenText(), "> Accept All" in host.screen())

        host.press("DPAD_CENTER")
        fun consents() = synchronized(AppHost.backend.store) {
            AppHost.backend.store.events.mapNotNull { it.getAsJsonObject("payload").getAsJsonArray("consentDetails") }
        }
        await(20) { consents().isNotEmpty() && (host.current as TVSplashActivity).supportFragmentManager.fragments.any { it is WelcomeFragment } }
        assertEquals(ConsentCategory.values().map { it.code to true }.toString(),
            consents().firstOrNull()?.map { it.asJsonObject["categoryId"].asString to it.asJsonObject["consented"].asBoolean }.toString())
        assertTrue((host.current as TVSplashActivity).supportFragmentManager.fragments.any { it is WelcomeFragment })
    }

    @Test
    fun theBannerSpeaksTheViewersTranslationLanguage() {
        // A German site: the viewer's translation language is German, the device's English.
        AppHost.backend.store.site.addProperty("defaultLanguageTag", "de")
        turnOneTrustOn()
        val host = AppHost()
        host.start(Intent(Intent.ACTION_MAIN).setClassName(host.app, TVSplashActivity::class.java.name))
        val deadline = System.currentTimeMillis() + 20_000L
        while ("> Accept All" !in host.screen() && System.currentTimeMillis() < deadline) host.awaitNext(1)
        assertEquals(listOf("start veltavo-tv de"), ShadowLog.getLogsForTag("OneTrust").map { it.msg }.filter { it.startsWith("start") }.distinct())
    }
}

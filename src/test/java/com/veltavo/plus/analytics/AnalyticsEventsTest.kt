package com.veltavo.plus.analytics

import com.veltavo.start.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Analytics from the start: the events SDK sends its batches to the events endpoint that the backend's config names. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class AnalyticsEventsTest {
    @Test
    fun theWelcomePageViewReachesTheServer() {
        val host = AppHost().start()
        fun welcomeViews() = synchronized(AppHost.backend.store) {
            AppHost.backend.store.events.map { it.getAsJsonObject("payload") }
                .filter { it["action"]?.asString == "view" && it["screenType"]?.asString == "welcome" }
        }
        // The SDK sends a batch every few seconds (the config's batchFrequencyInSeconds).
        val deadline = System.currentTimeMillis() + 15_000
        while (welcomeViews().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            host.idle()
        }
        assertTrue(AppHost.backend.store.events.toString().take(2000), welcomeViews().isNotEmpty())
        assertTrue(welcomeViews().first()["referringScreenName"]?.asString == "splash")
    }
}

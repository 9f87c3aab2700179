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
    fun theSplashPageViewReachesTheServer() {
        val host = AppHost().start()
        fun splashViews() = synchronized(AppHost.backend.store) {
            AppHost.backend.store.events.map { it.getAsJsonObject("payload") }
                .filter { it["action"]?.asString == "view" && it["screenType"]?.asString == "splash" }
        }
        // The SDK sends a batch every few seconds (the config's batchFrequencyInSeconds).
        val deadline = System.currentTimeMillis() + 15_000
        while (splashViews().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            host.idle()
        }
        assertTrue(AppHost.backend.store.events.toString().take(2000), splashViews().isNotEmpty())
        assertTrue(splashViews().first()["screenURI"]?.asString == "dplus_us/splash")
    }
}

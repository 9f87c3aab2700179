package com.veltavo.luna.presentation

import com.veltavo.start.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From home, the main navigation's Shows entry opens the backend's Shows page with its rail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class BrowseTest {
    @Test
    fun theMenusShowsEntryOpensTheShowsPage() {
        val host = AppHost().signIn().awaitNext(seconds = 3).press("DPAD_CENTER").awaitNext()
        repeat(20) { if ("  New Episodes" !in host.screen()) host.awaitNext(1) }
        assertTrue(host.screenText(), "  New Episodes" in host.screen())

        // BACK on home opens the side nav on its selected entry, Home; down to Shows, OK.
        host.press("BACK", "DPAD_DOWN", "DPAD_CENTER")
        val shows = listOf("  All Shows", "  (Wild Coast)", "  (Kitchen Rescue)", "  (Under the Stars)")
        repeat(20) { if (!host.screen().containsAll(shows) || "  New Episodes" in host.screen()) host.awaitNext(1) }
        assertTrue(host.screenText(), host.screen().containsAll(shows) && "  New Episodes" !in host.screen())
    }
}

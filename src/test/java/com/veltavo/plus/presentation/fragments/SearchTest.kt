package com.veltavo.plus.presentation.fragments

import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.start.AppHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search from the main navigation's Search entry: typed text goes to the backend's search, and its matches are the results. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class SearchTest {
    @Test
    fun typingWildFindsWildCoast() {
        val host = AppHost().signIn().awaitNext(3)
        host.press("DPAD_CENTER").awaitNext()
        for (i in 0 until 20) if ("  New Episodes" in host.screen()) break else host.awaitNext(1)
        // BACK on home opens the side nav on Home; down to Search (Home, Shows, My List, TV Guide, Search), OK.
        host.press("BACK", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER")
        for (i in 0 until 20) if ("> [${host.app.getString(R.string.search_input)}]" in host.screen()) break else host.awaitNext(1)

        host.type("wild")
        for (i in 0 until 20) if ("  Results" in host.screen()) break else host.awaitNext(1)
        val screen = host.screen()
        assertTrue(screen.joinToString("\n"), screen.containsAll(listOf("  Results", "  (Wild Coast)")))
        assertFalse(screen.joinToString("\n"), "  (Kitchen Rescue)" in screen)
    }
}

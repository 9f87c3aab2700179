package com.veltavo.start

import com.veltavo.luna.presentation.LunaMainActivityBase
import com.veltavo.plus.presentation.activities.ProfileLauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A signed-in viewer with two profiles starts the app: the splash opens the profile picker, and picking a profile opens home with the backend's rails. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class SignedInStartTest {
    @Test
    fun theSplashOpensTheProfilePickerAndAPickedProfileOpensHome() {
        val host = AppHost().signIn().awaitNext(seconds = 3)
        assertTrue(host.current.toString(), host.current is ProfileLauncherActivity)
        // The picker has the focus on the first profile, Ada.
        assertTrue(host.screenText(), host.screen().containsAll(listOf("> (Ada)", "  Ada", "  Kids")))

        host.press("DPAD_CENTER").awaitNext()
        assertTrue(host.current.toString(), host.current is LunaMainActivityBase)
        // Home is the backend's home page: its hero (the featured show) and rails, each card titled by its video, show or channel.
        val rails = listOf("  Wild Coast", "  Life along the shoreline.", "  New Episodes", "  (Orion Rising)", "  All Shows", "  (Wild Coast)", "  (Kitchen Rescue)", "  (Under the Stars)")
        repeat(20) { if (!host.screen().containsAll(rails)) host.awaitNext(1) }
        assertTrue(host.screenText(), host.screen().containsAll(rails))
        // The focus starts on the hero's row; down moves it to New Episodes' first card, down again to the next rail's first card,
        // which brings the last rail, Live Channels, onto the window.
        val screen = host.press("DPAD_DOWN", "DPAD_DOWN").screen()
        assertEquals(host.screenText(), "  (Wild Coast)", screen[screen.indexOfFirst { it.startsWith(">") } + 1])
        assertTrue(host.screenText(), screen.containsAll(listOf("  Live Channels", "  (Nature One)", "  (Food Two)")))
    }
}

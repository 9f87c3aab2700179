package com.veltavo.luna.presentation

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.features.MainNavigationTabSwitchParams
import com.veltavo.start.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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

        // The app's own tab switch (as the empty My List's "Browse shows" does) to the menu's Shows entry.
        val navigation = GlobalContext.get().get<LunaLauncher>().sessionFeature
        navigation.switchTab(MainNavigationTabSwitchParams(navigation.getMenuItems().indexOfFirst { it.alias == "shows" }, false))
        val shows = listOf("  All Shows", "  (Wild Coast)", "  (Kitchen Rescue)", "  (Under the Stars)")
        repeat(20) { if (!host.screen().containsAll(shows) || "  New Episodes" in host.screen()) host.awaitNext(1) }
        assertTrue(host.screenText(), host.screen().containsAll(shows) && "  New Episodes" !in host.screen())
    }
}

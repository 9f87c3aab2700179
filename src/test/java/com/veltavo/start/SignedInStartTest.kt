package com.veltavo.start

import com.veltavo.luna.presentation.LunaMainActivityBase
import com.veltavo.plus.presentation.activities.ProfileLauncherActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A signed-in viewer with two profiles starts the app: the splash opens the profile picker, and picking a profile opens home. */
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
    }
}

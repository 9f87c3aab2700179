package com.veltavo.start

import com.veltavo.plus.presentation.activities.ProfileLauncherActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A signed-in viewer with two profiles starts the app: the launcher's splash moves on to the profile picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class SignedInStartTest {
    @Test
    fun theSplashOpensTheProfilePicker() {
        val host = AppHost().signIn().awaitNext(seconds = 3)
        assertTrue(host.current.toString(), host.current is ProfileLauncherActivity)
        assertTrue(host.screenText(), host.screen().containsAll(listOf("  Ada", "  Kids")))
    }
}

package com.veltavo.start

import com.veltavo.luna.presentation.LunaMainActivityBase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A signed-in viewer with one profile and a subscription: the launcher's splash moves on to the app's main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class SignedInStartTest {
    @Test
    fun theSplashOpensTheMainScreen() {
        val host = AppHost().signIn()
        assertTrue(host.current.toString(), host.current is LunaMainActivityBase)
    }
}

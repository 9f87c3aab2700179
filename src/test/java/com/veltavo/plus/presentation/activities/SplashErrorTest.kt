package com.veltavo.plus.presentation.activities

import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.start.AppHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The backend answers errors when the app starts: the splash shows its generic error; once the backend answers, "try again" goes on to the welcome. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class SplashErrorTest {
    @Test
    fun aBackendErrorShowsTheGenericErrorAndTryAgainGoesOn() {
        AppHost.backend.outOfService = true
        val host = AppHost().start()
        val splash = host.current as TVSplashActivity
        val error = splash.getString(R.string.splash_generic_error_message)
        assertTrue(host.screenText(), host.screen().contains("> " + splash.getString(R.string.button_try_again)))
        assertTrue(host.screenText(), host.screen().contains("  $error"))

        AppHost.backend.outOfService = false
        host.press("DPAD_CENTER")
        // The splash's least time runs on the device's clock meanwhile.
        val welcome = "  " + splash.getString(R.string.welcome_description)
        repeat(30) { if (!host.screen().contains(welcome)) host.awaitNext(1) }
        assertTrue(host.screenText(), host.screen().contains(welcome))
        assertFalse(host.screenText(), host.screen().contains("  $error"))
    }
}

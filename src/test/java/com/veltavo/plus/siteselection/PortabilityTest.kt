package com.veltavo.plus.siteselection

import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.start.AppHost
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A viewer abroad: the welcome page offers the trial (sign up and purchase) only where the viewer is in the site's
 * home territory (the backend's meta names it; users/me says where the viewer is now).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class PortabilityTest {
    @Test
    fun abroadTheWelcomeOffersSignInOnly() {
        AppHost.backend.store.viewerTerritory = "GB"
        val host = AppHost().start().awaitNext(seconds = 3)
        assertFalse(host.screenText(), host.screen().any { it.contains(host.app.getString(R.string.welcome_trial_btn_label)) })
    }
}

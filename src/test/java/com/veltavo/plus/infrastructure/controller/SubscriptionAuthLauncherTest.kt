/*
 * Calls startPurchase from a bare Robolectric activity, then reads the next started intent through
 * the activity's shadow to check its target class and two extras.
 */
package com.veltavo.plus.infrastructure.controller

import android.app.Activity
import com.veltavo.luna.presentation.viewmodel.ScreenState
import com.veltavo.plus.presentation.activities.television.AuthLauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A purchase starts at the auth launcher, in the loading state, finishing after sign-up. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionAuthLauncherTest {
    @Test
    fun startPurchaseOpensTheAuthLauncherInTheLoadingState() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SubscriptionAuthLauncher().startPurchase(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AuthLauncherActivity::class.java.name, intent.component?.className)
        // The auth mode extra is read as a Serializable and has to be the Loading screen state.
        assertTrue(intent.getSerializableExtra("authMode") is ScreenState.Loading)
        // Defaulting to false makes the check fail when this extra is missing, as well as when it
        // is false.
        assertTrue(intent.getBooleanExtra("FINSIH_AFTER_SIGNUP", false))
    }
}

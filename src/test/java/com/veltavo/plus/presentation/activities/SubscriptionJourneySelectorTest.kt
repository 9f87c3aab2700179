/*
 * Starts the app host, then replaces FetchIapConfigFlag with one built on a stub token repository
 * that reports a token and an active subscription. It builds the selector activity directly with
 * Robolectric, runs the main looper, and checks which activity the selector started and that it
 * finishes itself.
 */
package com.veltavo.plus.presentation.activities

import android.os.Looper
import com.veltavo.plus.monetization.subscription.domain.repository.PurchaseTokenRepository
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchIapConfigFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.veltavo.start.AppHost
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After a purchase, the selector opens the subscription journey when the journey is on, and closes. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJourneySelectorTest {
    @Test
    fun theSelectorOpensTheJourneyAndCloses() {
        val tokens = object : PurchaseTokenRepository {
            override suspend fun getPurchaseToken(): Result<String> = Result.success("token")
            override suspend fun hasActiveSubscription(): Boolean = true
        }
        // The instance itself is not used; loadKoinModules on the next line needs an already
        // started global Koin context.
        AppHost()
        loadKoinModules(module { factory { FetchIapConfigFlag(tokens) } })

        val selector = Robolectric.buildActivity(SubscriptionJourneySelectorActivity::class.java).setup().get()
        // Runs the work queued on the main thread, so anything the selector posted during setup
        // has finished before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity takes the earliest intent the selector started; its component names
        // the activity that was opened.
        assertEquals(SubscriptionJourneyActivity::class.java.name, shadowOf(selector).nextStartedActivity.component?.className)
        assertTrue(selector.isFinishing)
    }
}

package com.veltavo.plus.subscription.journey

import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.presentation.activities.SubscriptionGuideActivity
import com.veltavo.plus.presentation.activities.SubscriptionJourneyActivity
import com.veltavo.plus.presentation.viewmodels.SubscriptionGuideViewModel
import com.veltavo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A signed-in viewer who has paid for nothing starts the app: the splash shows the paywall, and its "Choose your plan"
 * opens the plan select with the backend's plans at the store's prices (the store holds no purchase).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class SubscriptionJourneyPlansTest {
    @Test
    fun thePaywallOpensThePlanSelectWithTheBackendsPlans() {
        val host = graceAtThePaywall()
        val paywall = host.current as SubscriptionGuideActivity

        // DOWN from "Sign out" to "Choose your plan", then OK.
        host.press("DPAD_DOWN")
        assertEquals(paywall.getString(R.string.choose_your_plan_button_text), host.screen().single { it.startsWith(">") }.drop(2))
        host.press("DPAD_CENTER").awaitNext()
        // The plans come from the backend and the store's billing service, off the main thread.
        repeat(150) { if (!host.screenText().contains("69.99")) Thread.sleep(100).also { host.idle() } }
        assertTrue(host.current is SubscriptionJourneyActivity)
        val screen = host.screen().map { it.trim() }
        assertTrue(screen.toString(), screen.containsAll(listOf("Premium", "6.99", "month", "69.99", "year", "Choose your plan")))
    }

    @Test
    fun theResumeButtonOfAPausedSubscriptionsGuideClosesIt() {
        // A paused Google subscription opens the guide in its pause mode (as the missing-entitlement screen does), over
        // the paywall: "Resume subscription" is its one button, and OK on it closes the guide.
        val host = graceAtThePaywall()
        SubscriptionGuideActivity.start(host.current, pauseMode = SubscriptionGuideViewModel.GuideEvent.GuideEventStart)
        val paused = host.settle().current as SubscriptionGuideActivity
        assertEquals(paused.getString(R.string.resume_subscription), host.screen().single { it.startsWith(">") }.drop(2))

        host.press("DPAD_CENTER")
        assertTrue(host.current.toString(), paused.isFinishing)
    }

    /** Grace, signed in with no subscription, starts the app: the splash shows the paywall. */
    private fun graceAtThePaywall(): AppHost {
        val host = AppHost().start()
        GlobalContext.get().get<LunaLauncher>().authFeature.loginWithArkose("site", "arkose", "grace@example.com", "hopper-1906").blockingAwait()
        host.current?.finish()
        return host.start().awaitNext()
    }
}

package com.veltavo.plus.subscription.journey

import android.content.Intent
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.billing.google.client.di.clientModule
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.luna.tv.di.tvModule
import com.veltavo.plus.data.dataModule
import com.veltavo.plus.di.SignInDiModule
import com.veltavo.plus.di.modules.AppModules2
import com.veltavo.plus.di.modules.CoreModules
import com.veltavo.plus.domain.di.domainModule
import com.veltavo.plus.presentation.PurchaseInfoProvider
import com.veltavo.plus.presentation.activities.SubscriptionJourneyActivity
import com.veltavo.start.AppHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.veltavo.plus.di.modules as pluginModules

/** A signed-in user who has paid for nothing opens the subscription journey: it shows the backend's plans at the store's prices. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class SubscriptionJourneyPlansTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun theJourneyShowsTheBackendsPlans() {
        val host = AppHost()
        // The Application started its own Koin; this test starts the lists it names.
        stopKoin()
        val koin = startKoin {
            androidContext(host.app)
            modules(CoreModules.getCoreModules() + AppModules2.getAppModules() + pluginModules + tvModule + clientModule +
                SignInDiModule.module + dataModule + domainModule)
        }.koin
        val luna = koin.get<LunaLauncher>()
        luna.initialize(LunaLauncher.LaunchArgs.Brand("dplus", "artemis-firetv", "tv", "dplus_us", "17.0.1", "dplus")).blockingAwait()
        // As the start's LunaSdkInitializer does: the purchase feature takes the app's billing client and screens.
        koin.get<PurchaseFeature>().initialize(koin.get<PurchaseInfoProvider>().purchaseInfo)
        luna.authFeature.loginWithArkose("site", "arkose", "ada@example.com", "lovelace-1843").blockingAwait()

        host.start(Intent(host.app, SubscriptionJourneyActivity::class.java))
        // The plans come from the backend and the store's billing service, off the main thread.
        repeat(50) { if (!host.screenText().contains("69.99")) Thread.sleep(100).also { host.idle() } }
        val screen = host.screen().map { it.trim() }
        assertTrue(screen.toString(), screen.containsAll(listOf("6.99", "month", "69.99", "year", "Choose your plan")))
    }
}

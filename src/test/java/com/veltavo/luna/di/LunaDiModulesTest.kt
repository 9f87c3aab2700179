package com.veltavo.luna.di

import com.veltavo.luna.LunaLauncher
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LunaDiModulesTest {
    @Test
    fun theLauncherGetsEveryFeatureFromTheLunaModules() {
        // The Luna modules are in the Koin the app's Application starts.
        val luna = LunaLauncher()

        // Each feature is looked up on first read, which throws when nothing registers it.
        listOf(
            luna.authFeature, luna.navigationFeature, luna.sessionFeature, luna.profileFeature,
            luna.userFeature, luna.purchaseFeature, luna.copyFeature, luna.templateEngine,
            luna.analyticsTracker, luna.videoPluginsManager
        )
        // Nothing is configured yet: no realm to start with and no state published.
        assertNull(luna.getRealmArgs())
        assertFalse(luna.isStateActive())
    }
}

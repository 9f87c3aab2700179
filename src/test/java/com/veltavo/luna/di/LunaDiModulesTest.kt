package com.veltavo.luna.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.tv.di.tvModule
import com.veltavo.plus.data.dataModule
import com.veltavo.plus.di.modules.CoreModules
import com.veltavo.plus.di.modules.appModules
import com.veltavo.plus.downloads.downloader.di.DownloaderDiModules
import com.veltavo.plus.data.di.modules as dataModules
import com.veltavo.plus.domain.di.modules as domainModules
import com.veltavo.plus.kotlin.coroutines.providers.di.providersModule
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LunaDiModulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theLauncherGetsEveryFeatureFromTheLunaModules() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(modules + CoreModules.getCoreModules() + dataModules + domainModules + appModules + DownloaderDiModules.getModules() + tvModule + providersModule + dataModule)
        }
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

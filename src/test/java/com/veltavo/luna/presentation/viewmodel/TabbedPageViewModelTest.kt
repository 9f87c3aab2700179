package com.veltavo.luna.presentation.viewmodel

import android.os.Looper
import android.provider.Settings
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.analytics.AnalyticsListener2
import com.veltavo.luna.analytics.PageLoad
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.di.modules
import com.veltavo.luna.tv.di.tvModule
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseAnalyticsTracker
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.repositories.ScreenTracker
import com.veltavo.plus.data.dataModule
import com.veltavo.plus.di.modules.CoreModules
import com.veltavo.plus.di.modules.appModules
import com.veltavo.plus.di.modules.rootLevelModule
import com.veltavo.plus.downloads.downloader.di.DownloaderDiModules
import com.veltavo.plus.infrastructure.persistence.di.persistenceModule
import com.veltavo.plus.kotlin.coroutines.providers.di.providersModule
import com.veltavo.plus.presentation.di.PresentationModules
import com.veltavo.plus.data.di.modules as dataModules
import com.veltavo.plus.domain.di.modules as domainModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabbedPageViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aPageOpenedByItsRouteIsLoadedFromTheBackendAndBecomesTheBrowsedScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The device's id, which a TV has and the session start sends.
        Settings.Secure.putString(app.contentResolver, "android_id", "device-1")
        val koin = startKoin {
            androidContext(app)
            modules(
                modules + CoreModules.getCoreModules() + dataModules + domainModules + rootLevelModule + appModules +
                    persistenceModule + PresentationModules.modules + DownloaderDiModules.getModules() + tvModule + providersModule + dataModule
            )
        }.koin
        val luna = koin.get<LunaLauncher>()
        luna.initialize(LunaLauncher.LaunchArgs.Brand("dplus", "artemis-firetv", "tv", "dplus_us", "17.0.1", "dplus")).blockingAwait()
        // The browse tracker as the SDK initializer registers it at start, and a listener that keeps the loaded pages.
        val loaded = mutableListOf<String?>()
        luna.analyticsTracker.initialize(
            listOf(koin.get<BrowseAnalyticsTracker>(), AnalyticsListener2 { event, _ -> if (event is PageLoad) loaded += event.value["pageUniqueID"] })
        )
        val screen = koin.get<ScreenTracker>().getScreenEvent()

        koin.get<TabbedPageViewModel>().refreshPage(PageLoadRequest(targetPage = "/shows"), null, true)

        // The page comes from the backend off the main thread and is handed on on the main thread.
        repeat(100) {
            if (loaded.isEmpty()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(listOf("PG-shows"), loaded)
        assertEquals(AnalyticsPage.SHOWS.value, screen.screenType)
    }
}

package com.veltavo.luna.presentation.viewmodel

import android.os.Looper
import android.provider.Settings
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.analytics.AnalyticsListener2
import com.veltavo.luna.analytics.PageLoad
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseAnalyticsTracker
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.repositories.ScreenTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabbedPageViewModelTest {
    @Test
    fun aPageOpenedByItsRouteIsLoadedFromTheBackendAndBecomesTheBrowsedScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The device's id, which a TV has and the session start sends.
        Settings.Secure.putString(app.contentResolver, "android_id", "device-1")
        val koin = GlobalContext.get()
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

package com.veltavo.plus.ui.components.views.tabbed.links

import com.veltavo.start.templateArguments
import com.veltavo.start.texts
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.presentation.viewmodel.TabbedPageViewModel
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.luna.templateengine.TemplateEngineFactories
import com.veltavo.luna.templateengine.adapter.AdapterMarker
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseAnalyticsTracker
import com.veltavo.plus.ui.components.factories.tabbed.links.TabbedPageFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabbedLinksPageTest {
    @Test
    fun aTabbedPageFromTheBackendShowsItsLinksAsTabs() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "android_id", "device-1")
        val koin = GlobalContext.get()
        val luna = koin.get<LunaLauncher>()
        luna.initialize(LunaLauncher.LaunchArgs.Brand("dplus", "artemis-firetv", "tv", "dplus_us", "17.0.1", "dplus")).blockingAwait()
        // The browse tracker as the SDK initializer registers it at start, and the tabbed page factory as the template list gives it.
        luna.analyticsTracker.initialize(listOf(koin.get<BrowseAnalyticsTracker>()))
        luna.templateEngine.initialize(
            TemplateEngine.Config(TemplateEngineFactories(emptyList(), listOf(TabbedPageFactory())), TemplateEngine.RefreshStrategy.WHOLE_PAGE)
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = activity.viewModel<TabbedPageViewModel>().value

        viewModel.refreshPage(PageLoadRequest(targetPage = "/browse"), null, true)
        repeat(100) {
            if (viewModel.components.isEmpty()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        // The page's tab row, drawn as the page renderer draws a component.
        val renderer = viewModel.components.first().components.first()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val holder = renderer.createViewHolderInternal(templateArguments(activity, parent))
        parent.addView(holder.itemView)
        holder.bind(renderer)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Shows", "My List"), texts(parent).filter { it.id == R.id.text_channel }.map { it.text.toString() })
    }
}

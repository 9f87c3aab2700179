package com.veltavo.plus.ui.components.factories

import com.veltavo.start.templateArguments
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.luna.templateengine.adapter.AdapterMarker
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.plus.ui.components.views.component.hero.ItemDetailHeroBannerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The item-detail hero row shows the show it is given from the backend in the page's hero banner. */
@RunWith(RobolectricTestRunner::class)
class ContentHeroTemplateTest {
    @Test
    fun theDetailHeroShowsTheShowFromTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "android_id", "device-1")
        val koin = GlobalContext.get()
        val luna = koin.get<LunaLauncher>()
        luna.initialize(LunaLauncher.LaunchArgs.Brand("dplus", "artemis-firetv", "tv", "dplus_us", "17.0.1", "dplus")).blockingAwait()
        val featured = luna.navigationFeature.getCollection("featured").blockingFirst()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The page's hero banner, which the hero row finds in the activity's root by its id.
        val banner = ItemDetailHeroBannerView(activity).apply { id = R.id.hero_standard_carousel }
        activity.setContentView(banner)
        val template = ContentHeroTemplate("hero").apply {
            componentId = "hero"
            componentItems = featured.items
        }
        val renderer = template.components.first()

        renderer.createViewHolderInternal(templateArguments(activity)).bind(renderer)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Wild Coast", banner.binding.tvTitle.text.toString())
    }
}

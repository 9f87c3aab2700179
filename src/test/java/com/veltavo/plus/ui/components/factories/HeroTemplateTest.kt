package com.veltavo.plus.ui.components.factories

import com.veltavo.start.templateArguments
import android.provider.Settings
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.luna.templateengine.adapter.AdapterMarker
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The primary hero row of a page binds the first item of its collection from the backend. */
@RunWith(RobolectricTestRunner::class)
class HeroTemplateTest {
    @Test
    fun thePrimaryHeroBindsTheFirstShowOfTheFeaturedCollection() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "android_id", "device-1")
        val koin = GlobalContext.get()
        val luna = koin.get<LunaLauncher>()
        luna.initialize(LunaLauncher.LaunchArgs.Brand("dplus", "artemis-firetv", "tv", "dplus_us", "17.0.1", "dplus")).blockingAwait()
        val featured = luna.navigationFeature.getCollection("featured").blockingFirst()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val template = HeroTemplate("primary").apply { componentItems = featured.items }
        val renderer = template.components.first()

        renderer.createViewHolderInternal(templateArguments(activity)).bind(renderer)

        val hero = activity.getViewModel<InteractiveHeroViewModel>().heroData.value as HeroModel
        assertEquals(CollectionType.Show to "Wild Coast", hero.type to hero.heroInfo.title)
    }
}

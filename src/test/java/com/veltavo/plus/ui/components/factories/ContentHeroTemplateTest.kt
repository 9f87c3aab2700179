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
import com.veltavo.plus.presentation.di.AnalyticsTrackedViewModelFactory
import com.veltavo.plus.presentation.di.EmptyViewModelFactory
import com.veltavo.plus.presentation.di.MyListControllerFactory2
import com.veltavo.plus.presentation.di.PresentationModules
import com.veltavo.plus.presentation.di.PurchaseViewModelFactory
import com.veltavo.plus.presentation.di.PresentationModules.Companion.purchaseRegistrationStateQualifier
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.mylist.presentation.mappers.IsValidTemplateMapper
import com.veltavo.plus.presentation.viewmodel.HeroCtaViewModel
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerControlsViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerHeroCtaViewModel
import com.veltavo.plus.ui.components.views.ContentTitleState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.veltavo.plus.ui.components.views.component.hero.ItemDetailHeroBannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The item-detail hero row shows the show it is given from the backend in the page's hero banner. */
@RunWith(RobolectricTestRunner::class)
class ContentHeroTemplateTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theDetailHeroShowsTheShowFromTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "android_id", "device-1")
        val koin = GlobalContext.get()
        loadKoinModules(heroModule)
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

    // The hero views' view models and helpers, whose registrations wait with the app's presentation module.
    private val heroModule = module {
        viewModel(definition = AnalyticsTrackedViewModelFactory)
        viewModel(definition = EmptyViewModelFactory)
        viewModel(definition = PurchaseViewModelFactory.INSTANCE)
        viewModel {
            PurchaseViewModel(
                getKoin().getOrCreateScope("session", org.koin.core.qualifier.named(ScopedSession::class.qualifiedName!!)).get(),
                get(), get(), get(), get(purchaseRegistrationStateQualifier), get(), get(), get()
            )
        }
        factory { HeroCtaViewModel(get(), get(), get(), get()) }
        factory<PlayerControlsViewModel> { PlayerHeroCtaViewModel(get(), get(), get(), get(), get(), get()) }
        factory(definition = MyListControllerFactory2.INSTANCE)
        factory { IsValidTemplateMapper(emptyList()) }
        single { ContentTitleState() }
        factory(definition = PresentationModules.RatingsFactoryDefinition)
    }
}

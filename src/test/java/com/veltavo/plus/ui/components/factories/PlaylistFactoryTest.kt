package com.veltavo.plus.ui.components.factories

import com.veltavo.start.templateArguments
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.luna.templateengine.adapter.AdapterMarker
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.luna.tv.di.tvModule
import com.veltavo.plus.data.dataModule
import com.veltavo.plus.di.SignInDiModule
import com.veltavo.plus.di.modules.AppModules2
import com.veltavo.plus.di.modules.CoreModules
import com.veltavo.plus.domain.di.domainModule
import com.veltavo.plus.managesubscription.presentation.di.managePlanModules
import com.veltavo.plus.presentation.di.AnalyticsViewModelFactory
import com.veltavo.plus.presentation.di.CacheUtilsFactory
import com.veltavo.plus.presentation.di.EmptyViewModelFactory
import com.veltavo.plus.presentation.di.PurchaseViewModelFactory
import com.veltavo.plus.di.modules as pluginModules
import com.veltavo.plus.presentation.di.BrandingCardMapperDefinition
import com.veltavo.plus.presentation.di.PresentationModules
import com.veltavo.plus.splash.router.di.getRouterModule
import com.veltavo.plus.switchprofile.di.switchProfileModule
import com.veltavo.plus.presentation.cards.mappers.videocard.LatestItemMapper
import com.veltavo.plus.ui.components.mappers.VideoCardModelMapper
import com.veltavo.plus.ui.components.utils.TimestampFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Picking an episode the user may play in a page's playlist row hands that episode from the backend to the page. */
@RunWith(RobolectricTestRunner::class)
class PlaylistFactoryTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pickingAnEpisodeOfThePlaylistRowSelectsIt() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "android_id", "device-1")
        stopKoin()
        val koin = startKoin {
            androidContext(app)
            // The app's module lists as far as they are built, and the row's view models, alias helper and card mapper, whose
            // registrations wait with the presentation module.
            modules(
                CoreModules.getCoreModules() + AppModules2.getAppModules() + getRouterModule() + switchProfileModule +
                    managePlanModules + SignInDiModule.module + tvModule + pluginModules + dataModule + domainModule +
                    PresentationModules.modules + module {
                        viewModel(definition = AnalyticsViewModelFactory)
                        viewModel(definition = PurchaseViewModelFactory.INSTANCE)
                        viewModel(definition = EmptyViewModelFactory)
                        factory(definition = PresentationModules.RatingsFactoryDefinition)
                        single(definition = CacheUtilsFactory.INSTANCE)
                        factory(definition = BrandingCardMapperDefinition)
                        factory {
                            VideoCardModelMapper(get(), get(), get(), LatestItemMapper(), get(), get(), TimestampFormatter(get(), get()), get(), get())
                        }
                    }
            )
        }.koin
        val luna = koin.get<LunaLauncher>()
        luna.initialize(LunaLauncher.LaunchArgs.Brand("dplus", "artemis-firetv", "tv", "dplus_us", "17.0.1", "dplus")).blockingAwait()
        luna.authFeature.loginWithArkose("site", "arkose", "ada@example.com", "lovelace-1843").blockingAwait()
        val episodes = luna.navigationFeature.getCollection("new-episodes").blockingFirst()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val template = PlaylistFactory().createComponent("playlist").apply {
            componentId = "playlist"
            pagination = episodes.pagination
            componentItems = episodes.items
        }
        val renderer = template.components.first()
        val selected = mutableListOf<Any>()
        val row = renderer.createViewHolderInternal(templateArguments(activity) { selected += it }) as PlaylistBinder
        row.bind(renderer)
        activity.setContentView(row.playlistWidget)
        shadowOf(Looper.getMainLooper()).idle()

        row.playlistWidget.binding.videosRecyclerView.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("VD-stars-1"), selected.map { (it as CollectionItem).key })
    }
}

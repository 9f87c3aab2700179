package com.veltavo.plus.ui.components.factories

import com.veltavo.start.templateArguments
import com.veltavo.start.texts
import android.os.Looper
import java.time.Duration
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.adapter.AdapterMarker
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.luna.tv.di.tvModule
import com.veltavo.plus.data.ShowsScreenPreferences
import com.veltavo.plus.data.dataModule
import com.veltavo.plus.di.SignInDiModule
import com.veltavo.plus.di.modules.AppModules2
import com.veltavo.plus.di.modules.CoreModules
import com.veltavo.plus.domain.di.domainModule
import com.veltavo.plus.managesubscription.presentation.di.managePlanModules
import com.veltavo.plus.di.modules as pluginModules
import com.veltavo.plus.presentation.di.PresentationModules
import com.veltavo.plus.presentation.di.presentationModule
import com.veltavo.plus.ui.components.factories.contentgrid.DateHeaderFactory
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import com.veltavo.plus.presentation.cards.mappers.branding.BrandingMapper
import com.veltavo.plus.presentation.cards.mappers.di.videoCardMappersModule
import com.veltavo.plus.presentation.cards.mappers.videocard.LatestItemMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardSubtitleMapper
import com.veltavo.plus.presentation.cards.viewmodels.videocard.di.videoCardsViewModelModule
import com.veltavo.plus.ui.components.mappers.VideoCardModelMapper
import com.veltavo.plus.ui.components.utils.TimestampFormatter
import com.veltavo.plus.ui.components.views.ContentTitleState
import com.veltavo.plus.splash.router.di.getRouterModule
import com.veltavo.plus.switchprofile.di.switchProfileModule
import org.junit.After
import org.junit.Assert.assertTrue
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

/** A content grid row shows the episode cards of the collection it is given from the backend. */
@RunWith(RobolectricTestRunner::class)
class ContentGridRowTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aContentGridRowShowsTheCollectionsEpisodes() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "android_id", "device-1")
        // The Application started its own Koin; this test starts the lists it names.
        stopKoin()
        val koin = startKoin {
            androidContext(app)
            modules(
                CoreModules.getCoreModules() + AppModules2.getAppModules() + getRouterModule() + switchProfileModule +
                    managePlanModules + SignInDiModule.module + tvModule + pluginModules + dataModule + domainModule +
                    PresentationModules.modules + presentationModule + videoCardsViewModelModule + videoCardMappersModule + gridModule
            )
        }.koin
        val luna = koin.get<LunaLauncher>()
        luna.initialize(LunaLauncher.LaunchArgs.Brand("dplus", "artemis-firetv", "tv", "dplus_us", "17.0.1", "dplus")).blockingAwait()
        val episodes = luna.navigationFeature.getCollection("new-episodes").blockingFirst()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val template = ContentGridFactory().createComponent("standard").apply {
            componentId = "new-episodes"
            pagination = episodes.pagination
            componentItems = episodes.items
        }
        val renderer = template.components.first()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }

        val holder = renderer.createViewHolderInternal(templateArguments(activity, parent))
        parent.addView(holder.itemView)
        holder.bind(renderer)
        // The row's grids lay out their cards on the next frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val shown = texts(parent).map { it.text.toString() }
        // A standard card's subtitle is the episode's season and number, then its name.
        assertTrue(shown.toString(), listOf("Winter Storms", "Noodle Night").all { name -> shown.any { it.endsWith(name) } })
    }

    // The row's helpers and view models, whose registrations wait with the app's presentation module.
    private val gridModule = module {
        factory { DateHeaderFactory(get()) }
        factory { ShowsScreenPreferences(get()) }
        single { ContentTitleState() }
        viewModel { InteractiveHeroViewModel(get()) }
        factory<VideoCardSubtitleMapper> { BrandingMapper() }
        factory { LatestItemMapper() }
        factory { TimestampFormatter(get(), get()) }
        factory { VideoCardModelMapper(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}

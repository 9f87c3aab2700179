/*
 * Initializes Luna for the dplus brand, loads the all-shows collection, and binds its first item
 * into a FavouritePosterCardView. The card is built with the app's Koin dispatchers and a toast
 * controller assembled by hand. The card's first child is read as an item poster, whose title must
 * be the show's name from the backend.
 */
package com.veltavo.plus.ui.components.views.component

import android.provider.Settings
import androidx.activity.ComponentActivity
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.billing.google.client.di.clientModule
import com.veltavo.luna.tv.di.tvModule
import com.veltavo.plus.data.dataModule
import com.veltavo.plus.databinding.ItemPosterBinding
import com.veltavo.plus.di.SignInDiModule
import com.veltavo.plus.di.modules.AppModules2
import com.veltavo.plus.di.modules.CoreModules
import com.veltavo.plus.domain.di.domainModule
import com.veltavo.plus.managesubscription.presentation.di.managePlanModules
import com.veltavo.plus.mylist.presentation.mappers.IsRemovableMapper
import com.veltavo.plus.mylist.presentation.mappers.IsValidTemplateMapper
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.mylist.presentation.mappers.DialogTypeMapper
import com.veltavo.plus.mylist.presentation.reducers.MyListReducer
import com.veltavo.plus.mylist.presentation.reducers.MyListRequestReducer
import com.veltavo.plus.mylist.presentation.utils.ToastQueueImpl
import com.veltavo.plus.presentation.controllers.MyListToastController
import com.veltavo.plus.presentation.controllers.ToastController
import com.veltavo.plus.ui.components.factories.ToastWidgetFactory
import com.veltavo.plus.presentation.dialogs.state.di.dialogStateModule
import com.veltavo.plus.splash.router.di.getRouterModule
import com.veltavo.plus.switchprofile.di.switchProfileModule
import com.veltavo.plus.ui.components.factories.HeroTemplate
import com.veltavo.plus.ui.components.mappers.ListItemDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A poster card of a content row shows the first show of the backend's all-shows collection. */
@RunWith(RobolectricTestRunner::class)
class FavouritePosterCardViewTest {
    @Test
    fun thePosterCardShowsTheShowFromTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        // Gives the secure android_id a known value before Luna initializes.
        Settings.Secure.putString(app.contentResolver, "android_id", "device-1")
        // The Koin the Application started, with the app's lists.
        val koin = GlobalContext.get()
        val luna = koin.get<LunaLauncher>()
        // Blocks until initialization completes, so the collection request below runs against an
        // initialized launcher.
        luna.initialize(LunaLauncher.LaunchArgs.Brand("dplus", "artemis-firetv", "tv", "dplus_us", "17.0.1", "dplus")).blockingAwait()
        val items = luna.navigationFeature.getCollection("all-shows").blockingFirst().items
        // A row's renderer over the collection, which the item mappers read the row's names from.
        val renderer = HeroTemplate("standard").apply {
            componentId = "content-grid"
            componentItems = items
        }.components.first()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The same dispatchers feed the toast controller, the reducers and the card, so all of
        // them use the app's configured dispatchers.
        val dispatchers = koin.get<CoroutineDispatchers>()
        // The controller chain is built by hand from a request reducer over a toast queue, a list
        // reducer, a dialog type mapper and a toast widget factory.
        val toasts = MyListToastController(
            ToastController(MyListRequestReducer(ToastQueueImpl()), dispatchers), MyListReducer(dispatchers), DialogTypeMapper(), ToastWidgetFactory(), dispatchers
        )
        // Both mappers get empty lists, and the activity serves as both lifecycle owner and view
        // model store owner.
        val card = FavouritePosterCardView(
            activity, lifecycleOwner = activity, hasChannelName = false, isWhiteIconCard = false, viewModelStoreOwner = activity,
            favoriteToastController = toasts, dispatcherProvider = dispatchers,
            isRemovableMapper = IsRemovableMapper(emptyList()), isTipQualifyingMapper = IsValidTemplateMapper(emptyList())
        )
        // The card is attached to the activity before binding.
        activity.setContentView(card)

        // Binds the collection's first item at position 0 with the row's renderer.
        card.bind(ListItemDispatcher(items.first(), renderer, 0))

        // The poster layout is expected to be the card's first child; binding it reads the title
        // that bind set.
        assertEquals("Wild Coast", ItemPosterBinding.bind(card.getChildAt(0)).textTitle.text.toString())
    }
}

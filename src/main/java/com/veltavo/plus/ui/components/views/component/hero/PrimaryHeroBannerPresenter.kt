/*
 * Handles hero call-to-action input. render tracks the click, starts collecting the CTA state
 * holder's event flow and then asks the holder to resolve the action. renderTitle records a My
 * List toggle and forwards the favourite change to FavoritePresenter. Events coming back from the
 * flow become navigation: either starting GICatProxyActivity with one of several intents, or
 * selecting the first item of the host's ComponentRenderer. Every collaborator is fetched from the
 * HeroViewHost at the moment it is used.
 */
package com.veltavo.plus.ui.components.views.component.hero

import kotlinx.coroutines.launch
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.veltavo.plus.global.identity.ui.GICatProxyActivity
import com.veltavo.plus.mylist.presentation.models.InteractionType
import com.veltavo.plus.presentation.events.PageEvent
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.presenter.FavoritePresenter
import com.veltavo.plus.ui.components.views.ContentTitleState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

internal class PrimaryHeroBannerPresenter(
    private val primaryHeroBanner: HeroViewHost,
    private val updateFavouritePresenter: FavoritePresenter
) : HeroRenderer, KoinComponent {
    /**
     * Guards subscribeToEvents so that repeated render calls launch no more than one collector on
     * the same event flow.
     */
    private var subscribed: Boolean = false

    /**
     * Resolved from Koin on first access; only handleNavigation uses it.
     */
    private val favouriteService: ContentTitleState by inject()

    override fun render(context: Context, heroModel: HeroModel, ctaText: String) {
        // Tracking and subscription come before launchCtaResolution, so the collector is launched
        // before any resolution is requested.
        trackHeroClick(heroModel, ctaText)
        subscribeToEvents()
        primaryHeroBanner.stateHolder.launchCtaResolution()
    }

    override fun renderTitle(heroModel: HeroModel, ctaText: String) {
        // Tracking receives the inverted flag, meaning the state after the toggle, while
        // updateFavorite receives the current value. For example, a hero with isFavorite true is
        // tracked as added = false and updateFavorite is called with true.
        trackFavouriteChange(!heroModel.isFavorite, heroModel.id, heroModel.universalId)
        trackHeroClick(heroModel, ctaText)
        updateFavouritePresenter
            .updateFavorite(
                heroModel.isFavorite,
                heroModel.id,
                false,
                false,
                InteractionType.CtaInteraction,
                heroModel.universalId
            )
    }

    private fun trackHeroClick(
        heroModel: HeroModel,
        ctaText: String
    ) = primaryHeroBanner.presenter.trackHeroInteraction(heroModel, ctaText)

    private fun subscribeToEvents() {
        if (!subscribed) {
            // Collection runs in the lifecycle owner's lifecycleScope and is cancelled when that
            // lifecycle is destroyed; the subscribed flag stays true, so a later render does not
            // start a new collector.
            primaryHeroBanner.lifecycleOwner.lifecycleScope.launch {
                primaryHeroBanner
                    .stateHolder
                    .events
                    .collect {
                        handleEvent(it)
                    }
            }
        }
        subscribed = true
    }

    private fun trackFavouriteChange(added: Boolean, channelId: String, catTitleId: String) = primaryHeroBanner.presenter.toggleShowInMyList(added, channelId, catTitleId)

    private fun handleEvent(event: PageEvent) {
        when (event) {
            PageEvent.SecondPageEvent -> primaryHeroBanner.context.startActivity(
                GICatProxyActivity.createIntent(
                    primaryHeroBanner.context
                )
            )
            // Opens the same proxy activity as SecondPageEvent and differs only by setting
            // extra_action to 1.
            PageEvent.FirstPageEvent -> primaryHeroBanner.context.startActivity(
                GICatProxyActivity.createIntent(
                    primaryHeroBanner.context
                ).putExtra("extra_action", 1)
            )
            is PageEvent.ShowPricePlanEvent -> primaryHeroBanner.context.startActivity(
                GICatProxyActivity.createAssetIntent(
                    primaryHeroBanner.context,
                    event.giAsset
                )
            )
            is PageEvent.LaunchLunaPageEvent -> handleNavigation()
            else -> Timber.d("UnSupported HeroNavigationEvent $event")
        }
    }

    private fun handleNavigation() {
        val renderer = primaryHeroBanner.template
        // Passes the first renderer item to the title state, or null if the list is empty, then
        // selects that same item through the host's listener; with an empty list only the null
        // update happens.
        favouriteService.updateTitle(renderer.items.firstOrNull())
        val firstItem = renderer.items.firstOrNull()
        if (firstItem != null) {
            primaryHeroBanner.templateConfig.onItemSelected(renderer, firstItem)
        }
    }
}

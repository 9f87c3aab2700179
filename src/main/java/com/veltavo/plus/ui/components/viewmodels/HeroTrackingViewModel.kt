/*
 * Reports hero-banner interactions through the CompositeAnalyticsTracker. A link click becomes a
 * CollectionItemClickEvent sent through trackPlayback, and errors pass straight through. A
 * favorite toggle becomes an ON or OFF show favourite event tagged as a CTA interaction.
 */
package com.veltavo.plus.ui.components.viewmodels

import androidx.lifecycle.ViewModel
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.analytics.models.events.CollectionItemClickEvent
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.mylist.presentation.models.InteractionType
import com.veltavo.plus.presentation.heroes.models.HeroModel

class HeroTrackingViewModel(private val analyticsService: CompositeAnalyticsTracker) : ViewModel() {
    fun trackHeroLinkClick(item: CollectionItem, linkText: String, heroData: HeroModel) {
        // Hero clicks always report position 0 and an auto-carousel rail. The container falls back
        // to the hero page type when the hero model has none.
        val event = CollectionItemClickEvent(
            item = item,
            position = 0,
            locationContainer = heroData.locationContainer ?: PageType.HERO.value,
            linkText = linkText,
            railType = InteractionBasePayload.RailType.AUTO_CAROUSEL,
            name = heroData.parentName,
            isPersonalized = heroData.isPersonalized,
        )
        analyticsService.trackPlayback(event)
    }

    fun trackError(errorEvent: ErrorEvent) {
        analyticsService.trackErrorEvent(errorEvent)
    }

    fun trackShowFavoriteToggle(isFavorite: Boolean, showId: String) {
        // True maps to ON and false to OFF. MyListButtonViewModel maps its flag the other way,
        // because it passes the state before the toggle.
        val actionType = when (isFavorite) {
            true -> UserProfilePayloadBase.ActionType.ON
            false -> UserProfilePayloadBase.ActionType.OFF
        }
        analyticsService.triggerShowFavouriteEvent(
            actionType,
            showId,
            source = InteractionType.CtaInteraction.type,
        )
    }
}

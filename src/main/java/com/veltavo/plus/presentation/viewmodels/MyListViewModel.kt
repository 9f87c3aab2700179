/*
 * Supplies display text, content type, ratings and analytics calls for list and hero items,
 * branching on the concrete model class of each item. In-list changes are pushed through
 * inMyListState, and the favourite toggle and hero clicks are reported through the inherited
 * AnalyticsViewModel event helpers.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.LiveData
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.mylist.presentation.models.InteractionType
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.items.models.PresentationItem
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.ui.components.models.extensions.isClip
import com.veltavo.plus.ui.components.models.extensions.isStandalone
import com.veltavo.plus.ui.components.utils.formatSeasonAndTitle

class MyListViewModel(
    analyticsService: CompositeAnalyticsTracker
) : AnalyticsViewModel(analyticsService) {
    private val inMyListEvent = SingleEventLiveData<Boolean>()

    val inMyListState: LiveData<Boolean>
        get() = inMyListEvent

    /**
     * updateInMyList only reads this field, so it compares against whatever value callers last
     * assigned.
     */
    var isInMyList: Boolean = false

    fun updateInMyList(inMyList: Boolean) {
        // Emits only on a change: with isInMyList false, passing true emits true and passing false
        // emits nothing.
        if (inMyList != isInMyList) {
            inMyListEvent.value = inMyList
        }
    }

    fun getContentType(data: PresentationItem): CollectionType {
        return when (data) {
            is ListShowModel -> data.type
            is ListVideoModel -> data.type
            is HeroModel -> data.type
            else -> CollectionType.Unknown
        }
    }

    fun getDisplayTitle(data: ListChannelItem, resourceProvider: ResourceProvider): String {
        // Items that are not videos leave videoData null and fall through to the last branch,
        // which calls formatSeasonAndTitle with a null receiver.
        val videoData = data as? ListVideoModel
        // Branch order matters: a sports video shows its description even if it is standalone or a
        // clip, and a clip with no show name gets an empty string.
        return when {
            videoData?.isSports == true -> data.description
            videoData != null && videoData.isStandalone() -> data.title
            videoData != null && videoData.isClip() -> videoData.showName.orEmpty()
            else -> videoData.formatSeasonAndTitle(resourceProvider)
        }
    }

    fun getSubtitle(data: ListChannelItem, firstGenreOnly: Boolean): String? {
        // With firstGenreOnly, a genre of "Drama • Comedy" yields "Drama"; a null genre stays null
        // either way, and items that are neither shows nor videos have no subtitle.
        return when (data) {
            is ListShowModel -> if (firstGenreOnly) data.genre?.split(" • ")?.firstOrNull() else data.genre
            is ListVideoModel -> data.secondaryTitle
            else -> null
        }
    }

    /**
     * Hero items are matched by a safe cast in the fallback branch; any other item gets a pair of
     * nulls.
     */
    fun getRatings(data: PresentationItem): Pair<RatingsDataV1?, RatingsDataV2?> =
        when (data) {
            is ListShowModel -> Pair(data.ratingsDataV1, data.ratingsDataV2)
            is ListVideoModel -> Pair(data.ratingsDataV1, data.ratingsDataV2)
            else -> (data as? HeroModel)
                ?.let { Pair(it.ratingsDataV1, it.ratingsDataV2) }
                ?: Pair(null, null)
        }

    fun trackHeroInteraction(heroData: HeroModel, ctaText: String) {
        val heroCollectionItem = heroData.collectionItem
        // A hero is reported at position 0 of an auto carousel, with PageType.HERO as the location
        // when the hero has none of its own.
        collectionItemClickEvent(
            item = heroCollectionItem,
            position = 0,
            locationContainer = heroData.locationContainer ?: PageType.HERO.value,
            linkText = ctaText,
            railType = InteractionBasePayload.RailType.AUTO_CAROUSEL,
            name = heroData.parentName,
            isPersonalized = heroData.isPersonalized
        )
    }

    fun toggleShowInMyList(inMyList: Boolean, showId: String, universalId: String) {
        // True maps to ON and false to OFF; the event is always attributed to a CTA interaction.
        val actionType = if (inMyList) {
            UserProfilePayloadBase.ActionType.ON
        } else {
            UserProfilePayloadBase.ActionType.OFF
        }
        triggerShowFavouriteEvent(
            actionType = actionType,
            showId = showId,
            source = InteractionType.CtaInteraction.type,
            universalId = universalId
        )
    }
}

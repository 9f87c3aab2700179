package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.utils.ContentUtils
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.findLogo
import com.veltavo.plus.ui.components.utils.getDefaultUrl
import com.veltavo.plus.ui.components.utils.getImageList

/**
 * Maps only SingletonF items into a list entry; everything else goes to logNullError.
 */
object ListShowModelMapper : Function3<CollectionItem, ComponentRenderer, Int, ListShowModel?> {
    override fun invoke(
        item: CollectionItem,
        component: ComponentRenderer,
        startFromOneIndex: Int,
    ): ListShowModel? = toListShowModel(item, component, startFromOneIndex)

    /**
     * startFromOneIndex is accepted but no field below reads it.
     */
    fun toListShowModel(
        item: CollectionItem,
        component: ComponentRenderer,
        startFromOneIndex: Int,
    ): ListShowModel? = with(item) {
        // Missing ids, keys and image urls become "", and favourite and new-episode flags are true
        // only when the show says so, so callers never see null there.
        when (resolveKind) {
            is CollectionType.Show -> ListShowModel(
                id = id ?: "",
                heroId = parentCollectionId ?: "",
                contentType = resolveKind,
                contentId = key ?: "",
                showId = item.show?.universalId ?: "",
                seeAllPath = component.contentType,
                sectionId = component.parentComponent.screenName,
                showTitle = item.name,
                slug = item.slug,
                showImage = ContentUtils.getPosterWithLogoUrl(item.show?.images.orEmpty()),
                pictureInPictureImage = ContentUtils.getPosterImageUrl(
                    component.contentType,
                    item.show?.primaryChannel?.images.orEmpty()
                ),
                listingImageUrl = getDefaultUrl(item.show?.getImageList()).orEmpty(),
                smallImageUrl = item.show?.images.findDefault()?.src.orEmpty(),
                targetUrl = component.parentComponent.targetUrl,
                itemOverride = component.overrideTarget != null,
                isFavorite = item.show?.isFavorite == true,
                channelName = component.displayTitle,
                playSourceDigitalPlatform = component.parentComponent.playSourceDigitalPlatform,
                badge = item.getBadgeModel(),
                contentRatings = RatingsDataV1(
                    contentRatings = item.show?.contentRatings,
                    contentDescriptors = item.show?.contentDescriptors
                ),
                selfRatings = RatingsDataV2(
                    contentRatings = item.show?.ratings,
                    contentDescriptors = item.show?.ratingDescriptors
                ),
                primaryChannel = item.show?.primaryChannel,
                videoDescription = item.show?.longDescription,
                videoPath = item.show?.url,
                hasNewEpisodes = item.show?.hasNewEpisodes == true,
                availableMonetizationTypes = item.show?.badges.orEmpty(),
                showUrlName = item.showId,
                plusImageUrl = item.show?.images.findLogo()?.src.orEmpty(),
            )
            else -> logNullError(resolveKind, "ListShowModel")
        }
    }
}

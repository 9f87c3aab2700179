/*
 * Flattens a Show-kind collection item and the component that renders it into a ListShowModel for
 * list rows; every other kind goes to logNullError. Identity and section fields come from the item
 * and the component, while most content, images and ratings come from the nested show, which may
 * be null. invoke only forwards to toListShowModel.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.utils.getPosterImageUrl
import com.veltavo.plus.presentation.utils.getPosterWithLogoUrl
import com.veltavo.luna.core.models.data.ContentRating2
import com.veltavo.luna.core.models.data.Rating
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.findLogo
import com.veltavo.plus.ui.components.utils.getDefaultUrl
import com.veltavo.plus.ui.components.utils.getImageList

object ListShowModelMapper : Function3<CollectionItem, ComponentRenderer, Int, ListShowModel?> {
    override fun invoke(
        item: CollectionItem,
        component: ComponentRenderer,
        startFromOneIndex: Int,
    ): ListShowModel? = toListShowModel(item, component, startFromOneIndex)

    /**
     * The image fields draw on different sources. The poster with logo and the default hero image
     * come from the show's images, and the cover comes from the show's image list. The network
     * logo comes from the primary channel's images, chosen by content type, and the title logo
     * from the show's logo image.
     */
    fun toListShowModel(
        item: CollectionItem,
        component: ComponentRenderer,
        startFromOneIndex: Int,
    ): ListShowModel? = with(item) {
        // Within with(item), id, parentCollectionId, key and resolveKind are the item's own.
        // Missing strings become empty and missing flags become false through == true, so an item
        // with no show still yields a model with blank fields.
        when (resolveKind) {
            is CollectionType.Show -> ListShowModel(
                id = id ?: "",
                parentCollectionId = parentCollectionId ?: "",
                type = resolveKind,
                collectionId = key ?: "",
                universalId = item.show?.universalId ?: "",
                template = component.contentType,
                parentName = component.screenName,
                title = item.name,
                alias = item.slug,
                image = getPosterWithLogoUrl(item.show?.images.orEmpty()),
                heroImage = item.show?.images.findDefault()?.src.orEmpty(),
                coverImage = item.show?.getImageList().getDefaultUrl().orEmpty(),
                networkLogo = getPosterImageUrl(
                    component.contentType,
                    item.show?.primaryChannel?.images.orEmpty()
                ),
                componentId = component.componentId,
                description = item.description.orEmpty(),
                isFavorite = item.show?.isFavorite == true,
                sectionTitle = component.displayTitle,
                uhdBadgeState = item.getBadgeModel(),
                ratingsDataV1 = RatingsDataV1(
                    item.show?.contentRatings,
                    item.show?.contentDescriptors
                ),
                ratingsDataV2 = RatingsDataV2(
                    item.show?.ratings?.map {
                        // V2 ratings convert each Rating: Pictorial keeps image, system and code,
                        // Textual keeps system and code, and any other kind becomes UnratedRating.
                        // With no show, both the ratings list and the descriptor list, whose nulls
                        // are filtered out, stay null.
                        when (it) {
                            is Rating.Pictorial -> ContentRating2.Pictorial(it.image, it.system, it.code)
                            is Rating.Textual -> ContentRating2.Textual(it.system, it.code)
                            else -> ContentRating2.UnratedRating
                        }
                    },
                    item.show?.ratingDescriptors?.filterNotNull()
                ),
                primaryChannel = item.show?.primaryChannel,
                longDescription = item.show?.longDescription,
                url = item.show?.url,
                hasNewEpisodes = item.show?.hasNewEpisodes == true,
                badges = item.show?.badges.orEmpty(),
                alternateItemId = item.showId,
                showTitleLogo = item.show?.images.findLogo()?.src.orEmpty(),
            )
            else -> logNullError(resolveKind, "ListShowModel")
        }
    }
}

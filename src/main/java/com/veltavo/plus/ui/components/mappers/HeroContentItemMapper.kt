/*
 * Builds the item-detail hero model for a Show-kind collection item. It combines the show with the
 * item's collection ids, the passed location container and name, and the item's badge state; other
 * kinds go to logNullError.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.ui.components.models.ItemDetailHeroModel
import com.veltavo.plus.ui.components.utils.EventsLocationData
import timber.log.Timber

object HeroContentItemMapper : Function2<CollectionItem, EventsLocationData, ItemDetailHeroModel?> {
    override fun invoke(
        item: CollectionItem,
        eventLocationData: EventsLocationData,
    ): ItemDetailHeroModel? {
        return when (item.resolveKind) {
            is CollectionType.Show -> {
                // A Show-kind item with no show is logged as an error, and the let below then
                // yields null, so callers get no hero rather than a crash.
                if (item.show == null) Timber.e(IllegalArgumentException("HeroContentItem show is null"))
                item.show?.let { show ->
                    ItemDetailHeroModel(
                        show = show,
                        collectionId = item.id,
                        parentCollectionId = item.parentCollectionId,
                        locationContainer = eventLocationData.locationContainer,
                        parentName = eventLocationData.name,
                        uhdBadgeState = item.getBadgeModel()
                    )
                }
            }
            else -> {
                logNullError(
                    itemType = item.resolveKind,
                    name = "HeroContentItem"
                )
            }
        }
    }
}

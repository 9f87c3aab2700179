/*
 * Turns a Show or Video collection item into a DetailsModel holding a title, a description and
 * category names; other kinds go to logNullError.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.ui.components.models.DetailsModel

object DetailsModelMapper : Function1<CollectionItem, DetailsModel?> {
    /**
     * The long description wins over the short one. Shows use genre taxonomy names as categories
     * and videos use all credit names. A Show or Video kind whose matching object is null gives
     * null through let.
     */
    override fun invoke(item: CollectionItem): DetailsModel? = when (item.resolveKind) {
        is CollectionType.Show -> item.show?.let { show ->
            DetailsModel(
                title = show.name,
                description = show.longDescription ?: show.description,
                categories = show.genresTaxonomy.map { it.name }
            )
        }
        is CollectionType.Video -> item.video?.let { video ->
            DetailsModel(
                title = video.name,
                description = video.longDescription ?: video.description,
                categories = video.getAllCreditNames()
            )
        }
        else -> logNullError(item.resolveKind, "DetailsModel")
    }
}

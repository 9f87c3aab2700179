/*
 * Builds a hub card model from a list link, carrying over only the link's image.
 */
package com.veltavo.plus.presentation.cards.mappers.hubcard

import com.veltavo.plus.presentation.cards.models.hubcard.HubCardModel
import com.veltavo.plus.presentation.list.models.ListLinkModel

class HubCardMapper() {
    fun map(data: ListLinkModel): HubCardModel {
        return HubCardModel(
            image = data.image
        )
    }
}

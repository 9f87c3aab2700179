package com.veltavo.plus.presentation.cards.models.hubcard

/**
 * What a hub card shows: the image of the link it opens.
 */
data class HubCardModel(val image: String)

/*
 * Holds a collection item's type, text, images, link and an optional season and episode pair.
 */
package com.veltavo.plus.data.model

import com.veltavo.luna.core.models.data.CollectionType

/**
 * Only url and seasonEpisodeNumber can be reassigned; longDescription and seasonEpisodeNumber may
 * be null.
 */
public data class ChannelDataModel(
    val type: CollectionType,
    val id: String,
    val title: String,
    val description: String,
    val image: String,
    val coverArtImage: String,
    val longDescription: String?,
    var url: String,
    var seasonEpisodeNumber: Pair<Int, Int>?
)

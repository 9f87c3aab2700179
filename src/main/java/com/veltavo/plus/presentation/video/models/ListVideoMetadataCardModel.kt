/*
 * Holds the titles, descriptions, episode numbering, genre taxonomy, network logo, timestamp,
 * ratings and icons for the metadata area of a list video card.
 */
package com.veltavo.plus.presentation.video.models

import com.veltavo.luna.core.models.data.TaxonomyNode
import com.veltavo.plus.components.presentation.models.icons.IconModel
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.domain.image.ImageSource
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2

/**
 * Season, episode, video type, secondary title, long description and ratings may be null; every
 * other field must be supplied, and isDescriptionVisible travels with the description.
 */
data class ListVideoMetadataCardModel(
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val genresTaxonomy: List<TaxonomyNode>,
    val videoType: String?,
    val title: String,
    val secondaryTitle: String?,
    val description: String,
    val networkLogo: ImageSource,
    val longDescription: String?,
    val timeStamp: TimeText,
    val ratingsDataV2: RatingsDataV2?,
    val icons: List<IconModel>,
    val channelName: String,
    val isDescriptionVisible: Boolean,
    val template: String,
    val genre: String
)

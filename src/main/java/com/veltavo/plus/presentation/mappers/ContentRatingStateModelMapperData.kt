package com.veltavo.plus.presentation.mappers

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.viewmodel.ratings.models.PictorialRatingState

/**
 * Data Object for content rating mapper.
 *
 */
data class ContentRatingStateModelMapperData(
    val ratingsData: Pair<RatingsDataV1?, RatingsDataV2?>,
    val pictorialRatingFlagState: PictorialRatingState,
    val collectionType: CollectionType,
    val showRating: Boolean,
    val showDescriptors: Boolean,
    val showContentRatingView: Boolean
)

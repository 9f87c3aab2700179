/*
 * Picks the ratings result for a title. Both data versions must be present, and then the work goes
 * to RatingsMapper.createRatings. The collection type is turned into a receiver type by
 * CollectionTypeToReceiverTypeMapper.
 */
package com.veltavo.plus.presentation.mappers

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.viewmodel.ratings.models.PictorialRatingState
import com.veltavo.plus.utils.RatingsMapper
import com.veltavo.plus.utils.RatingsResult

/**
 * Base logic to convert ratings data to list of ratings
 */
class RatingDataToListRatingItemMapper(
    private val collectionTypeToReceiverTypeMapper: CollectionTypeToReceiverTypeMapper
) {

    fun mapRatings(
        ratingsData: Pair<RatingsDataV1?, RatingsDataV2?>,
        pictorialRatingFlagState: PictorialRatingState,
        collectionType: CollectionType
    ): RatingsResult =
        if (ratingsData.first != null && ratingsData.second != null) {
            // Any pictorial state other than PictorialFlagData passes a null flag. The !! calls
            // cannot fail because both values were null-checked just above.
            RatingsMapper.createRatings(
                ratingsDataV1 = ratingsData.first!!,
                ratingsDataV2 = ratingsData.second!!,
                pictorialRatingsFlag = (pictorialRatingFlagState as? PictorialRatingState.PictorialFlagData)?.pictorialFlag,
                type = collectionTypeToReceiverTypeMapper.map(collectionType)
            )
        } else {
            // Missing either version gives an empty result. ContentRatingStateModelMapper turns
            // that into a hidden view with no items.
            RatingsResult.EmptyRatingsResult
        }
}

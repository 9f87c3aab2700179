/*
 * The sealed result of RatingsMapper: a rating with descriptors, a rating alone, descriptors
 * alone, or nothing.
 */
package com.veltavo.plus.utils

import com.veltavo.plus.components.presentation.models.ratings.RatingState

sealed class RatingsResult {
    class RatingWithDescriptors(val rating: RatingState, val descriptors: List<RatingState>) : RatingsResult()
    class RatingOnly(val rating: RatingState) : RatingsResult()
    class DescriptorsOnly(val descriptors: List<RatingState>) : RatingsResult()
    object EmptyRatingsResult : RatingsResult()
}

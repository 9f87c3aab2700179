/*
 * Bundles rating data from either of two rating versions with the content type and three display
 * switches, and gives value equality over all five fields. showContentRatingView defaults to true.
 * ratingsData is a Pair in which either side may be null, and Pair compares and hashes both sides,
 * so two models match only when both slots match.
 */
package com.veltavo.plus.ui.components.models

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2

class ContentRatingModel(
    val ratingsData: Pair<RatingsDataV1?, RatingsDataV2?>,
    val type: CollectionType,
    val showRating: Boolean,
    val showDescriptors: Boolean,
    val showContentRatingView: Boolean = true
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentRatingModel) return false
        if (ratingsData != other.ratingsData) return false
        if (type != other.type) return false
        if (showRating != other.showRating) return false
        if (showDescriptors != other.showDescriptors) return false
        if (showContentRatingView != other.showContentRatingView) return false
        return true
    }

    /**
     * Each step is 31 * previous + field, so the order of fields here fixes the value, and
     * booleans count as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = ratingsData.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (if (showRating) 1 else 0)
        result = 31 * result + (if (showDescriptors) 1 else 0)
        result = 31 * result + (if (showContentRatingView) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ContentRatingModel(" +
            "ratingsData=$ratingsData, " +
            "type=$type, showRating=$showRating, " +
            "showDescriptors=$showDescriptors, " +
            "showContentRatingView=$showContentRatingView" +
            ")"
    }
}

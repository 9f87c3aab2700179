/*
 * Bundles rating entries with display flags (show the view, drop the end margin) and an id.
 */
package com.veltavo.plus.presentation.models

import com.veltavo.plus.components.presentation.models.ratings.RatingState

data class ContentRatingStateModel(
    val ratingItems: List<RatingState>,
    val showContentRatingView: Boolean,
    val noEndingMargin: Boolean,
    val id: String
)

/*
 * Picks one rating system key: the system of the first rating when any ratings exist, otherwise
 * the system of the first descriptor. Unrated entries have no system and give null.
 */
package com.veltavo.plus.presentation.cards.mappers.contentrating

import com.veltavo.luna.core.models.data.ContentRating2
import com.veltavo.luna.core.models.data.ContentRatingDescriptor
import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2

class RatingSystemKeyMapper : Mapper<RatingsDataV2, String?> {

    private fun toSystemKey(contentRating: ContentRating2) = when (contentRating) {
        is ContentRating2.Pictorial -> contentRating.system
        is ContentRating2.Textual -> contentRating.system
        is ContentRating2.UnratedRating -> null
    }

    private fun toDescriptorKey(contentRatingDescriptor: ContentRatingDescriptor) = when (contentRatingDescriptor) {
        is ContentRatingDescriptor.Pictorial -> contentRatingDescriptor.system
        is ContentRatingDescriptor.Textual -> contentRatingDescriptor.system
        is ContentRatingDescriptor.UnratedRatingDescriptor -> null
    }

    /**
     * Only the first entry of each list is examined. If that first rating is unrated, the result
     * is null and the elvis falls through to the descriptors. For example, ratings [Unrated] with
     * descriptors [Textual in system X] give X.
     */
    override fun map(param: RatingsDataV2) = param.ratings.takeIf { !it.isNullOrEmpty() }?.let {
        toSystemKey(it.first())
    } ?: param.ratingDescriptors.takeIf { !it.isNullOrEmpty() }?.let {
        toDescriptorKey(it.first())
    }
}

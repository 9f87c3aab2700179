/*
 * Builds a RatingsResult for a title from one of two rating data formats. createRatings picks the
 * format from a pictorial feature flag chosen by RatingsType. With the flag on, typed V2 ratings
 * and descriptors become separate RatingState items. With it off, V1 ratings become one textual
 * rating and one joined textual descriptor. Both paths keep the FV descriptor only for tiers from
 * TV-Y through TV-Y7, and both end in createResult, which picks the result case.
 */
package com.veltavo.plus.utils

import com.veltavo.luna.core.models.data.ContentDescriptor
import com.veltavo.luna.core.models.data.ContentRating
import com.veltavo.luna.core.models.data.ContentRating2
import com.veltavo.luna.core.models.data.ContentRatingDescriptor
import com.veltavo.luna.core.models.data.TitleProvider
import com.veltavo.luna.core.models.data.TitleSource
import com.veltavo.plus.common.config.data.model.PictorialRatingsFlag
import com.veltavo.plus.components.presentation.models.ratings.RatingState
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2

object RatingsMapper {

    @Deprecated(message = "Call Ratings.getRatingItems() instead")
    fun getRatingsInfo(
        ratingsList: List<ContentRating>?,
        contentDescriptors: List<ContentDescriptor>?,
    ): Pair<String, String> {
        // Only the first rating counts. With a null or empty list, both system and tier are null,
        // and then only descriptors whose system is null pass the filter below.
        val system = ratingsList?.firstOrNull()?.system
        val tier = ratingsList?.firstOrNull()?.code
        return Pair(
            tier ?: "",
            contentDescriptors
                ?.filter { it.system == system }
                ?.sortedBy { it.code }
                ?.filter {
                    // Comparison is by string order, so tiers from TV-Y to TV-Y7 keep FV. Example:
                    // tier TV-PG with descriptors V, FV and L sorts them to FV, L, V. FV is
                    // dropped because TV-PG sorts before TV-Y, and the result is (TV-PG, LV).
                    it.code != "FV" || (tier ?: "") in "TV-Y".."TV-Y7"
                }
                .orEmpty()
                .joinToString(separator = "") { it.code }
                .trim(),
        )
    }

    fun createRatings(
        ratingsDataV1: RatingsDataV1,
        ratingsDataV2: RatingsDataV2,
        pictorialRatingsFlag: PictorialRatingsFlag?,
        type: RatingsType,
    ): RatingsResult {
        // PrimaryRatingsType reads videosEnabled and SecondaryRatingsType reads showsEnabled. Any
        // other type is off, and a null flag also counts as off.
        val isPictorialRatingsEnabled = when (type) {
            is RatingsType.PrimaryRatingsType -> {
                pictorialRatingsFlag?.videosEnabled ?: false
            }
            is RatingsType.SecondaryRatingsType -> {
                pictorialRatingsFlag?.showsEnabled ?: false
            }
            else -> {
                false
            }
        }
        val contentRatingsList = ratingsDataV1.getContentRatingsList()
        val contentDescriptors = ratingsDataV1.contentDescriptors
        val ratingsList = ratingsDataV2.getRatingsList()
        val ratingDescriptorsList = ratingsDataV2.getRatingDescriptorsList()

        return if (isPictorialRatingsEnabled) {
            createRatingsResult(
                ratingQueryListV2 = ratingsList,
                ratingRatingDescriptorListV2 = ratingDescriptorsList,
            )
        } else {
            val (rating, descriptors) = getRatingsInfo(
                ratingsList = contentRatingsList,
                contentDescriptors = contentDescriptors,
            )

            // A blank tier gives no rating item rather than an item with an empty label.
            val ratingItem = if (rating.isNotBlank()) RatingState.Textual(rating, false) else null
            // All descriptor codes travel as one Textual item, which is dropped when the joined
            // string is empty, so this list holds zero or one item.
            val descriptorItems = listOf(
                RatingState.Textual(descriptors, false),
            ).filter { it.label.isNotEmpty() }

            createResult(ratingItem, descriptorItems)
        }
    }

    private fun createRatingsResult(
        ratingQueryListV2: List<ContentRating2>?,
        ratingRatingDescriptorListV2: List<ContentRatingDescriptor>?,
    ): RatingsResult {
        // The first TitleProvider rating supplies both the displayed rating and the tier used for
        // the FV rule.
        val ratingQuery = ratingQueryListV2?.find { it is TitleProvider }
        val tierQuery = ratingQuery?.castToTier()
        // Descriptors are grouped by title. The tier's title is used first, then the title of the
        // first TitleSource descriptor. With neither, no descriptors are shown.
        val titleToList = tierQuery?.title
            ?: ratingRatingDescriptorListV2?.find { it is TitleSource }?.castToDescriptor()?.title
        val descriptorItems = if (titleToList == null) {
            emptyList()
        } else {
            // Filtering on TitleSource first is what lets the later casts to TitleSource succeed,
            // and the items are then ordered by slug.
            ratingRatingDescriptorListV2
                ?.filter { it is TitleSource }
                ?.filter { it.castToDescriptor().title == titleToList }
                ?.sortedBy { (it as TitleSource).slug }
                ?.filter { it is TitleSource }
                ?.filter {
                    // FV is kept only when a tier exists and its slug lies in the TV-Y to TV-Y7
                    // string range. With no tier, FV is always removed.
                    it.castToDescriptor().slug != "FV" ||
                        (tierQuery != null && tierQuery.slug in "TV-Y".."TV-Y7")
                }
                ?.map { it.toRatingItemFromRating() }
                ?.filterNotNull()
                .orEmpty()
        }

        // The rating item is null when no TitleProvider was found or when its subtype is neither
        // Pictorial nor Textual.
        return createResult(ratingQuery?.toRatingItemFromQuery(), descriptorItems)
    }

    /**
     * Chooses the result case from which parts exist, so a caller never receives
     * RatingWithDescriptors or DescriptorsOnly with an empty list.
     */
    private fun createResult(rating: RatingState?, descriptors: List<RatingState>): RatingsResult {
        return if (rating != null && descriptors.isNotEmpty()) {
            RatingsResult.RatingWithDescriptors(rating, descriptors)
        } else if (rating != null) {
            RatingsResult.RatingOnly(rating)
        } else if (descriptors.isNotEmpty()) {
            RatingsResult.DescriptorsOnly(descriptors)
        } else {
            RatingsResult.EmptyRatingsResult
        }
    }

    /**
     * Throws ClassCastException when the receiver is not a TitleSource, so callers check the type
     * first.
     */
    private fun ContentRatingDescriptor.castToDescriptor(): TitleSource {
        return this as TitleSource
    }

    private fun ContentRating2.castToTier(): TitleProvider {
        return this as TitleProvider
    }
}

/*
 * Turns ratings data into the rating items shown on a card. RatingSystemKeyMapper first picks one
 * rating system. At most one rating and three descriptors from that system are kept, and each list
 * is classified by its type mapper. Each entry is then mapped to an item together with a
 * trailing-margin flag, and resolveRatingItems decides which lists are returned.
 */
package com.veltavo.plus.presentation.cards.mappers.contentrating

import com.veltavo.luna.core.models.data.ContentRating2
import com.veltavo.luna.core.models.data.ContentRatingDescriptor
import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.components.presentation.models.ratings.RatingState
import com.veltavo.plus.presentation.cards.models.contentrating.ContentRatingState
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2

class ContentRatingMapper(
    private val ratingToRatingItemMapper: ContentRatingStateMapper,
    private val ratingDescriptorToRatingItemMapper: RatingPairItemMapper,
    private val ratingDataV2ToSystemKeyMapper: RatingSystemKeyMapper,
    private val ratingsToRatingTypeMapper: ContentRatingCardStateMapper,
    private val ratingDescriptorsToRatingTypeMapper: DescriptorsRatingTypeMapper
) : Mapper<RatingsDataV2?, List<RatingState>> {

    /**
     * Unrated entries never match any system, and a null list gives an empty list.
     */
    private fun List<ContentRating2>?.filterRatingsBySystem(systemKey: String): List<ContentRating2> = this?.filter {
        when (it) {
            is ContentRating2.Pictorial -> it.system == systemKey
            is ContentRating2.Textual -> it.system == systemKey
            is ContentRating2.UnratedRating -> false
        }
    }.orEmpty()

    private fun List<ContentRatingDescriptor>?.filterDescriptorsBySystem(systemKey: String): List<ContentRatingDescriptor> = this?.filter {
        when (it) {
            is ContentRatingDescriptor.Pictorial -> it.system == systemKey
            is ContentRatingDescriptor.Textual -> it.system == systemKey
            is ContentRatingDescriptor.UnratedRatingDescriptor -> false
        }
    }.orEmpty()

    override fun map(input: RatingsDataV2?): List<RatingState> = input?.let { data ->
        val systemKey = ratingDataV2ToSystemKeyMapper.map(data)
        // A null key, for example when the first rating is unrated and there are no descriptors,
        // makes let return null, and orEmpty then gives an empty list.
        systemKey?.let {
            // concat TV ratings with descriptors can't have more then 4 items
            val ratings = data.ratings.filterRatingsBySystem(systemKey).take(1)
            val ratingsType = ratingsToRatingTypeMapper.map(ratings)
            val ratingItems = ratings.mapIndexed { index, contentRating ->
                contentRating.let {
                    // The flag is true for every item except the last. The last item gets true
                    // only when ratingsType is Hidden or Shown. Because at most one rating is
                    // kept, the single item is always the last one, so the flag is simply whether
                    // the type is Hidden or Shown.
                    ratingToRatingItemMapper.map((it to (ratings.lastIndex != index || ratingsType == ContentRatingState.ContentRatingHidden ||
                        ratingsType == ContentRatingState.ContentRatingShown)))
                }
            }.filterNotNull()
            val descriptors = data.ratingDescriptors.filterDescriptorsBySystem(systemKey).take(3)
            // The type is computed on the capped list, so descriptors beyond the first three do
            // not affect it.
            val descriptorsType = ratingDescriptorsToRatingTypeMapper.map(descriptors)
            val descriptorItems = descriptors.mapIndexed { index, contentRatingDescriptor ->
                contentRatingDescriptor.let {
                    // Example: three textual descriptors classify as Shown, so the flags are true,
                    // true, false. If all descriptors are pictorial, the type is Hidden and the
                    // last flag is also true.
                    ratingDescriptorToRatingItemMapper.map((it to (descriptors.lastIndex != index || descriptorsType == ContentRatingState.ContentRatingHidden)))
                }
            }.filterNotNull()
            // filterNotNull drops descriptors that RatingPairItemMapper maps to null, which are
            // pictorial descriptors without an image source.
            resolveRatingItems(ratingsType, descriptorsType, ratingItems, descriptorItems)
        }
    }.orEmpty()

    /**
     * Descriptor items are appended only when both types are Hidden. Shown ratings return the
     * rating items alone, and any other ratings state returns nothing. Example: a Hidden rating
     * plus two pictorial descriptors (Hidden) gives three items.
     */
    private fun resolveRatingItems(
        ratingsType: ContentRatingState,
        descriptorsType: ContentRatingState,
        ratingItems: List<RatingState>,
        descriptorItems: List<RatingState>
    ) = when (ratingsType) {
        is ContentRatingState.ContentRatingHidden -> when (descriptorsType) {
            is ContentRatingState.ContentRatingHidden -> ratingItems + descriptorItems
            else -> ratingItems
        }
        is ContentRatingState.ContentRatingShown -> ratingItems
        else -> emptyList()
    }
}

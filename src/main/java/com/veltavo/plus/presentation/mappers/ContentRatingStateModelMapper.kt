/*
 * Turns raw ratings data into the model the content rating view shows. map first asks
 * RatingDataToListRatingItemMapper for a RatingsResult, then sends each kind of result to its own
 * builder: a lone rating, descriptors only, or a rating with descriptors. Each builder applies the
 * showRating and showDescriptors flags, unless the type mapper reports ContentRatingHidden, and
 * then sets noEndingMargin from the items. Every model gets a fresh random id, so mapping the same
 * input twice gives different ids.
 */
package com.veltavo.plus.presentation.mappers

import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.components.presentation.models.ratings.RatingState
import com.veltavo.plus.presentation.cards.mappers.contentrating.RatingsRatingTypeMapper
import com.veltavo.plus.presentation.cards.models.contentrating.ContentRatingState
import com.veltavo.plus.presentation.models.ContentRatingStateModel
import com.veltavo.plus.utils.hasNoPlaceholderItems
import com.veltavo.plus.utils.RatingsResult
import java.util.UUID

/**
 * Base logic to convert ContentRatingStateModelMapperData to ContentRatingStateModel
 */
class  ContentRatingStateModelMapper(
    private val ratingItemToRatingTypeMapper: RatingsRatingTypeMapper,
    private val ratingDataToListRatingItemMapper: RatingDataToListRatingItemMapper
) : Mapper<ContentRatingStateModelMapperData, ContentRatingStateModel> {

    override fun map(param: ContentRatingStateModelMapperData): ContentRatingStateModel {
        val ratingsResult = ratingDataToListRatingItemMapper.mapRatings(
            param.ratingsData,
            param.pictorialRatingFlagState,
            param.collectionType
        )
        // The else arm catches any other result, such as EmptyRatingsResult when either data
        // version is missing. It gives an empty, hidden view whatever the flags say.
        return when (ratingsResult) {
            is RatingsResult.RatingOnly -> {
                mapItem(ratingsResult, param)
            }
            is RatingsResult.DescriptorsOnly -> {
                mapCollection(ratingsResult, param)
            }
            is RatingsResult.RatingWithDescriptors -> {
                mapMixed(ratingsResult, param)
            }
            else -> {
                ContentRatingStateModel(
                    ratingItems = emptyList(),
                    showContentRatingView = false,
                    noEndingMargin = false,
                    id = UUID.randomUUID().toString()
                )
            }
        }
    }

    /**
     * Descriptors are dropped only when showDescriptors is false and the type mapper does not
     * report ContentRatingHidden. A hidden state keeps them whatever the flag says.
     */
    private fun mapCollection(
        ratingsResult: RatingsResult.DescriptorsOnly,
        mapperData: ContentRatingStateModelMapperData
    ) = ContentRatingStateModel(
        ratingItems = if (!mapperData.showDescriptors &&
            (
                ratingItemToRatingTypeMapper.map(
                    ratingsResult.descriptors
                ) != ContentRatingState.ContentRatingHidden)
        ) {
            emptyList()
        } else {
            // noEndingMargin below is always worked out from the full descriptor list, even when
            // the items above were emptied.
            ratingsResult.descriptors
        },
        showContentRatingView = mapperData.showContentRatingView,
        noEndingMargin = ratingsResult.descriptors.hasNoPlaceholderItems(),
        id = UUID.randomUUID().toString()
    )

    /**
     * Same rule as mapCollection, applied to the single rating wrapped in a list. Both arms set
     * noEndingMargin from that rating, so the flag is the same whether or not the rating is shown.
     */
    private fun mapItem(
        ratingsResult: RatingsResult.RatingOnly,
        mapperData: ContentRatingStateModelMapperData
    ) = if (!mapperData.showRating &&
        (
            ratingItemToRatingTypeMapper.map(
                listOf(ratingsResult.rating)
            ) != ContentRatingState.ContentRatingHidden)
    ) {
        ContentRatingStateModel(
            ratingItems = emptyList(),
            showContentRatingView = mapperData.showContentRatingView,
            noEndingMargin = listOf(ratingsResult.rating).hasNoPlaceholderItems(),
            id = UUID.randomUUID().toString()
        )
    } else {
        ContentRatingStateModel(
            ratingItems = listOf(ratingsResult.rating),
            showContentRatingView = mapperData.showContentRatingView,
            noEndingMargin = listOf(ratingsResult.rating).hasNoPlaceholderItems(),
            id = UUID.randomUUID().toString()
        )
    }

    private fun mapMixed(
        ratingsResult: RatingsResult.RatingWithDescriptors,
        mapperData: ContentRatingStateModelMapperData
    ): ContentRatingStateModel {
        // The hidden check gets descriptors followed by the rating, while buildRatingList puts the
        // rating first. A ContentRatingHidden result skips both flags and returns the full built
        // list.
        val contentRatings =
            if (ratingItemToRatingTypeMapper.map(
                    ratingsResult.descriptors + ratingsResult.rating
                ) == ContentRatingState.ContentRatingHidden
            ) {
                buildRatingList(ratingsResult.rating, ratingsResult.descriptors)
            } else when {
                // With both flags set, the output is the same as in the hidden case: the rating,
                // then up to three descriptors.
                mapperData.showRating && mapperData.showDescriptors -> buildRatingList(
                    ratingsResult.rating,
                    ratingsResult.descriptors
                )
                mapperData.showRating -> listOf(ratingsResult.rating)
                mapperData.showDescriptors -> ratingsResult.descriptors
                else -> emptyList()
            }
        return ContentRatingStateModel(
            ratingItems = contentRatings,
            showContentRatingView = mapperData.showContentRatingView,
            noEndingMargin = contentRatings.hasNoPlaceholderItems(),
            id = UUID.randomUUID().toString()
        )
    }

    /**
     * Keeps the first three descriptors and adds a comma to each Textual label except the last
     * kept one. Example: rating R and Textual descriptors A, B, C, D give [R, "A,", "B,", C], and
     * D is dropped.
     */
    private fun buildRatingList(
        rating: RatingState,
        descriptors: List<RatingState>
    ): List<RatingState> {
        val encodedDescriptorList = descriptors.take(3).mapIndexed { index, descriptor ->
            if (index == descriptors.take(3).size - 1 || descriptor !is RatingState.Textual) {
                descriptor
            } else {
                RatingState.Textual(
                    "${descriptor.label},", // Add a comma
                    false
                )
            }
        }
        return listOf(rating) + encodedDescriptorList
    }
}

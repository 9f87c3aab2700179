/*
 * Checks the content-rating mappers a card uses, each built with no dependencies.
 * ContentRatingCardStateMapper decides whether ratings show from the kinds of ratings in the list.
 * ContentRatingStateMapper turns one rating and a Boolean flag into a displayable state.
 * RatingSystemKeyMapper picks the rating system. ContentRatingMapper takes the other four as
 * constructor arguments and combines them into the list a card draws.
 */
package com.veltavo.plus.presentation.cards

import com.veltavo.luna.core.models.data.ContentRating2
import com.veltavo.luna.core.models.data.ContentRatingDescriptor
import com.veltavo.luna.core.models.data.Image
import com.veltavo.plus.components.presentation.models.ratings.RatingState
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingCardStateMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingStateMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.DescriptorsRatingTypeMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.RatingPairItemMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.RatingSystemKeyMapper
import com.veltavo.plus.presentation.cards.models.contentrating.ContentRatingState
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How a card decides to show, hide or wait on its content ratings, and what each rating shows. */
class ContentRatingRulesTest {
    /**
     * Shared textual fixture: system "BBFC", code "12". The code is what a textual state shows.
     */
    private val textual = ContentRating2.Textual("BBFC", "12")
    /**
     * The Image's sixth argument becomes the network image of the resulting state, and its last
     * argument, "Rated 12", becomes the label. Passing null for the source builds a rating that
     * has no image.
     */
    private fun pictorial(src: String?) = ContentRating2.Pictorial(
        Image(null, null, null, null, null, src, null, null, null, "Rated 12"), "BBFC", "12"
    )

    @Test
    fun ratingsShowWhenAllAreTextualHideWhenNoneAreAndWaitWhenMixed() {
        // The list-level mapper looks only at which kinds of ratings the list holds.
        val mapper = ContentRatingCardStateMapper()
        // An empty list is an error, not hidden, so having no ratings is kept apart from having no
        // textual ones.
        assertEquals(ContentRatingState.ContentRatingError, mapper.map(emptyList()))
        assertEquals(ContentRatingState.ContentRatingShown, mapper.map(listOf(textual)))
        assertEquals(ContentRatingState.ContentRatingHidden, mapper.map(listOf(pictorial("a.png"))))
        // A mix of textual and pictorial ratings gives Loading, neither shown nor hidden.
        assertEquals(ContentRatingState.ContentRatingLoading, mapper.map(listOf(textual, pictorial("a.png"))))

        // Descriptors get their own mapper with the same rule: a textual descriptor shows, and an
        // empty list is an error.
        val descriptors = DescriptorsRatingTypeMapper()
        assertEquals(ContentRatingState.ContentRatingShown, descriptors.map(listOf(ContentRatingDescriptor.Textual("BBFC", "violence"))))
        assertEquals(ContentRatingState.ContentRatingError, descriptors.map(emptyList()))
    }

    @Test
    fun aPictorialRatingWithoutImageIsDroppedAndATextualOneShowsItsCode() {
        val mapper = ContentRatingStateMapper()
        // The input is a pair of a rating and a Boolean. A pictorial rating whose image source is
        // null maps to null, so callers must drop nulls.
        assertNull(mapper.map(pictorial(null) to false))
        assertEquals(RatingState.Pictorial(com.veltavo.plus.components.presentation.models.images.ImageLoaderState.NetworkImageState("a.png"), "Rated 12", true),
            mapper.map(pictorial("a.png") to true))
        // The pair's Boolean goes straight into the last field of the state, here false for a
        // textual rating and true for the pictorial one above.
        assertEquals(RatingState.Textual("12", false), mapper.map(textual to false))
    }

    @Test
    fun theRatingSystemComesFromTheFirstRatingElseFromTheDescriptors() {
        // The key is the rating system name, or null when none can be found.
        val key = RatingSystemKeyMapper()
        assertEquals("BBFC", key.map(RatingsDataV2(listOf(textual), null)))
        // UnratedRating carries no system, so the key falls back to the descriptors and their
        // "PEGI".
        assertEquals("PEGI", key.map(RatingsDataV2(listOf(ContentRating2.UnratedRating), listOf(ContentRatingDescriptor.Textual("PEGI", "fear")))))
        // No ratings and null descriptors leave nothing to read, so the key is null.
        assertNull(key.map(RatingsDataV2(emptyList(), null)))
    }

    @Test
    fun aCardShowsTextualRatingsAloneAndPictorialOnesWithTheirDescriptorsOfTheSameSystem() {
        // Built from the same four mappers the card wiring uses, so this exercises them together.
        val mapper = ContentRatingMapper(ContentRatingStateMapper(), RatingPairItemMapper(), RatingSystemKeyMapper(),
            ContentRatingCardStateMapper(), DescriptorsRatingTypeMapper())
        val pegi = ContentRatingDescriptor.Textual("PEGI", "fear")
        // A textual rating comes back alone with its flag set to true. The descriptors are left
        // out, even the "BBFC" one that matches its system.
        assertEquals(listOf(RatingState.Textual("12", true)),
            mapper.map(RatingsDataV2(listOf(textual), listOf(ContentRatingDescriptor.Textual("BBFC", "violence"), pegi))))

        // A pictorial descriptor of the same system, "BBFC", as the rating.
        val violence = ContentRatingDescriptor.Pictorial(Image(null, null, null, null, null, "v.png", null, null, null, "Violence"), "BBFC", "V")
        // The pictorial rating comes first and its matching descriptor follows, both flagged true.
        // The "PEGI" descriptor is dropped because its system differs from the key "BBFC".
        assertEquals(listOf(RatingState.Pictorial(com.veltavo.plus.components.presentation.models.images.ImageLoaderState.NetworkImageState("a.png"), "Rated 12", true),
            RatingState.Pictorial(com.veltavo.plus.components.presentation.models.images.ImageLoaderState.NetworkImageState("v.png"), "Violence", true)),
            mapper.map(RatingsDataV2(listOf(pictorial("a.png")), listOf(violence, pegi))))
        // Null data gives an empty list, not null, so callers need no null check.
        assertEquals(emptyList<RatingState>(), mapper.map(null))
    }
}

/*
 * Builds a VideoCardCreator from real mappers, wired the same way the class comment describes, and
 * feeds it one list video to check the card it produces. Every dispatcher is Unconfined, so the
 * creator's coroutine work runs on the runBlocking thread and the card is ready when
 * createVideoCard returns. The video helper changes only type, season and episode, so each
 * assertion can be traced to those fields.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.Eligibility
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState
import com.veltavo.plus.components.presentation.models.progress.ProgressState
import com.veltavo.plus.components.presentation.state.image.downloads.mappers.ImageDownloadsMapper
import com.veltavo.plus.components.presentation.state.text.title.mappers.TitleVisibilityMapper
import com.veltavo.plus.components.presentation.state.text.title.mappers.VideoTitleMapper
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingCardStateMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingStateMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.DescriptorsRatingTypeMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.RatingPairItemMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.RatingSystemKeyMapper
import com.veltavo.plus.presentation.cards.mappers.videocards.VideoCardFilterNone
import com.veltavo.plus.presentation.video.models.ListVideoModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A rail's video card, built the way videoCardMappersModule wires its mappers. */
class VideoCardCreatorTest {

    /**
     * Unconfined starts a coroutine on the calling thread, so no other thread pool is needed and
     * the result does not depend on timing.
     */
    private val dispatchers = object : CoroutineDispatchers {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getMain() = Dispatchers.Unconfined
        override fun getSingleThreaded() = Dispatchers.Unconfined
    }
    /**
     * One ImageDownloadsMapper instance is passed to both the item mapper and the state mapper.
     */
    private val images = ImageDownloadsMapper()
    /**
     * Nested exactly as the module nests it: the creator wraps VideoCardMapper2, which joins the
     * item mapper (progress and images) and the state mapper (title, ratings, description, filter,
     * card type).
     */
    private val creator = VideoCardCreator(
        dispatchers,
        VideoCardMapper2(
            dispatchers,
            VideoCardItemMapper(ProgressMapper { Date() }, images),
            VideoCardStateMapper(
                false, VideoTitleMapper(), TitleVisibilityMapper(),
                ContentRatingMapper(
                    ContentRatingStateMapper(), RatingPairItemMapper(), RatingSystemKeyMapper(),
                    ContentRatingCardStateMapper(), DescriptorsRatingTypeMapper()
                ),
                DescriptionValidator(), VideoCardFilterNone(), images, ExtendedCardTypeMapper()
            )
        )
    )

    /**
     * Template "extended-primary" is what makes the card extended below. Progress 40 becomes
     * Resume(0.4f), that is 40 divided by 100. Eligible downloads leave the download button Idle.
     */
    private fun video(type: String, season: Int?, episode: Int?) = ListVideoModel(
        collectionId = "rail", parentCollectionId = null, type = CollectionType.Video, id = "v1",
        template = "extended-primary", parentName = "", title = "The Pilot", description = "First",
        image = "", heroImage = "", componentId = "c1", networkLogo = "", isFavorite = false,
        playbackAllowed = true, playableStartDate = null, isLocked = false,
        videoDownloadsEligibility = Eligibility.Eligible, seasonNumber = season, episodeNumber = episode,
        videoType = type, progress = 40
    )

    @Test
    fun anEpisodeCardShowsSeasonAndEpisodeAboveItsTitleAndItsProgress() = runBlocking {
        // The trailing lambda is a callback the test does not use, so it is left empty.
        val card = creator.createVideoCard(video(VideoType.EPISODE.name, 2, 5)) {}

        // An episode with season 2 and episode 5 gets two title lines: the season and episode line
        // plus the title.
        assertEquals(2, card.metadata.numberOfTitleLines)
        assertEquals(true, card.metadata.isExtendedCard)
        assertEquals(ProgressState.Resume(0.4f), card.thumbnail.progress)
        assertEquals(DownloadButtonState.Idle, card.downloadState)

        // A clip with the same season and episode numbers gets one line, so the extra line depends
        // on the type being EPISODE.
        val clip = creator.createVideoCard(video(VideoType.CLIP.name, 2, 5)) {}
        assertEquals(1, clip.metadata.numberOfTitleLines)
    }
}

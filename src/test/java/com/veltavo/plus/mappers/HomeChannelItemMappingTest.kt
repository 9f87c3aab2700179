/*
 * Maps one collection item holding a video through contentModelMapper and checks the home channel
 * fields. It then formats the season and episode title with the application context.
 */
package com.veltavo.plus.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.extensions.formatSeasonEpisodeTitle
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.SVideo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeChannelItemMappingTest {

    /**
     * Only id and video are set; every other item field is null.
     */
    private fun item(video: Video?) = CollectionItem(
        id = "item", parentCollectionId = null, publishStart = null, publishEnd = null, title = null,
        description = null, video = video, link = null, taxonomyNode = null, image = null, show = null,
        channel = null, collection = null, article = null, meta = null, secondaryTitle = null, links = null
    )

    @Test
    fun aVideoOnTheHomeChannelShowsSeasonEpisodeAndShowNameAndLinksToItsVideoPage() {
        // The video has a season but no episode number. Its show's name is what the formatted
        // title uses.
        val sonic = SVideo().apply {
            id = "42"
            name = "Pilot"
            seasonNumber = 2
            show = SShow().apply { id = "7"; name = "The Show" }
        }

        val program = contentModelMapper(item(Video.create(sonic)))

        assertEquals("42", program.id)
        // The url is built from the video id, so id 42 gives /video/42.
        assertEquals("/video/42", program.url)
        // a missing episode number counts as the first
        assertEquals(2 to 1, program.seasonEpisodeNumber)
        assertEquals("Pilot", program.description)
        // The title combines season 2, episode 1 and the show name; the episode name Pilot goes to
        // description instead.
        assertEquals("S2 E1 The Show", program.formatSeasonEpisodeTitle(RuntimeEnvironment.getApplication()))
    }
}

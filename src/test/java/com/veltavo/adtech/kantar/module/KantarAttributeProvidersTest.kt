/*
 * Checks the stream attribute maps that the UK and FI attribute providers build for content and
 * for an ad. Each provider is built from a KantarAttributeConfig holding a stream type, a video's
 * metadata and the module config. getDefaultMetadata gives the content map and getAdMetadata gives
 * the ad map. In the expected maps, the site's VOD or live stream name starts the stream path,
 * followed by a channel key, an access tier or an ad suffix.
 */
package com.veltavo.adtech.kantar.module

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.models.VideoMetadata
import com.veltavo.adtech.core.models.VideoMetadata.AccessTier
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.kantar.config.SiteConfig
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stream paths and content ids that the Kantar providers report, per brand and stream type. */
class KantarAttributeProvidersTest {

    private val config = object : KantarModuleConfig {
        override val isEnabled = true
        override val adSettings = AdPlatform.ANDROIDTV
        override val contentSettings = Brand.UK
        // The third and fourth values are the ones the expected paths start with: vodstream for
        // on-demand and livestream for simulcast.
        override val site = SiteConfig.Site("site", "site-test", "vodstream", "livestream", "gb", "uk")
        override val contentType = "tv"
        override val appName = "app"
        override val playerName = "player"
        override val playerVersion = "1.0"
    }

    private val ad = LinearAd(duration = Duration(15_000L), timeOffset = StreamPosition(0L))

    /**
     * Only the channel analytics id, the channel name and the access tiers vary between cases. The
     * analytics id is fixed at show-1, which is the content id expected for UK on demand.
     */
    private fun video(channelAnalyticsId: String?, channelName: String?, packages: List<AccessTier> = emptyList()) =
        VideoMetadata(
            analyticsId = "show-1", airDate = null, channelAnalyticsId = channelAnalyticsId,
            channelAlternateId = null, channelCode = null, channelId = null, channelName = channelName,
            duration = Duration(0L), episodeNumber = null, episodeTitle = null, genres = emptyList(),
            seasonNumber = null, showAnalyticsId = null, showTitle = null, startPosition = StreamPosition(0L),
            videoPackages = packages, videoType = null
        )

    /**
     * The fi helper always builds a VOD provider, so the FI cases never cover live streams.
     */
    private fun uk(type: StreamType2, video: VideoMetadata) = UkAttributeProvider(KantarAttributeConfig(type, video, config))
    private fun fi(video: VideoMetadata) = FiAttributeProvider(KantarAttributeConfig(StreamType2.VOD, video, config))

    @Test
    fun `UK on demand reports the VOD stream name and the programme, ads under it`() {
        val provider = uk(StreamType2.VOD, video("ch-1", "Kanal 5"))
        assertEquals(mapOf("ct" to "tv", "cq" to "show-1", "stream" to "vodstream"), provider.getDefaultMetadata())
        // An ad swaps the content id for ad and appends /ad to the content's stream path.
        assertEquals(mapOf("ct" to "tv", "cq" to "ad", "stream" to "vodstream/ad"), provider.getAdMetadata(ad))
    }

    @Test
    fun `UK live appends the channel key, the encoded channel name when the channel has no analytics id`() {
        val withId = uk(StreamType2.SIMULCAST, video("ch-1", "Kanal 5"))
        assertEquals(mapOf("ct" to "tv", "cq" to "ch-1", "stream" to "livestream/ch-1"), withId.getDefaultMetadata())
        assertEquals("livestream/ch-1/ad", withId.getAdMetadata(ad)["stream"])
        // With no channel analytics id, the channel name is used in form-encoded form: spaces
        // become plus signs and the ampersand becomes %26.
        assertEquals("livestream/Kanal+5+%26+Co", uk(StreamType2.SIMULCAST, video(null, "Kanal 5 & Co")).getDefaultMetadata()["stream"])
        // With neither an id nor a name, the key is empty, so the path ends in a bare slash.
        assertEquals("livestream/", uk(StreamType2.SIMULCAST, video(null, null)).getDefaultMetadata()["stream"])
    }

    @Test
    fun `FI marks free and registered content free and anything else paid`() {
        // FI paths carry the encoded channel name, then free for a REGISTERED tier and paid for
        // OTHER; the ad path replaces the tier with ad.
        assertEquals("vodstream/Kanal+5/free", fi(video("ch-1", "Kanal 5", listOf(AccessTier.REGISTERED))).getDefaultMetadata()["stream"])
        assertEquals("vodstream/Kanal+5/paid", fi(video("ch-1", "Kanal 5", listOf(AccessTier.OTHER))).getDefaultMetadata()["stream"])
        assertEquals(mapOf("ct" to "tv", "cq" to "ad", "stream" to "vodstream/Kanal+5/ad"), fi(video("ch-1", "Kanal 5")).getAdMetadata(ad))
    }
}

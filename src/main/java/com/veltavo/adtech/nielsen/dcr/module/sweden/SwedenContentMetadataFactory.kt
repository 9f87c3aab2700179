/*
 * Builds Sweden content metadata from the session user, the loaded stream, the client
 * configuration and the shared content metadata. Each field is derived on its own: an encoded user
 * id, an origin-code pass-through parameter, autoplay and premium flags, and program and title
 * that are blanked for simulcasts. The asset id comes from resolveContentId, which chooses a
 * channel-based or a video-based id according to the stream type.
 */
package com.veltavo.adtech.nielsen.dcr.module.sweden

import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.VideoMetadata.AccessTier
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenContentMetadata as CommonMetadata
import com.veltavo.adtech.nielsen.dcr.domain.encode
import com.veltavo.adtech.nielsen.dcr.domain.sweden.SwedenContentMetadata
import com.veltavo.adtech.nielsen.dcr.domain.toYesNoFlag
import com.veltavo.adtech.nielsen.dcr.module.NielsenConfig

object SwedenContentMetadataFactory {

    fun createContentMetadata(
        sessionMetadata: AdSession,
        loadedMetadata: LoadedMetadata,
        nielsenConfig: NielsenConfig,
        commonMetadata: CommonMetadata
    ): SwedenContentMetadata {
        val user = sessionMetadata.user

        // The user id is preferred over the email before encoding. With no user, or with neither
        // value set, the result is an empty string.
        val hemUserIdEncoded = (user?.userId ?: user?.email)?.encode() ?: ""
        // A channel analytics id of abc gives origcode=abc, and the parameter is empty when there
        // is no channel analytics id.
        val originCode = loadedMetadata.videoMetadata.channelAnalyticsId?.let { "origcode=$it" } ?: ""
        val autoPlay = when (loadedMetadata.playbackType) {
            StartReason.AUTO,
            StartReason.CONTINUOUS -> true

            else -> false
        }
        // Content is premium when no package is FREE or REGISTERED. An empty package list
        // therefore also counts as premium.
        val isPremium = loadedMetadata.videoMetadata.videoPackages.none {
            it == AccessTier.FREE || it == AccessTier.REGISTERED
        }
        val assetId = resolveContentId(loadedMetadata)
        val (program, title) = when (loadedMetadata.streamType) {
            StreamType.SIMULCAST -> {
                "" to ""
            }

            else -> {
                commonMetadata.program to commonMetadata.title
            }
        }

        return SwedenContentMetadata(
            commonMetadata = commonMetadata,
            assetId = assetId,
            program = program,
            title = title,
            userId = hemUserIdEncoded,
            isAutoplay = autoPlay.toYesNoFlag(),
            plugv = nielsenConfig.clientId,
            clientPassParam = originCode,
            isPremiumContent = isPremium.toYesNoFlag(),
        )
    }

    /**
     * The when has no else branch, so each stream type needs its own case here. A simulcast gives
     * simulcast_ plus the channel analytics id, or empty text if that id is missing. VOD uses the
     * analytics id and falls back to the video id.
     */
    internal fun resolveContentId(loadedMetadata: LoadedMetadata): String {
        return when (loadedMetadata.streamType) {
            StreamType.SIMULCAST -> {
                loadedMetadata.videoMetadata.channelAnalyticsId?.let {
                    "simulcast_$it"
                } ?: ""
            }

            StreamType.STARTOVER -> {
                when {
                    // A start-over with no channel analytics id, or with the literal id
                    // discovery_online, is resolved like VOD. Any other channel id gives
                    // simulcast_ plus that id, the same as a simulcast would.
                    loadedMetadata.videoMetadata.channelAnalyticsId == null ||
                        loadedMetadata.videoMetadata.channelAnalyticsId == "discovery_online" -> {
                        // on start overs we fall back to analyticsId or videoId
                        loadedMetadata.videoMetadata.analyticsId ?: loadedMetadata.videoId
                    }

                    else -> {
                        "simulcast_${loadedMetadata.videoMetadata.channelAnalyticsId}"
                    }
                }
            }

            StreamType.VOD -> {
                loadedMetadata.videoMetadata.analyticsId ?: loadedMetadata.videoId
            }
        }
    }
}

/*
 * Maps a backend playback response, its video record and a player media item into the video
 * player's PlayerItem and into a flat analytics map. Callers store the three inputs with
 * setContent, then call buildContentModel or buildAnalyticsMap, and both read those shared fields.
 * Stream values such as the URL, CDN, SSAI provider, DRM protection, stream type and stream mode
 * all come from the one stream that selectStream picks, so they describe the same entry. Player
 * state and start position are then derived from that stream's mode and the video's broadcast
 * type.
 */
package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.StreamType2 as StreamType
import com.veltavo.luna.utils.primaryTitle
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SPlaybackV3
import com.veltavo.sonicclient.model.SProtection
import com.veltavo.sonicclient.model.SStreamInfo
import com.veltavo.sonicclient.model.SStreamMode
import com.veltavo.sonicclient.model.STaxonomy
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import com.veltavo.videoplayer.common.contentmodel.MediaItem2 as MediaItem
import com.veltavo.videoplayer.common.contentmodel.PlayerItem
import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.veltavo.videoplayer.common.contentmodel.PlayerItemMetadata
import com.veltavo.videoplayer.common.contentmodel.SkipMarker
import com.veltavo.videoplayer.common.contentmodel.StartPosition
import com.veltavo.videoplayer.common.core.PlayerState
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Its three fields are plain mutable vars read by every build method, so each result reflects
 * whatever was assigned last, through setContent or directly.
 */
class PlaybackMapper {

    var playback: SPlaybackV3? = null

    var video: SVideo? = null


    var mediaItem: MediaItem? = null

    fun setContent(
        playback: SPlaybackV3?,
        video: SVideo?,
        mediaItem: MediaItem
    ) {
        this.playback = playback
        this.video = video
        this.mediaItem = mediaItem
    }


    /**
     * Returns null only when playback is unset. Otherwise a PlayerItem is always built, but its
     * metadata stays null unless the playback subtype has its companion input: a video playback
     * needs video, and a channel playback needs mediaItem. Missing markers become 0L.
     */
    fun buildContentModel(): PlayerItem? {
        val playback = playback ?: return null
        val video = this.video
        val media = this.mediaItem

        val metaData = when {
            playback is SVideoPlaybackV3 && video != null -> {
                PlayerItemMetadata(
                    title = (video.name ?: "").trim(),
                    subTitle = video.primaryTitle() ?: "",
                    videoStreamType = getPlaybackType(),
                    startPosition = buildPlaybackProgress(),
                    videoAboutToEndMs = playback.markers?.videoAboutToEnd ?: 0L,
                    thumbnailUrl = media?.metadata?.thumbnailUrl ?: "",
                    extraInformation = media?.metadata?.extraInformation ?: emptyMap(),
                    skipIntro = SkipMarker(
                        start = playback.markers?.introStart ?: 0L,
                        end = playback.markers?.introEnd ?: 0L
                    ),
                    skipRecap = SkipMarker(
                        start = playback.markers?.recapStart ?: 0L,
                        end = playback.markers?.recapEnd ?: 0L
                    )
                )
            }

            // Channel metadata takes its titles from the media item and has no skip markers. Its
            // about-to-end time is fixed at 0L.
            playback is SChannelPlaybackV3 && media != null -> {
                PlayerItemMetadata(
                    title = media.metadata?.title ?: "",
                    subTitle = media.metadata?.subTitle ?: "",
                    videoStreamType = getPlaybackType(),
                    startPosition = buildPlaybackProgress(),
                    videoAboutToEndMs = 0L,
                    thumbnailUrl = media.metadata?.thumbnailUrl ?: "",
                    extraInformation = media.metadata?.extraInformation ?: emptyMap(),
                )
            }

            else -> null
        }

        // getProtectionFor runs four times and repeats the stream selection each time. The results
        // agree because the streaming list is the same on every call.
        return PlayerItem(
            id = playback.id,
            metadata = metaData,
            drmInfo = PlayerItemDrm(
                drmToken = getProtectionFor(playback)?.drmToken ?: "",
                drmEnabled = getProtectionFor(playback)?.drmEnabled ?: false,
                clearkeyLicenseUrl = getProtectionFor(playback)?.schemes?.clearkey?.licenseUrl ?: "",
                widevineLicenseUrl = getProtectionFor(playback)?.schemes?.widevine?.licenseUrl ?: ""
            ),
            streamUrl = getUrlFromPlayback(playback),
            streamType = getStreamType(playback).value
        )
    }

    /**
     * Every key is always present. Absent values become "", 0L, an empty list or Date(0), the
     * epoch. Only the SSAI JSON serialization can raise JsonProcessingException.
     */
    @Throws(JsonProcessingException::class)
    fun buildAnalyticsMap(): Map<String, Any> {
        val cp = playback
        val v = video

        // The progress interval is converted from seconds to milliseconds, so 30 becomes 30000.
        // The content type is lowercased with Locale.US so the result does not depend on the
        // device locale.
        return mapOf(
            "ANALYTICS_ID" to (v?.identifiers?.analyticsId ?: ""),
            "FREEWHEEL_ASSET_ID" to (v?.identifiers?.freewheel ?: ""),
            "CHANNEL_ID" to (v?.channel?.id ?: ""),
            "CHANNEL_ALTERNATE_ID" to (v?.channel?.alternateId ?: ""),
            "CHANNEL_NAME" to (v?.channel?.name ?: ""),
            "CHANNEL_ANALYTICS_ID" to (v?.channel?.identifiers?.analyticsId
                ?: ""),
            "VIDEO_DURATION_MILLISECS" to (v?.videoDuration?.toLong() ?: 0L),
            "SPORT_NAME" to (v?.sports?.firstOrNull()?.id ?: ""),
            "EVENT_NAME" to (v?.events?.firstOrNull()?.id ?: ""),
            "COMPETITION_NAME" to (v?.competitions?.firstOrNull()?.id ?: ""),
            "USER_PACKAGES" to (cp?.userInfo?.packages ?: emptyList<String>()),
            "VIDEO_CONTENT_TYPE" to (v?.videoType ?: "").lowercase(Locale.US),
            "PROGRESS_REPORT_INTERVAL" to TimeUnit.SECONDS.toMillis(cp?.reportProgressInterval ?: 0L),
            "SEASON_NUMBER" to (v?.seasonNumber?.toString() ?: ""),
            "EPISODE_NUMBER" to (v?.episodeNumber?.toString() ?: ""),
            "SCHEDULE_START_DATE" to (v?.scheduleStart ?: Date(0)),
            "SCHEDULE_END_DATE" to (v?.scheduleEnd ?: Date(0)),
            "PUBLISH_START_DATE" to (v?.publishStart ?: Date(0)),
            "PUBLISH_END_DATE" to (v?.publishEnd ?: Date(0)),
            "SSAI_INFO" to (cp?.let { getSsaiInfoJson(it) } ?: ""),
            "SSAI_PROVIDER" to (cp?.streaming?.getSsaiProvider() ?: ""),
            "AIR_DATE" to (v?.airDate ?: Date(0)),
            "GENRES" to (getTaxonomyNames(v?.genresTaxonomy)),
            "CDN" to (cp?.let { getCdnFromPlayback(it) } ?: ""),
            "SHOW_ANALYTICS_ID" to (v?.show?.analyticsId ?: ""),
            "VIDEO_CONTENT_PACKAGES" to (v?.contentPackages?.map { it.id }
                ?: emptyList<String>()),
            "CHANNEL_CODE" to (v?.channel?.channelCode ?: "")
        )
    }


    // Prefers DRM-protected streams when any exist, then a DASH stream, then the first one.
    fun selectStream(streaming: List<SStreamInfo>?): SStreamInfo? {
        // If no stream has DRM enabled, ifEmpty turns the empty filter into null and the full list
        // is used instead. For example, [HLS with DRM, DASH without DRM, DASH with DRM] narrows to
        // the two DRM streams, and the DASH one is returned. A null or empty list yields null.
        val candidates = streaming?.filter { it.protection?.drmEnabled == true }
            ?.ifEmpty { null } ?: streaming
        return candidates
            ?.find { it.type.equals(MediaItem.MediaType.DASH.name, true) }
            ?: candidates
                ?.firstOrNull()
    }

    fun getStreamType(playback: SPlaybackV3): MediaItem.MediaType =
        resolveStreamType(playback.streaming)

    /**
     * selectStream runs once per branch. When nothing is selected, or the type is null, both
     * case-insensitive comparisons are false, so the result is OTHER. The same happens for any
     * type that is neither DASH nor HLS.
     */
    fun resolveStreamType(streaming: List<SStreamInfo>?): MediaItem.MediaType {
        return when {
            selectStream(streaming)?.type.equals(MediaItem.MediaType.DASH.name, true) ->
                MediaItem.MediaType.DASH

            selectStream(streaming)?.type.equals(MediaItem.MediaType.HLS.name, true) ->
                MediaItem.MediaType.HLS

            else ->
                MediaItem.MediaType.OTHER
        }
    }

    /**
     * Null when streaming is null, the list is empty or the selected stream has no URL.
     */
    fun getUrlFromPlayback(playback: SPlaybackV3): String? =
        playback.streaming?.getUrlFromStreams()

    fun List<SStreamInfo>.getUrlFromStreams(): String? =
        selectStream(this)?.url

    fun List<SStreamInfo>.getCdnFromStreams(): String? =
        selectStream(this)?.cdn

    fun getCdnFromPlayback(playback: SPlaybackV3): String? =
        playback.streaming?.getCdnFromStreams()

    fun List<SStreamInfo>.getSsaiProvider(): String? =
        selectStream(this)?.provider

    /**
     * Null names become "", so the output has the same length as the input and stays aligned with
     * it.
     */
    fun getTaxonomyNames(taxonomy: List<STaxonomy>?): List<String> = taxonomy?.map { it.name ?: "" } ?: emptyList()

    @Throws(JsonProcessingException::class)
    fun getSsaiInfoJson(playback: SPlaybackV3): String? {
        // A new ObjectMapper is created on each call. The result is null when ssaiInfo is absent,
        // and buildAnalyticsMap then stores "".
        return playback.ssaiInfo?.let { ObjectMapper().writeValueAsString(it) }
    }

    fun getProtectionFor(playback: SPlaybackV3): SProtection? =
        playback.streaming?.let { selectStream(it)?.protection }

    /**
     * A LIVE mode maps to Failed. START_OVER is resolved from the video's broadcast type. Every
     * other mode, including the VOD default from getStreamMode, maps to Playing.
     */
    fun getPlaybackType(): PlayerState {
        return when (getStreamMode(playback?.streaming)) {
            SStreamMode.LIVE -> PlayerState.Failed
            SStreamMode.START_OVER -> StreamType.fromValue(video?.broadcastType
                ?: "").toPlayerState()

            else -> PlayerState.Playing
        }
    }

    /**
     * Replay maps to Stopped, and every other StreamType maps to Completed.
     */
    fun StreamType.toPlayerState(): PlayerState {
        return when {
            this is StreamType.Replay -> {
                PlayerState.Stopped
            }

            else -> {
                PlayerState.Completed
            }
        }
    }

    fun getStreamMode(streaming: List<SStreamInfo>?): SStreamMode {
        // When no stream is selected or its mode is null, VOD is returned, so getPlaybackType
        // gives Playing.
        return selectStream(streaming)?.streamMode ?: SStreamMode.VOD
    }

    /**
     * Stopped or Completed (start-over) uses the media item's stored start position and falls back
     * to Beginning. Failed (live) always starts at Beginning. Any other state resumes from the
     * viewing history.
     */
    fun buildPlaybackProgress(): StartPosition {
        return when (getPlaybackType()) {
            is PlayerState.Stopped, is PlayerState.Completed -> {
                mediaItem?.metadata?.startPosition ?: StartPosition.Beginning
            }

            is PlayerState.Failed -> {
                StartPosition.Beginning
            }

            else -> {
                // The viewing-history position is only read from video playbacks. For a channel
                // playback, or when the position is missing, it is 0L, so for example a position
                // of 125 gives Position(125).
                StartPosition.Position((playback as? SVideoPlaybackV3)?.viewingHistory?.position?.toLong() ?: 0L)
            }
        }

    }
}

/*
 * Small helpers for the player layer: Rx housekeeping, track classification from a MIME string
 * carried in an event's subtitle field, and mapping a PlayerItem into a MediaItem2 with defaults
 * for missing fields.
 */
package com.veltavo.utils

import android.net.Uri
import com.veltavo.common.isNotNullOrEmpty
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.contentmodel.PlayerItem
import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.veltavo.videoplayer.common.contentmodel.StartPosition
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.core.TrackChange
import com.veltavo.videoplayer.common.core.TrackType
import com.google.android.exoplayer2.util.MimeTypes

internal infix fun io.reactivex.disposables.Disposable.addTo(compositeDisposable: io.reactivex.disposables.CompositeDisposable) {
    compositeDisposable.add(this)
}

internal fun PlayerEvent.MutableEvent.getMediaType(): TrackType {
    // VIDEO is possible only when bitrate equals 1 and subtitle is non-empty, matched by a video
    // MIME type or by being a substring of "application/x-mpegURL"; every other case yields AUDIO
    // or OTHER.
    return if (this.bitrate == 1 && subtitle.isNotNullOrEmpty()) {
        when {
            MimeTypes.isVideo(subtitle) -> TrackType.VIDEO
            "application/x-mpegURL".contains(subtitle ?: "") -> TrackType.VIDEO
            else -> if (MimeTypes.isAudio(subtitle)) TrackType.AUDIO else TrackType.OTHER
        }
    } else {
        if (MimeTypes.isAudio(subtitle)) TrackType.AUDIO else TrackType.OTHER
    }
}

internal fun MediaItem2.toUri(): Uri = Uri.parse(this.contentUrl)

internal fun <T : Any> io.reactivex.subjects.BehaviorSubject<TrackChange<T>>.emitIfChanged(track: T?, userInitiated: Boolean) {
    track?.let { t ->
        if (t != this.value?.value) {
            this.onNext(TrackChange(t, userInitiated))
        }
    }
}

/**
 * Throws IllegalStateException when streamUrl is null. Other missing fields get defaults, such as
 * empty strings, HLS media type and start position 0, and a skip range with both start and end at
 * 0 becomes null.
 */
internal fun PlayerItem.toPlaybackContent(pluginData: Map<String, Any>, playerDrm: PlayerItemDrm, playbackId: String) = MediaItem2 (
    playerDrm = playerDrm,
    pluginData = pluginData,
    playbackId = playbackId,
    mediaId = this.id ?: "",
    contentUrl = this.streamUrl ?: throw IllegalStateException("null stream url"),
    mediaType = this.streamType ?: MediaItem2.MediaType.HLS.value,
    metadata = MediaItem2.Metadata2(
        title = this.metadata?.title ?: "",
        subTitle = this.metadata?.subTitle ?: "",
        videoStreamType = this.metadata?.videoStreamType ?: PlayerState.Playing,
        startPosition = this.metadata?.startPosition ?: StartPosition.Position(0),
        videoAboutToEndMs = this.metadata?.videoAboutToEndMs ?: 0L,
        skipIntro = this.metadata?.skipIntro?.takeIf { skipIntro -> skipIntro.startMs != 0L || skipIntro.endMs != 0L },
        skipRecap = this.metadata?.skipRecap?.takeIf { skipRecap -> skipRecap.startMs != 0L || skipRecap.endMs != 0L },
        thumbnailUrl = metadata?.thumbnailUrl ?: "",
        extraInformation = this.metadata?.extraInformation?.toMutableMap() ?: mutableMapOf(),
    )
)

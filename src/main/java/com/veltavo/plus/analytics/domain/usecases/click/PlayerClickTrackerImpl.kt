/*
 * Builds one video-player payload per playback click and sends it through AnalyticsTracker. The
 * screen name and trail come from ScreenTracker at the moment of the call.
 */
package com.veltavo.plus.analytics.domain.usecases.click

import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.ScreenTracker

internal class PlayerClickTrackerImpl(private val screenInfoRepository: ScreenTracker, private val analyticsRepository: AnalyticsTracker, private val clickPayloadProvider: ClickPayloadFactory) : ClickEventTracker {

    override fun trackClick(
        videoId: String?,
        isLive: Boolean?,
        actionType: VideoPlayerPayload.ActionType?,
        playbackType: PlaybackType,
        universalId: String
    ) {
        val videoPlayerPayload = clickPayloadProvider.createVideoPlayerPayload().apply {
            // A null action leaves the action unset.
            actionType?.let { setAction(it) }
            // A null video id is sent as "".
            setVideoId(videoId ?: "")
            setUniversalId(universalId)
            // A null isLive counts as not live, so the stream is reported as VOD.
            setStreamType((isLive ?: false).toStreamType())
            setPlaybackType(playbackType)
            setScreenName(screenInfoRepository.getPreviousScreen())
            setScreenURI(screenInfoRepository.screenEvent.screenTrail)
        }
        analyticsRepository.trackEvent(videoPlayerPayload)
    }

    private fun Boolean.toStreamType() = if (this) {
        StreamType.LIVE
    } else {
        StreamType.VOD
    }
}

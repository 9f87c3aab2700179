/*
 * Requests the player screen can act on. It can load a video or a channel into a
 * VideoContainerView and report back through a callback. It can also show an error overlay or a
 * sports-event overlay built from content data.
 */
package com.veltavo.plus.presentation.viewmodel.model

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.components.presentation.models.icons.IconModel
import com.veltavo.plus.gi.common.ContentItem
import java.util.Date

sealed class PlayerOverlay {
    /**
     * The callback is a constructor property, so it takes part in equals and hashCode. Two
     * requests for the same video with different callback objects are not guaranteed to be equal.
     */
    @Suppress("LongParameterList")
    data class LoadPlayerVideo(
        val video: Video,
        val watchFromStart: Boolean,
        val onVideoLoadedCallback: (VideoContainerView) -> Unit
    ) : PlayerOverlay()

    data class LoadPlayerChannel(
        val channel: Channel,
        val onChannelLoadedCallback: (VideoContainerView) -> Unit
    ) : PlayerOverlay()

    data class DisplayErrorOverlay(val giAsset: ContentItem?, val overlayImageUrl: String) : PlayerOverlay()

    /**
     * Only sportsEventType, isPlaybackAllowed, scheduleStart, scheduleEnd and isListedAsLive lack
     * defaults and must be passed. Both schedule dates may be null.
     */
    data class DisplaySportsEventOverlay(
        val overlayImageUrl: String = "",
        val leftLogoImage: String = "",
        val rightLogoImage: String = "",
        val centerLogoImage: String = "",
        val sportsEventType: VideoType,
        val vodDuration: String = "",
        val isPlaybackAllowed: Boolean,
        val title: String = "",
        val category: String = "",
        val secondaryTitle: String = "",
        val description: String = "",
        val scheduleStart: Date?,
        val scheduleEnd: Date?,
        val isListedAsLive: Boolean,
        val icons: List<IconModel> = emptyList(),
        val giAsset: ContentItem? = null
    ) : PlayerOverlay()
}

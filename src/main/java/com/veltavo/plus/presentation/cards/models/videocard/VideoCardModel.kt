package com.veltavo.plus.presentation.cards.models.videocard

import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState

/**
 * Video card model.
 */
data class VideoCardModel(
    val id: String = "",
    val downloadId: String = "",
    val sourceSystemId: String = "",
    val componentId: String = "",
    val universalId: String = "",
    val routeUrl: String = "",
    val cardHasFocus: Boolean = false,
    val videoId: String = "",
    val metadata: VideoCardDetailsModel,
    val thumbnail: VideoCardThumbnailModel,
    val downloadState: DownloadButtonState = DownloadButtonState.Idle,
    val onClicked: Function3<String?, String?, String?, Unit>,
)

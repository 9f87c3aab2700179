package com.veltavo.plus.presentation.cards.viewmodels.videocard.models

import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

/**
 * What a video card asks its screen to do: open the video's page, or show more about the card.
 */
sealed class VideoCardEvent {
    data class NavigateToDetail(val path: String) : VideoCardEvent()

    data class ShowMoreInfo(val videoCardModel: VideoCardModel) : VideoCardEvent()
}

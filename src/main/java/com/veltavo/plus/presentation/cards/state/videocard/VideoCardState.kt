package com.veltavo.plus.presentation.cards.state.videocard

import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

/**
 * State of a video card: idle until a video card model is available.
 */
sealed class VideoCardState {

    /**
     * Before any content is set; download actions leave this state unchanged.
     */
    object Idle : VideoCardState()

    /**
     * Holds the card being shown, including its download button state.
     */
    data class Content(val videoCardModel: VideoCardModel) : VideoCardState()
}

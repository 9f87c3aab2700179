package com.veltavo.plus.presentation.cards.models.videocard

import com.veltavo.plus.components.presentation.models.images.ImageLoaderState
import com.veltavo.plus.components.presentation.models.progress.ProgressState

/**
 * Video card thumbnail model.
 */
data class VideoCardThumbnailModel(
    val image: ImageLoaderState,
    val progress: ProgressState,
    val branding: ImageLoaderState,
    val playingNow: Boolean,
    val badges: List<VideoCardBadge>
)

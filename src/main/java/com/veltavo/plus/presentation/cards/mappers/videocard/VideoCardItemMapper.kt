/*
 * Builds the thumbnail part of a video card. The main image and the branding logo go through the
 * same image-download mapper, progress comes from ProgressMapper, and badges are passed through
 * unchanged.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard

import com.veltavo.plus.components.presentation.state.image.downloads.mappers.ImageDownloadsMapper
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardThumbnailModel
import com.veltavo.plus.presentation.video.models.ListVideoThumbnailCardModel

class VideoCardItemMapper(
    private val progressMapper: ProgressMapper,
    private val imageLoaderStateMapper: ImageDownloadsMapper
) {
    fun mapToCardModel(data: ListVideoThumbnailCardModel): VideoCardThumbnailModel {
        // playingNow is always false for cards built here.
        return VideoCardThumbnailModel(
            image = imageLoaderStateMapper.map(data.image),
            progress = progressMapper.mapVideoProgress(data.listVideoProgressCardModel),
            branding = imageLoaderStateMapper.map(data.brandingLogo),
            playingNow = false,
            badges = data.badgeList
        )
    }
}

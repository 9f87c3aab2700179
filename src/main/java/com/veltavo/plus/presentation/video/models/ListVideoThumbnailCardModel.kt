/*
 * Groups a list video card's thumbnail image, branding logo and badges with the progress model
 * nested inside.
 */
package com.veltavo.plus.presentation.video.models

import com.veltavo.plus.domain.image.ImageSource
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge

data class ListVideoThumbnailCardModel(
    val image: ImageSource,
    val brandingLogo: ImageSource,
    val badgeList: List<VideoCardBadge>,
    val listVideoProgressCardModel: ListVideoProgressCardModel
)

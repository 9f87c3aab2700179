/*
 * Bundles the identifiers, download button state and route of one list video card, with its
 * metadata and thumbnail parts nested as separate models.
 */
package com.veltavo.plus.presentation.video.models

import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState

data class ListVideoCardModel(
    val id: String,
    val downloadState: DownloadButtonState,
    val universalId: String,
    val sourceSystemId: String,
    val componentId: String,
    val routeUrl: String,
    val listVideoMetadataCardModel: ListVideoMetadataCardModel,
    val listVideoThumbnailCardModel: ListVideoThumbnailCardModel
)

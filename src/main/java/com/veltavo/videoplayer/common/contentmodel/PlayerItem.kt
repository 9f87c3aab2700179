/*
 * Groups a stream's URL, type code, identifier, metadata and DRM data, all nullable.
 */
package com.veltavo.videoplayer.common.contentmodel

data class PlayerItem(
    val id: String?,
    val metadata: PlayerItemMetadata?,
    val drmInfo: PlayerItemDrm?,
    val streamUrl: String?,
    val streamType: Int?
)

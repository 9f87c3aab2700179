/*
 * Channel metadata for offline use, where the alternate id, analytics id and description may be
 * null.
 */
package com.veltavo.plus.downloads.downloader.domain.models

import com.veltavo.plus.domain.image.ImageSource

data class OfflineChannel(
    val id: String,
    val alternateId: String?,
    val analyticsId: String?,
    val name: String,
    val description: String?,
    val imageUrl: ImageSource,
)

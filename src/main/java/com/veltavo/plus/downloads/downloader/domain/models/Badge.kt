/*
 * Sealed set of badge kinds: a custom label with optional color, a genre, a UHD image, or no or
 * blank badge.
 */
package com.veltavo.plus.downloads.downloader.domain.models

import com.veltavo.plus.domain.image.ImageSource

sealed interface Badge {
    data class Custom(val label: String, val backgroundColor: String?) : Badge
    object NoBadge : Badge
    data class Genre(val type: String) : Badge
    data class Uhd(val uhdLabelImage: ImageSource) : Badge
    object BlankBadge : Badge
}

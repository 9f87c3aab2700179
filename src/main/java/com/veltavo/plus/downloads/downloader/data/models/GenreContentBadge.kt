package com.veltavo.plus.downloads.downloader.data.models

/**
 * The genre badge of a downloaded item, kept by its type.
 */
data class GenreContentBadge(
    val type: String,
)

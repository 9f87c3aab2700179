package com.veltavo.plus.downloads.downloader.data.models

/**
 * A genre of a downloaded show, as kept with its metadata.
 */
data class GenreModel(
    val id: String,
    val name: String,
)

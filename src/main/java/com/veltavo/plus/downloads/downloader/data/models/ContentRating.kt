/*
 * Holds a rating's required text label and an optional image string.
 */
package com.veltavo.plus.downloads.downloader.data.models

public data class ContentRating(
    val image: String?,
    val label: String,
)

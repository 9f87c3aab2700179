/*
 * Pairs a required badge label with an optional background colour string.
 */
package com.veltavo.plus.downloads.downloader.data.models

data class CustomContentBadge(
    val label: String,
    val backgroundColor: String?,
)

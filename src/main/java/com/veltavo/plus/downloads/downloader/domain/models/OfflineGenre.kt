/*
 * Minimal genre record holding an id and a display name.
 */
package com.veltavo.plus.downloads.downloader.domain.models

data class OfflineGenre(
    val id: String,
    val name: String,
)

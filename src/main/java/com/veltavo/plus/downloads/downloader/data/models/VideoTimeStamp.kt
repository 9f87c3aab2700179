/*
 * Holds minutes and optional hours; hours may be null while minutes must always be supplied.
 */
package com.veltavo.plus.downloads.downloader.data.models

data class VideoTimeStamp(
    val hours: Long?,
    val minutes: Long,
)

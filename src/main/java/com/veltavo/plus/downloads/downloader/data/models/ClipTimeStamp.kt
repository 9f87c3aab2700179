/*
 * Pairs a minute count with a date that is kept as a raw string.
 */
package com.veltavo.plus.downloads.downloader.data.models

public data class ClipTimeStamp(
    val minutes: Long,
    val date: String,
)

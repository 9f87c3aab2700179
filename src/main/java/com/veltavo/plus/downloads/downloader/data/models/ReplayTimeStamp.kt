/*
 * Holds hours and minutes as Longs alongside a date kept as a plain String.
 */
package com.veltavo.plus.downloads.downloader.data.models

data class ReplayTimeStamp(
    val hours: Long,
    val minutes: Long,
    val date: String,
)

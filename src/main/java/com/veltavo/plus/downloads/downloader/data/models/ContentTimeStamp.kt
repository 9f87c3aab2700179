/*
 * Holds clip, replay and video time stamps, each of which may be null.
 */
package com.veltavo.plus.downloads.downloader.data.models

public data class ContentTimeStamp(
    val clip: ClipTimeStamp?,
    val replay: ReplayTimeStamp?,
    val video: VideoTimeStamp?,
)

/*
 * A display timestamp is a replay, a video duration, a clip, or the Empty singleton for none.
 */
package com.veltavo.plus.downloads.downloader.domain.models

sealed interface Timestamp {
    data class Replay(val hours: Long, val minutes: Long, val date: String) : Timestamp
    data class Video(val duration: Duration) : Timestamp
    data class Clip(val minutes: Long, val date: String) : Timestamp
    object Empty : Timestamp
}

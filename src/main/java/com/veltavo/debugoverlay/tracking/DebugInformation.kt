/*
 * Models the entries kept in the debug store: video or audio segments with start, end and URL, or
 * plain text.
 */
package com.veltavo.debugoverlay.tracking

sealed class DebugInformation {
    data class VideoSegment(val startTime: Long, val endTime: Long, val url: String) :
        DebugInformation()

    data class AudioSegment(val startTime: Long, val endTime: Long, val url: String) :
        DebugInformation()

    data class Plain(val string: String) : DebugInformation()
}

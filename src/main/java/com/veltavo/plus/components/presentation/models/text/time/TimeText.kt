/*
 * Lists the kinds of time label a caller can show; most carry a ready-formatted string, while
 * Replay and Clip split out numeric parts plus a date.
 */
package com.veltavo.plus.components.presentation.models.text.time

sealed interface TimeText {

    object Unspecified : TimeText

    @JvmInline
    value class Live(val time: String) : TimeText

    /**
     * Video nests a TimeTextState, so its duration is either hours with minutes or minutes alone.
     */
    data class Video(val duration: TimeTextState) : TimeText

    @JvmInline
    value class Today(val time: String) : TimeText

    @JvmInline
    value class Tomorrow(val time: String) : TimeText

    @JvmInline
    value class Earlier(val time: String) : TimeText

    data class Replay(
        val hours: Long,
        val minutes: Long,
        val date: String
    ) : TimeText

    data class Clip(
        val minutes: Long,
        val date: String
    ) : TimeText

    @JvmInline
    value class Upcoming(val dateTime: String) : TimeText
}

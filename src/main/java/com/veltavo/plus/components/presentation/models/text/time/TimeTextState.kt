/*
 * Holds a duration either as hours plus minutes or as minutes alone, each as Long.
 */
package com.veltavo.plus.components.presentation.models.text.time

sealed class TimeTextState {

    data class HoursMinutes(
        val hours: Long,
        val minutes: Long
    ) : TimeTextState()

    data class Minutes(
        val minutes: Long
    ) : TimeTextState()
}

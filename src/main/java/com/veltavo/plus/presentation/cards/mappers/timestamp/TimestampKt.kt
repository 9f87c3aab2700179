/*
 * Gives each time label's display text: dateTime for Upcoming, time for the other listed kinds,
 * empty for anything else.
 */
package com.veltavo.plus.presentation.cards.mappers.timestamp

import com.veltavo.plus.components.presentation.models.text.time.TimeText

fun TimeText.toTimestampText(): String {
    return when (this) {
        is TimeText.Live -> time
        is TimeText.Tomorrow -> time
        is TimeText.Upcoming -> dateTime
        is TimeText.Today -> time
        is TimeText.Earlier -> time
        else -> ""
    }
}

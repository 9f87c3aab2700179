/*
 * Splits a Date into the year/month/day and hour/minute parts the airing metadata expects, always
 * reading them in UTC. toAirDate and toAirTime only forward to the builders.
 */
package com.veltavo.adtech.comscore.domain.services

import com.veltavo.adtech.comscore.domain.models.ComscoreAiringVideoMetadata
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun toAirDate(date: Date) = buildAirDate(date)

fun toAirTime(date: Date) = buildAirTime(date)

/**
 * Each call builds a new UTC calendar, so results ignore the device time zone and no state is
 * shared.
 */
fun toUtcCalendar(date: Date) = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
    time = date
}

fun buildAirDate(date: Date): ComscoreAiringVideoMetadata.AiringDate {
    val calendar = toUtcCalendar(date)

    // Calendar months are zero-based
    return ComscoreAiringVideoMetadata.AiringDate(
        year = calendar.get(Calendar.YEAR),
        month = calendar.get(Calendar.MONTH) + 1,
        day = calendar.get(Calendar.DAY_OF_MONTH),
    )
}

fun buildAirTime(date: Date): ComscoreAiringVideoMetadata.AiringTime {
    val calendar = toUtcCalendar(date)
    // HOUR_OF_DAY runs 0–23, so 3 PM UTC yields 15.
    return ComscoreAiringVideoMetadata.AiringTime(
        hours = calendar.get(Calendar.HOUR_OF_DAY),
        minutes = calendar.get(Calendar.MINUTE),
    )
}

package com.permutive.android.common.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as the analytics API and the query scripts write them: ISO-8601 in UTC, to the millisecond. */
object DateAdapter {
    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    @ToJson
    fun toDateString(date: Date): String = format().format(date)

    @FromJson
    fun fromDateString(date: String): Date = format().parse(date)!!
}

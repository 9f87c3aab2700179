package com.veltavo.olof.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** UTC ISO-8601 timestamp; milliseconds are zero-padded to nine fractional digits. */
private val utcIsoDateFormat =
    object : ThreadLocal<SimpleDateFormat>() {
      override fun initialValue(): SimpleDateFormat =
          SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS000000'Z'", Locale.US).apply {
            // SimpleDateFormat is not thread-safe, so each thread gets its own instance.
            timeZone = TimeZone.getTimeZone("UTC")
          }
    }

internal fun Date.formatUtcIso(): String = utcIsoDateFormat.get().format(this)

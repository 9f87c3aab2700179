/*
 * Supplies formatters: dates use a fixed day/month/year pattern in the provider's locale, while
 * times follow the device's 12- or 24-hour setting read through the context.
 */
package com.veltavo.plus.presentation.utils

import android.content.Context
import com.veltavo.plus.infrastructure.date.api.DateFormats
import com.veltavo.plus.locale.infrastructure.providers.LocaleProvider
import java.text.DateFormat
import java.text.SimpleDateFormat

class DateFormatProvider(
    private val context: Context,
    private val localeProvider: LocaleProvider
) : DateFormats {

    override fun getDateFormat(): DateFormat {
        // A new SimpleDateFormat is built on each call, so callers never receive the same
        // instance.
        return SimpleDateFormat(DATE_FORMAT, localeProvider.getLocale())
    }

    override fun getTimeFormat(): DateFormat {
        return android.text.format.DateFormat.getTimeFormat(context)
    }

    companion object {
        private const val DATE_FORMAT = "dd/MM/yyyy"
    }
}

/*
 * Registers Koin factories that bind the app's date formatter, clock and time source interfaces to
 * concrete classes, so each injection builds a fresh instance. The formatter pulls its DateFormats
 * from the graph when it is created.
 */
package com.veltavo.plus.infrastructure.date.di

import com.veltavo.plus.infrastructure.date.DateFormatter
import com.veltavo.plus.infrastructure.date.SystemDateProvider
import com.veltavo.plus.infrastructure.date.api.DateFormatter as AppDateFormatter
import com.veltavo.plus.infrastructure.date.api.Clock
import com.veltavo.plus.infrastructure.date.api.DateFormats
import com.veltavo.plus.infrastructure.time.MillisToMinutesConverter
import com.veltavo.plus.infrastructure.time.api.TimeSource
import org.koin.dsl.module

val dateModule = module {
    factory<AppDateFormatter> { DateFormatter(dateTimeFormat = get<DateFormats>()) }
    factory<Clock> { SystemDateProvider() }
    factory<TimeSource> { MillisToMinutesConverter() }
}

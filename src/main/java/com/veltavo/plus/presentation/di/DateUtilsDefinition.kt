/*
 * Builds a TimestampFormatter from a date formatter and a resource provider, both fetched from the
 * Koin scope by type.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.ui.components.utils.TimestampFormatter
import org.koin.core.definition.Definition

object DateUtilsDefinition {
    val value: Definition<TimestampFormatter> = {
        TimestampFormatter(
            dateFormatter = get(),
            resourceProvider = get()
        )
    }
}

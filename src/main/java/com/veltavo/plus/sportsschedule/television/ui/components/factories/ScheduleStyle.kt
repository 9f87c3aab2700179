/*
 * Lists the accepted schedule template styles and finds one by its key, ignoring case.
 */
package com.veltavo.plus.sportsschedule.television.ui.components.factories

internal enum class ScheduleStyle(val key: String) {
    BASIC("basic");

    companion object {
        /**
         * Returns null for an unknown id; "basic" and "BASIC" both give BASIC.
         */
        fun fromId(id: String): ScheduleStyle? = values().firstOrNull { item -> item.key.equals(id, ignoreCase = true) }
    }
}

/*
 * Lists the known schedule layouts, each keyed by a string value; fromId matches that value
 * ignoring case and returns null when nothing matches.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.factories

public enum class ScheduleLayout(public val value: String) {
    BASIC("basic");

    public companion object {
        public fun fromId(id: String): ScheduleLayout? {
            ScheduleLayout.values().find { it.value.equals(id, ignoreCase = true) }
                ?.let { return it }
            return null
        }
    }
}

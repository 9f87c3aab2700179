package com.veltavo.plus.analytics.models

import kotlin.reflect.KProperty

/**
 * Delegate used to change incoming string values to all lowercase
 */
internal class LowercaseStringDelegate {
    /**
     * Starts empty so reads before any write never fail.
     */
    private var value = ""

    operator fun getValue(thisRef: Any?, prop: KProperty<*>) = value

    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: String) {
        // Lowercased on write, so every read returns lowercase.
        this.value = value.lowercase()
    }
}

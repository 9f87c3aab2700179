/*
 * Typed map lookups return the stored value only when it has that exact type, else the default.
 */
package com.veltavo.mux.utils

fun Map<String, Any?>.getLong(key: String, defaultValue: Long = 0L): Long {
    val value = this[key]
    return if (value is Long) value else defaultValue
}

fun Map<String, Any?>.getString(key: String, default: String = ""): String {
    val value = this[key]
    return if (value is String) value else default
}

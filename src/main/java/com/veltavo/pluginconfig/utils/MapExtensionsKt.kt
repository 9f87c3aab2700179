/*
 * Reads a map entry as a Long or String, returning the given default when the key is missing, null
 * or of another type.
 */
package com.veltavo.pluginconfig.utils

public fun Map<String, Any?>.getLongOrDefault(key: String, default: Long): Long = (this[key] as? Long) ?: default
public fun Map<String, Any?>.getStringOrDefault(key: String, default: String): String = (this[key] as? String) ?: default

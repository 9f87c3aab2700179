/*
 * Leniently turns untyped values into a Boolean or a non-blank String, returning null when they
 * don't fit.
 */
package com.veltavo.adtech.common.extensions

internal fun Any?.asBooleanOrNull(): Boolean? =
    when {
        this == null || this is Boolean -> this as Boolean?
        this is String && this == "true" -> true
        this is String && this == "false" -> false
        else -> null
    }

internal fun Any?.asNonBlankString(): String? =
    (this as? String)?.takeUnless { it.isBlank() }

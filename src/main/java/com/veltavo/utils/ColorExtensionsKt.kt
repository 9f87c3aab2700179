/*
 * Resolves an optional color resource id to its color value, returning null when the id is null or
 * the resource is not found.
 */
package com.veltavo.utils

import android.content.Context
import android.content.res.Resources

internal fun Context.resolveColorOrNull(colorRes: Int?): Int? {
    return try {
        colorRes?.let { androidx.core.content.ContextCompat.getColor(this, it) }
    } catch (exception: Resources.NotFoundException) {
        null
    }
}

/*
 * Formats a color int as #RRGGBB with alpha dropped: 0xFF0000FF gives #0000FF.
 */
package com.veltavo.newCommons.formatting

fun Int.toHexString() = String.format("#%06X", 0xFFFFFF and this)

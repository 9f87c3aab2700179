/*
 * Fixed screen sizes a caller can require, here only 3840 by 2160.
 */
package com.veltavo.utils.hdmi.mode

sealed class DisplayResolution(
    val height: Int,
    val width: Int
) {
    internal object Uhd4k : DisplayResolution(
        height = 2160,
        width = 3840
    )
}

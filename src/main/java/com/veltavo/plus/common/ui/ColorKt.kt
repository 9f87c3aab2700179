package com.veltavo.plus.common.ui

import androidx.compose.ui.graphics.Color
import arrow.core.Option
import arrow.core.toOption
import timber.log.Timber

/**
 * Parse a color string into a compose [Color] value; a failure is logged and gives an empty option
 * @param hexColor string such as #rrggbb
 */
fun Color.Companion.parseHexColor(hexColor: String): Option<Color> {
    // parseColor throws on a malformed or unknown string; the throw becomes an empty option.
    val color = runCatching {
        Color(android.graphics.Color.parseColor(hexColor))
    }.onFailure {
        Timber.e(it)
    }.getOrNull()
    return color.toOption()
}

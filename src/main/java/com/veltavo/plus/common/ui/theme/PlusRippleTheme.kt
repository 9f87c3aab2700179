// RippleTheme is deprecated at error level in material 1.7; this theme keeps implementing it.
@file:Suppress("DEPRECATION_ERROR")

package com.veltavo.plus.common.ui.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// RippleTheme's members return the Color value class, whose mangled names a Java class can't
// override, so this theme is a Kotlin object.
object PlusRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color {
        // The ripple color follows the value read from the current composition, so it changes with
        // whatever that local provides.
        return LocalContentColor.current
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        return AppRippleAlpha
    }
}

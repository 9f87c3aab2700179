package com.veltavo.plus.common.ui.theme

import androidx.compose.ui.graphics.Color

/** The text colours Typography's roles take: headings in the app's primary text colour, body text in its secondary one. */
object ThemeColors {
    fun palette(): Palette = Palette(AppTheme.colors.textPrimary, AppTheme.colors.textSecondary)

    class Palette(private val heading: Color, private val body: Color) {
        fun headingColor(): Color = heading

        fun bodyColor(): Color = body
    }
}

package com.veltavo.plus.common.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's Compose theme: what is drawn inside `AppTheme { }` takes the app's dark colours, and
 * `AppTheme.colors`, `.dimensions`, `.padding` give the app's values by name.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = darkColors(
            primary = AppTheme.colors.accent,
            background = AppTheme.colors.background,
            surface = AppTheme.colors.background,
            onPrimary = AppTheme.colors.textPrimary,
            onBackground = AppTheme.colors.textPrimary,
            onSurface = AppTheme.colors.textPrimary,
        ),
        content = content,
    )
}

object AppTheme {
    val colors = AppColors()
    val dimensions = AppThemeDimensions()
    val padding = AppPadding()

    class AppColors(
        val background: Color = Color(0xFF0E0E10),
        val textPrimary: Color = Color.White,
        val textSecondary: Color = Color(0xFFB3B3B8),
        val accent: Color = Color(0xFF2175D9),
        val circularProgress: Color = Color(0xFF2175D9),
        val liveProgress: Color = Color(0xFFD92130),
        val resumeProgress: Color = Color(0xFF2175D9),
        val progressBackground: Color = Color(0x66FFFFFF),
        val surface: Color = Color(0xFF1C1C20),
        val disabled: Color = Color(0xFF4A4A50),
        val primary: Color = Color.White,
    )

    class AppThemeDimensions(val spacing: Spacing = Spacing(), val icon: Icon = Icon()) {
        class Spacing(val small: Dp = 8.dp)

        /** An icon's side and the space kept beside it. */
        class Icon(val size: Dp = 16.dp, val spacing: Dp = 4.dp)
    }

    class AppPadding {
        /** The inner margin of a control: also the side of a download button's icon. */
        fun interiorMargin(): Insets = Insets(top = 24.dp)

        class Insets(val top: Dp)
    }
}

package com.veltavo.plus.common.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.theme.icons.filled.DotIcon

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
            surface = AppTheme.colors.surface,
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
    val icons = AppThemeIcons()

    /** Built on first use: its styles come from the theme's Typography, whose colours are read here. */
    val typography by lazy { TextRoles() }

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
        val secondary: Color = Color(0xFF5A5A62),
        val liveBadgeColor: Color = Color(0xFFD92130),
        val defaultBadgeColor: Color = Color(0xFF1C1C20),
        val focused: Color = Color(0xFF3A3A42),
        val gradientStart: Color = Color(0xFF2175D9),
        val gradientEnd: Color = Color(0xFF0E4A8F),
        val inactive: Color = Color(0xFF4A4A50),
        val border: Color = Color(0x33FFFFFF),
        val divider: Color = Color(0xFFB3B3B8),
        val textLink: Color = Color(0xFF6FA8F0),
    )

    class AppThemeDimensions(
        val spacing: Spacing = Spacing(), val icon: Icon = Icon(), val badge: Badge = Badge(),
        val sizes: Sizes = Sizes(), val divider: Divider = Divider(),
    ) {
        class Spacing(val tiny: Dp = 4.dp, val small: Dp = 8.dp, val medium: Dp = 16.dp, val large: Dp = 32.dp)

        /** The subscription journey's chips, plan cards, badges and logo. */
        class Sizes(
            val chip: Dp = 32.dp, val borderWidth: Dp = 2.dp, val cornerRadius: Dp = 8.dp, val contentPadding: Dp = 16.dp,
            val badgeHeight: Dp = 24.dp, val baseWidth: Dp = 100.dp, val logoHeight: Dp = 48.dp,
        )

        /** A divider line's thickness and the space kept around it. */
        class Divider(val thickness: Dp = 1.dp, val spacing: Dp = 16.dp)

        /** The space around a card label's text. */
        class Badge(val horizontalPadding: Dp = 4.dp, val verticalPadding: Dp = 2.dp)

        /** An icon's side and the space kept beside it. */
        class Icon(val size: Dp = 16.dp, val spacing: Dp = 4.dp)
    }

    /** The badge's icon: a solid dot. */
    class AppThemeIcons(val badge: Badge = Badge()) {
        class Badge(val vector: ImageVector = DotIcon.DotIcon)
    }

    /** Label text, plain and in capitals; the text helpers' roles (body, caption, overline, subtitle; primary to tertiary headings). */
    class TextRoles(
        val label: TextStyle = DefaultTypography.bodyMedium,
        val uppercaseLabel: TextStyle = DefaultTypography.badge,
        val body: TextStyle = DefaultTypography.bodyLarge,
        val caption: TextStyle = DefaultTypography.bodySmallLight,
        val overline: TextStyle = DefaultTypography.bodyMicro,
        val subtitle: TextStyle = DefaultTypography.subTitleMedium,
        val primary: TextStyle = DefaultTypography.titleLarge,
        val secondary: TextStyle = DefaultTypography.titleMedium,
        val tertiary: TextStyle = DefaultTypography.sectionExtraLarge,
    )

    class AppPadding {
        /** The inner margin of a control: also the side of a download button's icon. */
        fun interiorMargin(): Insets = Insets(top = 24.dp)

        class Insets(val top: Dp)
    }
}

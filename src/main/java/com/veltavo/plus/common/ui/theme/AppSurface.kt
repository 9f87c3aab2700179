// RippleTheme, LocalRippleTheme and rememberRipple are deprecated at error level in material 1.7; the
// theme keeps using them.
@file:Suppress("DEPRECATION_ERROR")

package com.veltavo.plus.common.ui.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Static local with a throwing default: any read outside an AppSurface fails with
 * IllegalStateException, and providing a new value recomposes the whole subtree below the
 * provider.
 */
public val LocalAppColors: ProvidableCompositionLocal<ColorScheme> =
    staticCompositionLocalOf { error("No AppDimensions provided") }

public val LocalAppDimensions: ProvidableCompositionLocal<AppDimensions> =
    staticCompositionLocalOf { error("No AppDimensions provided") }

public val LocalAppTypography: ProvidableCompositionLocal<Typography> =
    staticCompositionLocalOf { error("No AppTypography provided") }

public val LocalAppIcons: ProvidableCompositionLocal<AppIcons> =
    staticCompositionLocalOf { error("No AppIcons provided") }

/**
 * Ripple alphas in constructor order: 0.16 when dragged, 0.12 when focused, 0.08 when hovered and
 * 0.12 when pressed.
 */
public val AppRippleAlpha: RippleAlpha = RippleAlpha(0.16f, 0.12f, 0.08f, 0.12f)

/**
 * Public theme root where every theme part has a default; the Material 2 colors are always
 * DefaultMaterialColors and are not derived from the colors argument.
 */
@Composable
public fun AppSurface(
    dimensions: AppDimensions = DefaultDimensions,
    typography: Typography = DefaultTypography,
    icons: AppIcons = DefaultIcons,
    colors: ColorScheme = DefaultColorScheme,
    shapes: Shapes = DefaultShapes,
    content: @Composable () -> Unit
) {
    AppSurfaceContent(
        content = content,
        dimensions = dimensions,
        typography = typography,
        colors = colors,
        icons = icons,
        materialColors = DefaultMaterialColors,
        shapes = shapes
    )
}

@Composable
private fun AppSurfaceContent(
    content: @Composable () -> Unit,
    dimensions: AppDimensions,
    typography: Typography,
    colors: ColorScheme,
    icons: AppIcons,
    materialColors: Colors,
    shapes: Shapes
) {
    // Read during composition, so a configuration change recomposes here, but the remembered
    // dimensions below keep the first scaled value.
    val fontScale = LocalConfiguration.current.fontScale
    // Dimensions are scaled once by the font scale in effect when first composed.
    val appDimensions = remember { dimensions.scale(fontScale) }
    // The copy is remembered so the same object is provided across recompositions; material3's
    // ColorScheme can't be updated in place, so a new colors argument makes a new copy.
    val appColors = remember(colors) { colors.copy() }
    // Without keys, both remember calls keep the first icons and typography passed, and later
    // arguments are ignored while this stays in composition.
    val appIcons = remember { icons }
    val appTypography = remember { typography.copy() }
    // The default ripple becomes LocalIndication, so clickable elements below use it, and
    // PlusRippleTheme supplies its color and alpha.
    val rippleIndication = rememberRipple()
    CompositionLocalProvider(
        LocalAppDimensions provides appDimensions,
        LocalAppColors provides appColors,
        LocalAppTypography provides appTypography,
        LocalIndication provides rippleIndication,
        LocalRippleTheme provides PlusRippleTheme,
        LocalAppIcons provides appIcons
    ) {
        // MaterialTheme sits inside the providers, so content reads both the app locals and the
        // Material 2 colors and shapes.
        MaterialTheme(colors = materialColors, shapes = shapes, content = content)
    }
}

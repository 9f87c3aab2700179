/*
 * Defines the defaults as top-level vals that are built once, when this file's class is first
 * loaded. Both Material colour sets read their six colour roles from AppTheme.colors.
 */
package com.veltavo.plus.common.ui.theme

import androidx.compose.material.Shapes
import androidx.compose.material.darkColors
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.unit.dp

// What AppSurface provides when its caller gives nothing else: the app's dark colours (AppTheme's),
// the default spacing and sizes (a schedule card's size), and the shared icon set.

val DefaultDimensions = AppDimensions(
    spacing = Spacing(),
    sizes = Size(),
    cards = AppDimensionsCards(
        CardDimensions(), CardDimensions(), CardDimensions(), CardDimensions(), CardDimensions(),
        CardDimensions(width = 320.dp, height = 120.dp), CardDimensions(), CardDimensions(), CardDimensions(), CardDimensions()
    ),
    headers = AppDimensionsHeaders(HeaderDimensions(), HeaderDimensions())
)

/**
 * AppTheme.TextRoles takes its default styles from this Typography instance, so every text role
 * follows it.
 */
val DefaultTypography = Typography()

val DefaultIcons: AppIcons = TypographyHolder.defaultTypography

/**
 * In this Material 3 scheme the accent is primary, the background and surface colours are
 * AppTheme's own, and AppTheme's white primary text colour sits on all three.
 */
val DefaultColorScheme = darkColorScheme(
    primary = AppTheme.colors.accent,
    onPrimary = AppTheme.colors.textPrimary,
    background = AppTheme.colors.background,
    onBackground = AppTheme.colors.textPrimary,
    surface = AppTheme.colors.surface,
    onSurface = AppTheme.colors.textPrimary,
)

val DefaultShapes = Shapes()

/**
 * These are the same six roles for Material 2. They match the darkColors that the AppTheme
 * composable passes to MaterialTheme.
 */
val DefaultMaterialColors = darkColors(
    primary = AppTheme.colors.accent,
    onPrimary = AppTheme.colors.textPrimary,
    background = AppTheme.colors.background,
    onBackground = AppTheme.colors.textPrimary,
    surface = AppTheme.colors.surface,
    onSurface = AppTheme.colors.textPrimary,
)

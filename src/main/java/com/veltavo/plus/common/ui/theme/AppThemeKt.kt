package com.veltavo.plus.common.ui.theme

import androidx.compose.runtime.Composable

@Composable
fun ProvideAppTheme(
    content: @Composable () -> Unit
) {
    // The defaults are taken before AppSurface so the arguments below stay in the order its
    // parameters expect.
    val colors = DefaultColorScheme

    AppSurface(
        DefaultDimensions,
        DefaultTypography,
        DefaultIcons,
        colors,
        DefaultShapes,
        content
    )
}

package com.veltavo.plus.common.ui.theme

import androidx.compose.runtime.Composable

@Composable
fun ProvideAppTheme(
    content: @Composable () -> Unit
) {
    // The configs are built before provideSurface so the arguments below stay in the order its
    // parameters expect.
    val material3Config = defaultMaterial3Config()
    val colors = defaultColors()
    val materialConfig = defaultMaterialConfig()

    provideSurface(
        defaultDimensions(),
        colors,
        defaultIcons(),
        material3Config,
        materialConfig,
        content
    )
}

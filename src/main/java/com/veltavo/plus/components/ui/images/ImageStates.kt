package com.veltavo.plus.components.ui.images

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.main.components.ComponentStrings
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.components.presentation.models.icons.IconModel
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState

@Composable
fun DisplayImageState(
    modifier: Modifier = Modifier,
    state: ImageLoaderState,
    contentDescription: String = stringResource(ComponentStrings.iconDescription)
) {
    // Adds size(icon size + icon spacing) to the caller's modifier before drawing the state.
    DisplayImageContent(
        modifier.size(AppTheme.dimensions.icon.size + AppTheme.dimensions.icon.spacing),
        state,
        contentDescription
    )
}

@Composable
fun DisplayIconImages(icons: List<IconModel>, modifier: Modifier = Modifier.size(14.dp)) {
    val iconSize = AppTheme.dimensions.icon.size + AppTheme.dimensions.icon.spacing
    for (icon in icons) {
        // An empty list draws nothing. Each icon gets size(iconSize) here, and DisplayImageState adds
        // size again with the same sum.
        DisplayImageState(modifier.size(iconSize), icon.image)
    }
}

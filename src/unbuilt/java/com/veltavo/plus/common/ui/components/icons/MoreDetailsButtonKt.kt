/*
 * Shows a vertical three-dots icon button that runs the caller's onClick handler when pressed. The
 * icon's tint defaults to the theme's onSurface color, and its description comes from a string
 * resource. A fixed test tag lets UI tests find the button.
 */
package com.veltavo.plus.common.ui.components.icons

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.common.ui.main.components.ComponentStrings
import com.veltavo.plus.common.ui.theme.AppTheme

@Composable
fun MoreDetailsButton(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.onSurface,
    onClick: () -> Unit
) {
    // The test tag is chained after the caller's modifier, so callers cannot drop it.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .testTag("MORE_DETAILS_BUTTON_TAG")
    ) {
        // Width and height both use the theme icon size, so the icon is always square.
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = stringResource(ComponentStrings.moreDetailsDescription),
            modifier = Modifier
                .width(AppTheme.dimens.icon.size)
                .height(AppTheme.dimens.icon.size),
            tint = color
        )
    }
}

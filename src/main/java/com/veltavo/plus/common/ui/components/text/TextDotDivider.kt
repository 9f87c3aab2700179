@file:JvmName("TextDotDivider")

package com.veltavo.plus.common.ui.components.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.common.ui.main.components.ComponentStrings
import com.veltavo.plus.common.ui.theme.AppTheme

/**
 * Draws the separator dot as a LabelText, so it uses the label typography and the theme's secondary text
 * color.
 */
@Composable
public fun drawTextDot(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textSecondary
) {
    // The layoutId "textDot" lets a parent custom layout find and measure this dot.
    LabelText(
        text = stringResource(ComponentStrings.dotSeparator),
        modifier = modifier.layoutId("textDot"),
        color = color
    )
}

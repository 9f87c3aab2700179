/*
 * Renders a text chip whose colours follow focus and selection, and which calls onClick each time
 * it gains focus rather than on a press; focus is kept in remembered state that picks both
 * colours.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.veltavo.plus.common.ui.theme.AppTheme

@Composable
fun FocusableChip(
    title: String,
    selected: Boolean,
    color: Color = Color.White,
    enabled: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Set only from focus events, never from selected, and starts false.
    var isFocusedOrSelected by remember { mutableStateOf(false) }
    val contentColor = contentColor(selected, isFocusedOrSelected)
    val chipColor = resolveColor(isFocusedOrSelected, color)

    // The focus observers sit before focusable so they see its state; with enabled false, the
    // default, the chip never takes focus, so neither onClick nor the focus colours ever apply.
    androidx.compose.material.Text(
        text = title,
        modifier = Modifier
            .background(color = contentColor, shape = RoundedCornerShape(AppTheme.dimensions.spacing.small))
            // Gaining focus triggers the click action
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    onClick()
                }
            }
            .onFocusEvent { focusState ->
                isFocusedOrSelected = focusState.isFocused
            }
            .focusable(enabled = enabled)
            .height(AppTheme.dimensions.sizes.chip * 1.4f)
            .padding(AppTheme.dimensions.spacing.small),
        color = chipColor,
        textAlign = TextAlign.Center
    )
}

/**
 * Gives the text colour: primary while focused, otherwise the caller's colour, white by default.
 */
@Composable
fun resolveColor(isFocused: Boolean, color: Color) = if (isFocused) {
    AppTheme.colors.primary
} else {
    color
}

/**
 * Gives the background; focus outranks selection, so a selected chip that is focused shows the
 * focused colour, not primary.
 */
@Composable
fun contentColor(selected: Boolean, isFocused: Boolean) = if (isFocused) {
    AppTheme.colors.focused
} else if (selected) {
    AppTheme.colors.primary
} else {
    AppTheme.colors.surface
}

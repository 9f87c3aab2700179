package com.veltavo.plus.compositions.dboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.veltavo.compositions.dboard.presentation.models.DboardKey
import com.veltavo.plus.common.ui.components.text.AppText
import com.veltavo.plus.common.ui.theme.AppTheme

/**
 * Function that defines a toggle button with the composition library
 * @param modifier: Modifier used to modify the dboard key dimensions, shape, color, event handling etc...
 * @param focusRequester: FocusRequester which holds and manages completely the focusing of the dboard key
 * @param key : DboardKey state which has the current state of the key and the implementation of the events
 * (onFocusChange and onClick)
 */
@Composable
internal fun ToggleButton(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = FocusRequester(),
    key: DboardKey.DboardKeyChar,
) {
    // Same colour pair as ActionButton so character and action keys highlight alike.
    val focusedColor = AppTheme.appColors.accent01
    val unfocusedColor = AppTheme.appColors.primary01
    // Remembered once; isCharFocused only sets the starting colour.
    val color = remember { mutableStateOf(if (key.isCharFocused) focusedColor else unfocusedColor) }

    Button(modifier = modifier
        .height(AppTheme.appDimensions.dboardKey.size)
        .width(AppTheme.appDimensions.dboardKey.size)
        .clickable { focusRequester.requestFocus() }
        .focusRequester(focusRequester)
        .onFocusChanged {
            // The state is notified before the colour changes, so the key state learns of focus
            // loss as well as gain.
            key.onFocusChange(key, it.hasFocus)
            color.value = if (it.hasFocus) focusedColor else unfocusedColor
        }
        .onKeyEvent {
            // Focus is requested on any key event, but false keeps the event unconsumed so clicks
            // and navigation still work.
            focusRequester.requestFocus()
            false
        }
        .semantics(mergeDescendants = true) {}
        .padding(0.dp),
        onClick = {
            color.value = if (key.isCharFocused) focusedColor else unfocusedColor
            focusRequester.requestFocus()
            key.onFocusChange(key, true)
            key.onClick(key.value)
        },
        elevation = null,
        colors = ButtonDefaults.buttonColors(backgroundColor = color.value),
        contentPadding = PaddingValues(0.dp)) {
        // The key's own value serves as the visible text and the spoken description.
        AppText(modifier = Modifier.semantics {
            contentDescription = key.value
        }, text = key.value, color = AppTheme.appColors.textSecondary)

        // Runs once per entry into composition with isCharFocused true, putting focus back on the
        // marked character key.
        if (key.isCharFocused) {
            LaunchedEffect(Unit, block = { focusRequester.requestFocus() })
        }
    }
}

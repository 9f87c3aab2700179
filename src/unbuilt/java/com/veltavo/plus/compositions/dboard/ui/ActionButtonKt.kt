/*
 * Draws a 32 dp icon-only action key whose background switches between the theme's accent and
 * primary colors as focus moves, and maps each DboardEvent variant to a label and an icon.
 * ActionButton keeps the color in remembered state, updates it on focus changes and clicks, and
 * passes focus and click events on to the key's own handlers. actionText gives the content
 * description for both the button and its icon, while actionIcon gives the drawable.
 */
package com.veltavo.plus.compositions.dboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.veltavo.compositions.dboard.presentation.models.DboardEvent
import com.veltavo.compositions.dboard.presentation.models.DboardKey
import com.veltavo.plus.common.ui.theme.AppTheme

@Composable
internal fun ActionButton(
    modifier: Modifier = Modifier,
    key: DboardKey.DboardKeyAction,
    focusRequester: FocusRequester = FocusRequester(),
) {
    val focusedColor = AppTheme.appColors.accent01
    val unfocusedColor = AppTheme.appColors.primary01
    // The initial color comes from isActionFocused only on first composition, because remember has
    // no keys; after that only the focus and click handlers change it.
    val color = remember { mutableStateOf(if (key.isActionFocused) focusedColor else unfocusedColor) }
    val text = actionText(actionType = key.type)
    Button(
        modifier = modifier
            .height(32.dp)
            .onFocusChanged {
                color.value = if (it.hasFocus) {
                    focusedColor
                } else {
                    unfocusedColor
                }
                // The key is told about both gaining and losing focus, with the current hasFocus
                // value.
                key.onFocusChange(key, it.hasFocus)
            }
            .focusRequester(focusRequester)
            .clickable { focusRequester.requestFocus() }
            .onKeyEvent {
                // Returning false leaves the key event unconsumed, so the button's own handling
                // still receives it after focus is requested.
                focusRequester.requestFocus()
                false
            }
            .padding(0.dp)
            .semantics { contentDescription = text },
        onClick = {
            color.value = if (key.isActionFocused) {
                focusedColor
            } else {
                unfocusedColor
            }
            focusRequester.requestFocus()
            key.onClick(key.type)
            key.onFocusChange(key, true)
        },
        elevation = null,
        colors = ButtonDefaults.buttonColors(backgroundColor = color.value)
    ) {
        Icon(
            actionIcon(actionType = key.type),
            contentDescription = text,
            modifier = Modifier,
            tint = AppTheme.appColors.textSecondary
        )
        if (key.isActionFocused) {
            // With Unit as its key, this runs once each time the branch enters composition, which
            // puts focus on the key marked as focused.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }
}

@Composable
internal fun actionText(actionType: DboardEvent): String {
    // There is no else branch, so a new DboardEvent subtype needs a branch here and in actionIcon.
    return when (actionType) {
        is DboardEvent.DboardClearEvent -> stringResource(DashboardStrings.clearLabel)
        is DboardEvent.DboardSubmitEvent -> stringResource(DashboardStrings.submitLabel)
        is DboardEvent.DboardBackEvent -> stringResource(DashboardStrings.backLabel)
    }
}

@Composable
internal fun actionIcon(actionType: DboardEvent): Painter {
    return when (actionType) {
        is DboardEvent.DboardClearEvent -> painterResource(DashboardDrawables.clearIcon)
        is DboardEvent.DboardSubmitEvent -> painterResource(DashboardDrawables.submitIcon)
        is DboardEvent.DboardBackEvent -> painterResource(DashboardDrawables.backIcon)
    }
}

/*
 * Wraps a Material button that hands a caller-supplied item back to onClick, so one handler can
 * serve buttons for several items of type T; the label is always centred 14sp primary-coloured
 * text filling the button width.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.veltavo.plus.common.ui.theme.AppTheme

@Composable
fun <T> SubscriptionButton(
    text: String,
    color: Color,
    item: T,
    onClick: (T) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // When disabled, the button takes the theme's disabled background and is also faded to 40%
    // alpha, so both effects stack; the alpha is chained after the caller's modifier.
    Button(
        onClick = { onClick(item) },
        modifier = modifier
            .alpha(if (enabled) 1f else 0.4f),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color,
            disabledBackgroundColor = AppTheme.colors.disabled,
        ),
        content = {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.primary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        },
    )
}

/*
 * Thin wrappers around Material Text that pick one AppTheme typography style each and forward the
 * caller's text, modifier, color, alignment, overflow and line limit unchanged. They read AppTheme
 * at composition time, so they must be called inside whatever composition supplies that theme.
 */
package com.veltavo.plus.common.ui.components.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.veltavo.plus.common.ui.theme.AppTheme

/**
 * Only this wrapper takes fontSize; the default TextUnit.Unspecified keeps the primary style's
 * size, while passing a value such as 20.sp overrides it.
 */
@Composable
public fun PrimaryText(text: String, modifier: Modifier = Modifier, color: Color = AppTheme.colors.textPrimary, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Start, textOverflow: TextOverflow = TextOverflow.Clip, fontSize: TextUnit = TextUnit.Unspecified) {
    // An explicit color argument takes precedence over the style's color, so the style's color
    // applies only if the caller passes Color.Unspecified.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        overflow = textOverflow,
        maxLines = maxLines,
        style = AppTheme.typography.primary
    )
}

/**
 * Takes no fontSize, so the size always comes from typography.secondary.
 */
@Composable
public fun SecondaryText(text: String, modifier: Modifier = Modifier, color: Color = AppTheme.colors.textPrimary, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Start, textOverflow: TextOverflow = TextOverflow.Clip) {
    // With maxLines at Int.MAX_VALUE there is no line cap, so textOverflow only matters once a
    // caller lowers maxLines or bounds the height.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = textOverflow,
        maxLines = maxLines,
        style = AppTheme.typography.secondary
    )
}

/**
 * Takes no fontSize, so the size always comes from typography.tertiary.
 */
@Composable
public fun TertiaryText(text: String, modifier: Modifier = Modifier, color: Color = AppTheme.colors.textPrimary, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Start, textOverflow: TextOverflow = TextOverflow.Clip) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = textOverflow,
        maxLines = maxLines,
        style = AppTheme.typography.tertiary
    )
}

/**
 * Matches PrimaryText except for the caption style. TextStyles declares the same CaptionText (the two came
 * from separately built modules); hidden from Kotlin callers so that calls take TextStyles' one.
 */
@Deprecated("TextStyles' CaptionText", level = DeprecationLevel.HIDDEN)
@Composable
public fun CaptionText(text: String, modifier: Modifier = Modifier, color: Color = AppTheme.colors.textPrimary, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Start, textOverflow: TextOverflow = TextOverflow.Clip) {
    // Has no fontSize parameter, so the size comes only from typography.caption.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = textOverflow,
        maxLines = maxLines,
        style = AppTheme.typography.caption
    )
}

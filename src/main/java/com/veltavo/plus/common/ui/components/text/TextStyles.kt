/*
 * Wraps the Material Text composable in five functions that differ only in the AppTheme typography
 * style they pass and, for LabelText, the default color. Each forwards the same parameters
 * unchanged, with defaults of no line limit, start alignment and clipping. The JvmName makes Java
 * callers see these as static methods on TextStyles.
 */
@file:JvmName("TextStyles")

package com.veltavo.plus.common.ui.components.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.veltavo.plus.common.ui.theme.AppTheme

/**
 * Body-style text; maxLines defaults to Int.MAX_VALUE, so text wraps freely and overflow only
 * matters once a caller passes a smaller limit.
 */
@Composable
public fun BodyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
    overflow: TextOverflow = TextOverflow.Clip
) {
    // Text uses the color argument over the style's color unless it is Color.Unspecified, so the
    // theme default here replaces any color in the typography style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = AppTheme.typography.body
    )
}

/**
 * Caption-style text with the same parameters and defaults as BodyText.
 */
@Composable
public fun CaptionText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
    overflow: TextOverflow = TextOverflow.Clip
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = AppTheme.typography.caption
    )
}

/**
 * Unlike its siblings, defaults to textSecondary rather than textPrimary; drawTextDot uses it for
 * the separator dot.
 */
@Composable
public fun LabelText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textSecondary,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
    overflow: TextOverflow = TextOverflow.Clip
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = AppTheme.typography.label
    )
}

/**
 * Overline-style text with the same defaults as BodyText.
 */
@Composable
public fun OverlineText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
    overflow: TextOverflow = TextOverflow.Clip
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = AppTheme.typography.overline
    )
}

/**
 * Subtitle-style text with the same defaults as BodyText.
 */
@Composable
public fun SubtitleText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
    overflow: TextOverflow = TextOverflow.Clip
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = AppTheme.typography.subtitle
    )
}

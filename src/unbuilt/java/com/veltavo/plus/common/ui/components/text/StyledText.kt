/*
 * Wraps Material Text in three variants that differ mainly in the theme typography style they
 * apply: body, bodyAlt or caption. The first two share identical parameters and default to the
 * theme's secondary text color. The label variant puts modifier first, makes text optional and
 * takes no alignment. Every variant defaults maxLines to Int.MAX_VALUE, so text wraps with no line
 * limit unless a caller passes one.
 */
@file:JvmName("StyledText")

package com.veltavo.plus.common.ui.components.text

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.veltavo.plus.common.ui.theme.AppTheme

@Composable
public fun renderStyledText(
  text: String,
  modifier: Modifier = Modifier,
  color: Color = AppTheme.colors.textSecondary,
  maxLines: Int = Int.MAX_VALUE,
  textAlign: TextAlign = TextAlign.f(),
  overflow: TextOverflow = TextOverflow.a(),
) {
  val style = AppTheme.typography.body
  Text(
    text = text,
    modifier = modifier,
    color = color,
    textAlign = textAlign,
    overflow = overflow,
    maxLines = maxLines,
    style = style,
  )
}

@Composable
public fun renderStyledTextAlt(
  text: String,
  modifier: Modifier = Modifier,
  color: Color = AppTheme.colors.textSecondary,
  maxLines: Int = Int.MAX_VALUE,
  textAlign: TextAlign = TextAlign.f(),
  overflow: TextOverflow = TextOverflow.a(),
) {
  val style = AppTheme.typography.bodyAlt
  Text(
    text = text,
    modifier = modifier,
    color = color,
    textAlign = textAlign,
    overflow = overflow,
    maxLines = maxLines,
    style = style,
  )
}

/**
 * Called with no arguments, this renders an empty string in the caption style, with its default
 * color taken from MaterialTheme rather than AppTheme.
 */
@Composable
public fun renderLabel(
  modifier: Modifier = Modifier,
  text: String = "",
  color: Color = MaterialTheme.colors.i(),
  maxLines: Int = Int.MAX_VALUE,
  overflow: TextOverflow = TextOverflow.a(),
) {
  Text(
    text = text,
    modifier = modifier,
    color = color,
    overflow = overflow,
    maxLines = maxLines,
    style = AppTheme.typography.caption,
  )
}

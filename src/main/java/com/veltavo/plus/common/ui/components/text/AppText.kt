/*
 * Two Material Text wrappers for labels, showing one line in the theme's primary text color by
 * default; the uppercase variant converts the text first and applies the uppercaseLabel style
 * instead of label.
 */
@file:JvmName("AppText")

package com.veltavo.plus.common.ui.components.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.veltavo.plus.common.ui.theme.AppTheme
import java.util.Locale

@Composable
public fun renderUppercaseText(
  text: String,
  modifier: Modifier = Modifier,
  color: Color = AppTheme.colors.textPrimary,
  maxLines: Int = 1,
) {
  // Locale.ROOT keeps the case mapping the same for every device language, so a Turkish locale,
  // for example, does not produce a dotted capital I.
  Text(
    text = text.uppercase(Locale.ROOT),
    modifier = modifier,
    color = color,
    maxLines = maxLines,
    style = AppTheme.typography.uppercaseLabel,
  )
}

@Composable
public fun renderText(
  text: String,
  modifier: Modifier = Modifier,
  color: Color = AppTheme.colors.textPrimary,
  maxLines: Int = 1,
) {
  Text(
    text = text,
    modifier = modifier,
    color = color,
    maxLines = maxLines,
    style = AppTheme.typography.label,
  )
}

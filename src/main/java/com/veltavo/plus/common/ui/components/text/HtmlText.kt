@file:JvmName("HtmlText")

package com.veltavo.plus.common.ui.components.text

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.veltavo.plus.common.ui.theme.AppTheme

/**
 * Shows HTML-formatted text in an [AppCompatTextView] hosted inside Compose.
 */
@Composable
public fun renderHtml(
  htmlText: String,
  modifier: Modifier = Modifier,
  textSize: TextUnit = 24.sp,
  textSizeUnit: Int = TypedValue.COMPLEX_UNIT_SP,
  color: Color = AppTheme.colors.textSecondary,
  typefaceStyle: Int = Typeface.NORMAL,
  htmlFlags: Int = HtmlCompat.FROM_HTML_MODE_COMPACT,
  gravity: Int = Gravity.START,
) {
  // Builds the text view with the styling inputs; cached per styling inputs.
  val factory = remember(textSizeUnit, textSize, color, typefaceStyle, gravity) {
    { context: Context ->
      val view = AppCompatTextView(context)
      // textSize.value is used as a bare number read in textSizeUnit, so the TextUnit's own unit
      // is ignored: 24.sp with COMPLEX_UNIT_SP gives 24sp, but 2.em would also be drawn as 2sp.
      view.setTextSize(textSizeUnit, textSize.value)
      view.setTextColor(color.toArgb())
      // The family is always the default typeface; only its style varies.
      view.setTypeface(Typeface.DEFAULT, typefaceStyle)
      view.gravity = gravity
      view
    }
  }
  // Applies the styling and parses the HTML into the view whenever the text, flags or styling change.
  val update = remember(htmlText, htmlFlags, textSizeUnit, textSize, color, typefaceStyle, gravity) {
    { view: AppCompatTextView ->
      view.setTextSize(textSizeUnit, textSize.value)
      view.setTextColor(color.toArgb())
      view.setTypeface(Typeface.DEFAULT, typefaceStyle)
      view.gravity = gravity
      view.text = HtmlCompat.fromHtml(htmlText, htmlFlags)
    }
  }
  // Styling is set in factory when the view is built and again in update along with the parsed text.
  AndroidView(factory, modifier, update)
}

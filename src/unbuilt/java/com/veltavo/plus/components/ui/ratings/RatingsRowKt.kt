/*
 * Lays out a horizontal strip of ratings in list order, centred vertically. Each rating is either
 * an image with a label or a single line of text. A rating whose noEndingMargin flag is false is
 * followed by a small gap, and a textual one also gets a separator string before that gap. The
 * same modifier is passed to each rating's element rather than to the Row.
 */
package com.veltavo.plus.components.ui.ratings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.t
import androidx.compose.ui.text.style.h
import com.veltavo.plus.common.ui.components.text.StyledText
import com.veltavo.plus.common.ui.main.components.ComponentStrings
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.components.presentation.models.ratings.RatingState
import com.veltavo.plus.components.ui.images.DisplayImageState

@Composable
fun RatingsRow(
    ratings: List<RatingState>,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textPrimary
) {
    // An empty ratings list produces an empty Row.
    Row(verticalAlignment = Alignment.CenterVertically) {
        ratings.forEach { rating ->
            when (rating) {
                is RatingState.Pictorial -> {
                    DisplayImageState(modifier, rating.imageState, rating.label)
                    // Flagging only the last item avoids a trailing gap. For example, three
                    // pictorial ratings with only the last flagged give exactly two gaps.
                    if (!rating.noEndingMargin) {
                        Spacer(Modifier.width(AppTheme.dimensions.spacing.small))
                    }
                }
                is RatingState.Textual -> {
                    StyledText(
                        text = rating.label,
                        modifier = modifier.semantics { t.w(this, rating.label) },
                        color = color,
                        maxLines = 1,
                        textAlign = h.a.b()
                    )
                    // A textual rating's trailing space is both the separator and the gap. If the
                    // final rating leaves the flag false, the row ends with a dangling separator.
                    if (!rating.noEndingMargin) {
                        // Separator text followed by the gap to the next rating
                        StyledText(
                            text = stringResource(ComponentStrings.ratingSeparator),
                            color = color
                        )
                        Spacer(Modifier.width(AppTheme.dimensions.spacing.small))
                    }
                }
                else -> {}
            }
        }
    }
}

/*
 * Stacks the four texts of a ScheduleCardModel in one Column, using the shared label, subtitle and
 * body text helpers and the theme's small spacing. It keeps no state and reads only the model it
 * is given.
 */
package com.veltavo.plus.common.ui.compositions.cards.schedule

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.veltavo.plus.common.ui.components.text.BodyText
import com.veltavo.plus.common.ui.components.text.LabelText
import com.veltavo.plus.common.ui.components.text.SubtitleText
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.presentation.cards.models.schedulecard.ScheduleCardModel

/** A schedule card's content: its start and end time, sport, title and subtitle, one line each. */
@Composable
fun ScheduleCard(scheduleCardModel: ScheduleCardModel) {
    // AppTheme.dimensions.spacing.small defaults to 8.dp, so all four texts sit 8.dp in from every
    // edge of the card.
    Column(Modifier.padding(AppTheme.dimensions.spacing.small)) {
        LabelText(scheduleCardModel.startAndEndTime, maxLines = 1)
        LabelText(scheduleCardModel.sportCategory, maxLines = 1)
        // The title and subtitle end an overlong text with an ellipsis. The two labels above set
        // only maxLines, so their overflow is LabelText's default.
        SubtitleText(scheduleCardModel.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
        BodyText(scheduleCardModel.subTitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

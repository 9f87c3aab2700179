/*
 * Wraps the schedule card content in a clickable Material Card sized from the theme's schedule
 * card dimensions. The background switches from the default badge color to the live badge color
 * while the item is on now. The click handler goes only to the Card. The model goes both to
 * cardColor, for the background, and to the inner content composable, which draws the card's
 * contents.
 */
package com.veltavo.plus.common.ui.compositions.schedule

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.common.ui.theme.LocalAppDimensions
import com.veltavo.plus.presentation.cards.models.schedulecard.ScheduleCardModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScheduleCard(
    onClick: () -> Unit,
    scheduleCardModel: ScheduleCardModel,
    modifier: Modifier = Modifier
) {
    val cardDimens = LocalAppDimensions.current.cards.schedule
    // The card size comes from the theme's schedule card dimensions, applied on top of the
    // caller's modifier.
    val cardPadding = modifier
        .width(cardDimens.width)
        .height(cardDimens.height)
    val scheduleCardColor = cardColor(scheduleCardModel.isOnNow)
    Card(
        onClick,
        cardPadding,
        backgroundColor = scheduleCardColor
    ) {
        // Fully qualified because this function is also named ScheduleCard, so the unqualified
        // name would resolve to this outer composable.
        com.veltavo.plus.common.ui.compositions.cards.schedule.ScheduleCard(scheduleCardModel)
    }
}

@Composable
fun cardColor(isOnNow: Boolean): Color {
    val scheduleCardColor: Color
    if (isOnNow) {
        scheduleCardColor = AppTheme.colors.liveBadgeColor
    } else {
        scheduleCardColor = AppTheme.colors.defaultBadgeColor
    }
    return scheduleCardColor
}

/*
 * Holds the display data for one schedule card: its timing, titles, sport category, channel logo,
 * optional custom badge and icons.
 */
package com.veltavo.plus.presentation.cards.models.schedulecard

import com.veltavo.plus.components.presentation.models.icons.IconModel
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState

/**
 * Both badge fields are nullable, so a card can have a label without a background color, or
 * neither.
 */
data class ScheduleCardModel(
    val isLive: Boolean,
    val startAndEndTime: String,
    val sportCategory: String,
    val title: String,
    val subTitle: String,
    val channelLogo: ImageLoaderState,
    val customBadgeLabel: String?,
    val customBadgeBgColor: String?,
    val icons: List<IconModel>,
    val isOnNow: Boolean
)

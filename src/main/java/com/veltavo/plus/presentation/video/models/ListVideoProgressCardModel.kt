/*
 * Holds live status, schedule bounds and viewing history for a card; progress alone is a var and
 * can change after construction.
 */
package com.veltavo.plus.presentation.video.models

import com.veltavo.luna.core.models.data.ViewingHistory
import java.util.Date

data class ListVideoProgressCardModel(
    val isLive: Boolean,
    val scheduleStart: Date?,
    val scheduleEnd: Date?,
    val viewingHistory: ViewingHistory?,
    var progress: Int?
)

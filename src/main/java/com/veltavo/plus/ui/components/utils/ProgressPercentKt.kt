/*
 * Gives the watched position as a whole-number percent of duration; for example, 45,000 of 120,000
 * gives 37, and missing data or a zero duration gives 0.
 */
package com.veltavo.plus.ui.components.utils

import com.veltavo.plus.presentation.video.models.ListVideoModel

fun ListVideoModel.getProgressPercent(): Int {
    val videoDuration = videoDuration?.toInt()
    return this.viewingHistory?.let { vh ->
        videoDuration?.takeIf { it != 0 }?.let { duration ->
            ((vh.position * 100) / duration)
        }
    } ?: 0
}

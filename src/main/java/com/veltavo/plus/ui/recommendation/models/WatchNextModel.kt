/*
 * Holds one saved Watch Next entry: a video id and its playback position.
 */
package com.veltavo.plus.ui.recommendation.models

data class WatchNextModel(
    val id: String,
    val viewHistoryPosition: Int,
    val contentId: Long = 0
)

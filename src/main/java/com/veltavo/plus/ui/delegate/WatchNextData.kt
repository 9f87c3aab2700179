/*
 * Pairs the continue-watching videos with the alias of their rail.
 */
package com.veltavo.plus.ui.delegate

import com.veltavo.luna.core.models.data.Video

data class WatchNextData(
    val videos: List<Video>,
    val alias: String
)

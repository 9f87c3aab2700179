/*
 * Reads the player container's measured size, falling back to 0 by 0 when there is no reference or
 * its view has been garbage-collected.
 */
package com.veltavo.adtech.comscore.bootstrap

import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.comscore.adapter.AdContainerProvider

fun measurePlayerView(playerViewProvider: AdContainerProvider): Dims {
    val playerView = playerViewProvider.adContainer?.get()
    return if (playerView == null) Dims(0, 0) else Dims(playerView.measuredWidth, playerView.measuredHeight)
}

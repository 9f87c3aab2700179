/*
 * Holds a beacon's watched time; init is 1 only when it is exactly zero seconds.
 */
package com.veltavo.adtech.freewheel.videoview.domain

import com.veltavo.adtech.common.TimeValue

internal data class BeaconUrlParameters(
    val contentWatched: TimeValue?
) {
    val init: Int = if (contentWatched?.toSeconds() == 0.0) 1 else 0
}

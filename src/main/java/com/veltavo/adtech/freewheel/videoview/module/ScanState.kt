package com.veltavo.adtech.freewheel.videoview.module

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.freewheel.videoview.domain.BeaconUrlParameters

/**
 * Internal state for managing the content watched time and determining what beacons to send, if any.
 */
internal data class ScanState(val contentWatched: Duration = Duration(0L),
                     val searchIndex: Int = 0,
                     val lowerSearchBound: Duration = Duration(-1L),
                     val progressEvent: PlayerEvent.Progress? = null,
                     val urlParameters: BeaconUrlParameters? = null)

/*
 * Holds the latest seek request in a BehaviorStore and a mode that starts as pass-through;
 * enableMediation switches it to mediate, and this class offers no switch back.
 */
package com.veltavo.exoplayer

import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.SeekRequest

class SeekMediator {

    val seekRequests = BehaviorStore<SeekRequest>()
    private var mediationMode: ExoPlayerMode = ExoPlayerMode.PASS_THROUGH

    fun requestSeek(seekRequest: SeekRequest) {
        seekRequests.value = seekRequest
    }

    fun enableMediation() {
        mediationMode = ExoPlayerMode.MEDIATE
    }

    fun isMediating(): Boolean {
        return mediationMode == ExoPlayerMode.MEDIATE
    }
}

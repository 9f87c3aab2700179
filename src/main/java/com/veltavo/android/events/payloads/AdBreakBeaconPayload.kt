/*
 * Beacon payload for an ad break. It is seeded from the config's adBreak section, and chained
 * setters can then adjust it.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.BeaconPayloadBase
import com.veltavo.android.events.payloads.interfaces.IBeaconEventConfig

class AdBreakBeaconPayload(actionType: BeaconPayloadBase.ActionType, eventConfig: IBeaconEventConfig) :
    BeaconPayloadBase(actionType, eventConfig) {

    private var playbackId: String? = null

    // AdBreakBeacon specific
    private var duration: Float
    private var breakType: String? = null

    init {
        setBeaconType(eventConfig.adBreak.beaconType)
        // Duration is non-null here, so construction throws NullPointerException when the config's
        // adBreak duration is null.
        duration = eventConfig.adBreak.duration!!
        breakType = eventConfig.adBreak.breakType
    }

    fun setBreakType(breakType: String?): AdBreakBeaconPayload {
        this.breakType = breakType
        return this
    }

    /**
     * A null destination throws through the !! assertion.
     */
    fun withDestination(destination: String?): AdBreakBeaconPayload {
        this.destination = destination!!
        return this
    }

    fun setDuration(duration: Float): AdBreakBeaconPayload {
        this.duration = duration
        return this
    }

    fun setPlaybackId(playbackId: String): AdBreakBeaconPayload {
        this.playbackId = playbackId
        return this
    }
}

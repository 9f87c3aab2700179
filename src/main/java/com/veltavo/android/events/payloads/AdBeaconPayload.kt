/*
 * Beacon payload for a single ad. Its init block seeds the break type, ids and duration from the
 * config's ad section and passes that section's beacon type to the base class. After that, the
 * chained setters can override any seeded value.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.BeaconPayloadBase
import com.veltavo.android.events.payloads.interfaces.IBeaconEventConfig

class AdBeaconPayload(actionType: BeaconPayloadBase.ActionType, eventConfig: IBeaconEventConfig) :
    BeaconPayloadBase(actionType, eventConfig) {

    private var playbackId: String? = null

    // AdBeacon specific
    private var duration: Float? = null
    private var breakType: String? = null
    private var assetId: String? = null
    private var creativeId: String? = null
    private var adId: String? = null

    /**
     * Runs after the base constructor, so the base has already received eventConfig when the ad
     * values are copied.
     */
    init {
        setBeaconType(eventConfig.ad.beaconType)
        duration = eventConfig.ad.duration
        breakType = eventConfig.ad.breakType
        assetId = eventConfig.ad.assetId
        creativeId = eventConfig.ad.creativeId
        adId = eventConfig.ad.adId
    }

    fun setAdId(adId: String?): AdBeaconPayload {
        this.adId = adId
        return this
    }

    fun setAssetId(assetId: String?): AdBeaconPayload {
        this.assetId = assetId
        return this
    }

    fun setBreakType(breakType: String?): AdBeaconPayload {
        this.breakType = breakType
        return this
    }

    fun setCreativeId(creativeId: String?): AdBeaconPayload {
        this.creativeId = creativeId
        return this
    }

    /**
     * The !! makes a null destination throw NullPointerException, even though the parameter type
     * accepts null.
     */
    fun withDestination(destination: String?): AdBeaconPayload {
        this.destination = destination!!
        return this
    }

    fun setDuration(duration: Float?): AdBeaconPayload {
        this.duration = duration
        return this
    }

    fun setPlaybackId(playbackId: String): AdBeaconPayload {
        this.playbackId = playbackId
        return this
    }
}

/*
 * Builds the common part of a beacon event: the stream fields are copied out of an
 * IBeaconEventConfig into StreamPayloadBase, destination is taken from the config's beacon URL,
 * and getType reports BEACON. The config is read only during construction and is not kept.
 */
package com.veltavo.android.events.payloads.base

import com.veltavo.android.events.payloads.enums.BeaconType
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.interfaces.IBeaconEventConfig
import com.google.gson.annotations.SerializedName

abstract class BeaconPayloadBase(
    internal val action: ActionType,
    beaconEventConfig: IBeaconEventConfig,
) : StreamPayloadBase(
    beaconEventConfig.stream.streamProviderSessionId,
    beaconEventConfig.stream.streamPosition,
    beaconEventConfig.stream.contentPosition,
    beaconEventConfig.stream.playbackType,
    beaconEventConfig.stream.content,
    beaconEventConfig.stream.castType,
) {

    /**
     * Gson writes this field under the key "type"; it stays null until setBeaconType is called.
     */
    @SerializedName("type")
    internal var beaconType: BeaconType? = null
    var destination: String = beaconEventConfig.beacon.beaconUrl

    override fun getType(): EventType {
        return EventType.BEACON
    }

    enum class ActionType {
        @SerializedName("sent")
        SENT,

        @SerializedName("acknowledged")
        ACKNOWLEDGED,
    }

    fun setBeaconType(beaconType: BeaconType?) = this.apply {
        this.beaconType = beaconType
    }
}

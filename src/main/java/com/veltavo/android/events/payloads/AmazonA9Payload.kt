/*
 * Beacon event payload that carries an Amazon A9 data string and its Content. It is reported as
 * EventType.BEACON while extending DiscoveryPayload rather than BeaconPayloadBase. Setters return
 * the same instance for chaining.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.BeaconPayloadBase
import com.veltavo.android.events.payloads.base.DiscoveryPayload
import com.veltavo.android.events.payloads.enums.BeaconType
import com.veltavo.android.events.payloads.enums.EventType

class AmazonA9Payload(
    private var action: BeaconPayloadBase.ActionType,
    private var data: String,
    private var content: Content
) : DiscoveryPayload() {

    override fun getType(): EventType = EventType.BEACON

    private var playbackId: String? = null

    /**
     * Starts as BeaconType.AMAZON_A9. setType can replace it, while getType still reports
     * EventType.BEACON.
     */
    private var type: BeaconType = BeaconType.AMAZON_A9

    fun setAction(action: BeaconPayloadBase.ActionType): AmazonA9Payload {
        this.action = action
        return this
    }

    fun setContent(content: Content): AmazonA9Payload {
        this.content = content
        return this
    }

    fun setData(data: String): AmazonA9Payload {
        this.data = data
        return this
    }

    fun setPlaybackId(playbackId: String): AmazonA9Payload {
        this.playbackId = playbackId
        return this
    }

    fun setType(type: BeaconType): AmazonA9Payload {
        this.type = type
        return this
    }
}

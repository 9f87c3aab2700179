/*
 * Builds a beacon payload of BeaconType.VIDEO_VIEW on top of BeaconPayloadBase and adds an
 * optional playback id through a chained setter.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.BeaconPayloadBase
import com.veltavo.android.events.payloads.enums.BeaconType
import com.veltavo.android.events.payloads.interfaces.IBeaconEventConfig

/**
 * The not-null assertion throws NullPointerException for a null config before the base constructor
 * runs.
 */
class VideoViewBeaconPayload(action: BeaconPayloadBase.ActionType, config: IBeaconEventConfig?) : BeaconPayloadBase(action, config!!) {

    // region Variables

    private var playbackId: String? = null

    // endregion

    // region Initialization

    init {
        // Runs after the base class has been initialized, so the beacon type is set on a fully
        // constructed base.
        setBeaconType(BeaconType.VIDEO_VIEW)
    }

    // endregion

    // region Public Builder Setter

    fun setPlaybackId(playbackId: String): VideoViewBeaconPayload {
        this.playbackId = playbackId
        return this
    }

    // endregion
}

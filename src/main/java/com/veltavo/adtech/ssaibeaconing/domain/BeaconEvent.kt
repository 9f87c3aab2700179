/*
 * Beacon events for impression and completion, each holding the creative reference it fires for as
 * url.
 */
package com.veltavo.adtech.ssaibeaconing.domain

import com.veltavo.adtech.common.CreativeRef

sealed class BeaconEvent : BaseBeaconEvent() {

    data class Impression(override val url: CreativeRef) : BeaconEvent()
    data class Complete(override val url: CreativeRef) : BeaconEvent()
}

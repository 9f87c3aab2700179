package com.veltavo.cast.skipsection

import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.skipsection.SkipSection.SkipType

/**
 * Handles the communication between the Client and the Server, on the topics regarding Skip Sections
 */
class SkipSectionController(
        private val castInteractor: CastInteractor
) {

    /**
     * Sends the [skipType] to the client
     */
    fun sendSkip(skipType: SkipType) {
        // The skip is dropped silently when no receiver is connected.
        if (castInteractor.isConnected()) {
            when(skipType) {
                SkipType.SKIP_INTRO -> castInteractor.onChannelChanged(SkipSectionCastChannels.getSkipIntroMessage())
                SkipType.SKIP_RECAP -> castInteractor.onChannelChanged(SkipSectionCastChannels.getSkipRecapMessage())
            }
        }
    }
}

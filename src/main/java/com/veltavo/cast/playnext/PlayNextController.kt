package com.veltavo.cast.playnext

import com.veltavo.player.cast.interactor.CastInteractor

/**
 * Handles the communication between the Client and the Server, on the topics regarding Play Next
 */
class PlayNextController(
    private val castInteractor: CastInteractor
) {

    /**
     * Returns if the next content preview shall be displayed
     */
    fun isPlayNextAvailable() = castInteractor.isLoading()

    /**
     * Requests the playing of the next content
     */
    fun requestPlayNext() {
        // Nothing is sent while disconnected, and the call does nothing.
        if (castInteractor.isConnected()) {
            castInteractor.onChannelChanged(PlayNextCastChannels.getNextPlayMessage())
        }
    }

    /**
     * Cancels the playing of the next content
     */
    fun cancelPlayNext() {
        // Like the request, this is dropped silently when not connected.
        if (castInteractor.isConnected()) {
            castInteractor.onChannelChanged(PlayNextCastChannels.getNextCancelMessage())
        }
    }

    /**
     * Returns if the Client is connected with the receiver
     */
    fun isCastConnected() = castInteractor.isConnected()
}

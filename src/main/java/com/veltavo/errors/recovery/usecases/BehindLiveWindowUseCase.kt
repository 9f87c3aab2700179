/*
 * Handles a player that has fallen behind the live window by logging the event and re-preparing
 * the player. It keeps no retry count or timer, so each call prepares again.
 */
package com.veltavo.errors.recovery.usecases

import com.veltavo.errors.recovery.ErrorRecoveryHandler
import com.veltavo.errors.recovery.RecoveryDecision
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.utils.log.Logger

private const val BEHIND_LIVE_WINDOW_MESSAGE = "BehindLiveWindow error happened, re-preparing the player to catch up the live edge..."

class BehindLiveWindowUseCase(
    private val exoPlayerWrapper: ExoPlayerController
) : ErrorRecoveryHandler {

    override fun recover(cause: Throwable): RecoveryDecision {
        Logger.instance.logMessage(BEHIND_LIVE_WINDOW_MESSAGE)
        exoPlayerWrapper.prepare()
        return RecoveryDecision()
    }

    /**
     * Nothing to release, since no handler or listener is held.
     */
    override fun release() {}
}

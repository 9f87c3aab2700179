/*
 * Recovers by clearing the video surface and re-preparing the player with a forward seek, in place
 * of the base retry. Success is reported as a SeekException that holds only the recovery message.
 */
package com.veltavo.errors.recovery.usecases

import android.os.Handler
import com.veltavo.errors.recovery.ErrorRecoveryRegistrar
import com.veltavo.errors.recovery.PlayerErrorRecovery
import com.veltavo.errors.recovery.RecoveryDecision
import com.veltavo.errors.recovery.SuccessfulErrorRecoveryReport
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2 as PlayerEvent

class SeekRecoveryUseCase(
    private val exoPlayerWrapper: ExoPlayerController,
    playerStateEvent: BehaviorStore<PlayerEvent>,
    errorRecoveryUseCaseRegistrar: ErrorRecoveryRegistrar,
    handler: Handler = Handler()
) : PlayerErrorRecovery(exoPlayerWrapper, playerStateEvent, errorRecoveryUseCaseRegistrar, handler) {

    /**
     * The surface is cleared before prepareAndSeekForward. retryCount is raised here by hand
     * because this override replaces the base retry step.
     */
    override fun retryPlayer(): RecoveryDecision {
        exoPlayerWrapper.clearVideoSurface()
        exoPlayerWrapper.prepareAndSeekForward()
        retryCount++
        return RecoveryDecision()
    }

    override fun createReport(): SuccessfulErrorRecoveryReport {
        return SuccessfulErrorRecoveryReport(SeekException(recoveryMessage))
    }
}

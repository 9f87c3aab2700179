/*
 * Runs the shared player error recovery with its default attributes. Its only change is the
 * success report, which wraps the recovery message and the last error in a ReloadException.
 */
package com.veltavo.errors.recovery.usecases

import android.os.Handler
import com.veltavo.errors.recovery.ErrorRecoveryRegistrar
import com.veltavo.errors.recovery.PlayerErrorRecovery
import com.veltavo.errors.recovery.SuccessfulErrorRecoveryReport
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2 as PlayerEvent

class ReloadRecoveryUseCase(
    exoPlayerWrapper: ExoPlayerController,
    playerStateEvent: BehaviorStore<PlayerEvent>,
    errorRecoveryUseCaseRegistrar: ErrorRecoveryRegistrar,
    handler: Handler = Handler()
) : PlayerErrorRecovery(exoPlayerWrapper, playerStateEvent, errorRecoveryUseCaseRegistrar, handler) {

    override fun createReport(): SuccessfulErrorRecoveryReport {
        return SuccessfulErrorRecoveryReport(ReloadException(recoveryMessage, lastError))
    }
}

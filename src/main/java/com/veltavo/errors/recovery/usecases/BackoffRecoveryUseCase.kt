/*
 * Runs the shared player error recovery with a limit of two retries. Its only change is the
 * success report, which wraps the recovery message in a BackoffException with the last error as
 * its cause. Retry flow and state come from PlayerErrorRecovery.
 */
package com.veltavo.errors.recovery.usecases

import android.os.Handler
import com.veltavo.errors.recovery.ErrorRecoveryAttributes
import com.veltavo.errors.recovery.ErrorRecoveryRegistrar
import com.veltavo.errors.recovery.PlayerErrorRecovery
import com.veltavo.errors.recovery.SuccessfulErrorRecoveryReport
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2 as PlayerEvent

class BackoffRecoveryUseCase(
    exoPlayerWrapper: ExoPlayerController,
    playerStateEvent: BehaviorStore<PlayerEvent>,
    errorRecoveryUseCaseRegistrar: ErrorRecoveryRegistrar,
    handler: Handler = Handler()
) : PlayerErrorRecovery(
    exoPlayerWrapper,
    playerStateEvent,
    errorRecoveryUseCaseRegistrar,
    handler,
    ErrorRecoveryAttributes(maxRetry = 2)
) {

    /**
     * lastError becomes the cause, so the report carries the original failure alongside
     * recoveryMessage.
     */
    override fun createReport(): SuccessfulErrorRecoveryReport {
        return SuccessfulErrorRecoveryReport(BackoffException(recoveryMessage, lastError))
    }
}

/*
 * Base for recovery handlers that re-prepare the ExoPlayer controller and count attempts against
 * maxRetry. Construction subscribes to player events and registers the instance with the
 * registrar, so release is needed to drop the subscription and pending callbacks. recover either
 * re-prepares the player or, past the limit, returns a decision that marks the error reportable.
 * Each PlaybackResume event restarts a settle timer. When the timer fires with a retry count from
 * 1 to maxRetry, a subclass report is published as a VideoError, and the count then resets to
 * zero.
 */
package com.veltavo.errors.recovery

import android.os.Handler
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.utils.addTo
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2
import io.reactivex.disposables.CompositeDisposable

/**
 * Base class for the use cases which are used to recover player from encountered errors.
 * */
abstract class PlayerErrorRecovery(
    private val exoPlayerWrapper: ExoPlayerController,
    private val playerStateEvent: BehaviorStore<PlayerEvent2>,
    private val errorRecoveryUseCaseRegistrar: ErrorRecoveryRegistrar,
    private val handler: Handler,
    val errorRecoveryAttributes: ErrorRecoveryAttributes = ErrorRecoveryAttributes()
) : ErrorRecoveryHandler {

    /**
     * Counts attempts since the last settle check. It goes one past maxRetry when the limit is
     * hit, which isRetryAllowed uses to suppress the success report.
     */
    var retryCount = 0
    var lastError: Throwable = Exception()
        private set
    var recoveryMessage: String = ""
        private set
    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        exoPlayerWrapper.getPlayerEventObservable()
            .filter { event -> isPlayingState(event) }
            .subscribe { event ->
                onPlayingState(event)
            }.addTo(disposables)
        registerWithRegistrar()
    }

    private fun isPlayingState(event: PlayerEvent2) = event is PlayerEvent2.PlaybackResume

    private fun onPlayingState(event: PlayerEvent2) = scheduleRetryCheck()

    override fun recover(error: Throwable): RecoveryDecision {
        lastError = error
        Logger.instance.logMessage("Recoverable playback error happened, re-preparing the player to recover...")
        // With the default maxRetry of 5, calls made at counts 0 to 4 re-prepare the player. The
        // sixth call lands in the else branch and takes the count to 6.
        return if (retryCount < errorRecoveryAttributes.maxRetry) {
            retryPlayer()
        } else {
            Logger.instance.logMessage("invoke() - Max retry limit reached.")
            retryCount++
            RecoveryDecision(
                handled = true,
                retryable = false
            )
        }
    }

    /**
     * The report used to update [PlayerEvent2].
     * */
    abstract fun createReport(): SuccessfulErrorRecoveryReport?

    /**
     * Notifies that recovery succeeded on the last error with retry count.
     * */
    private fun notifyRecoverySuccess() {
        // Set before createReport runs, so an implementation reading recoveryMessage sees this
        // attempt count.
        recoveryMessage = "Successful recovery after $retryCount attempts"
        val report = createReport()
        // A null report publishes nothing.
        report?.let {
            playerStateEvent.value = PlayerEvent2.VideoError(
                it.errorType,
                it.exception,
                it.message,
                it.shouldBeReported,
                it.isHandled
            )
        }
    }

    private fun isRetryAllowed(): Boolean {
        val maxRetryCount = errorRecoveryAttributes.maxRetry
        // Example with maxRetry 5: a count of 3 gives index 2 and allows the report. A count of 0
        // gives -1 and a count of 6 gives 5, so both are refused.
        val currentRetryIndex = retryCount - 1
        return currentRetryIndex >= 0 && currentRetryIndex < maxRetryCount
    }

    private fun scheduleRetryCheck() {
        // Clears every pending callback and message on this handler, so repeated resumes keep only
        // the latest timer. The check therefore runs recoverySettleDelay milliseconds (10000 by
        // default) after the last resume.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(
            { onRetryDelayElapsed() },
            errorRecoveryAttributes.recoverySettleDelay
        )
    }

    private fun onRetryDelayElapsed() {
        if (isRetryAllowed()) {
            notifyRecoverySuccess()
        }
        // The reset runs whether or not success was reported, so the next error starts counting
        // from zero.
        resetRetryCount()
    }

    private fun registerWithRegistrar() {
        errorRecoveryUseCaseRegistrar.register(this)
    }

    private fun resetRetryCount() {
        retryCount = 0
    }

    /**
     * The default decision is retryable true and handled false, so the router marks the error
     * handled and not reported.
     */
    open fun retryPlayer(): RecoveryDecision {
        exoPlayerWrapper.prepare()
        retryCount++
        return RecoveryDecision()
    }

    /**
     * Stops resume handling and cancels any pending settle check; it does not reset retryCount.
     */
    override fun release() {
        disposables.dispose()
        handler.removeCallbacksAndMessages(null)
    }
}

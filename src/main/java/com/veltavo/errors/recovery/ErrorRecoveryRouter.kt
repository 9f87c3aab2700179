/*
 * Routes a player video error to a recovery handler chosen by the type of the exception's cause,
 * then rewrites the error's reporting flags from that handler's decision. Each handler is resolved
 * lazily from the Koin scope with id "playerSession", which is created on first access if absent,
 * so no scope lookup happens until an error of that kind arrives. applyRecovery picks the handler
 * and the remote config flag that gates it. recoverState then calls the handler and copies its
 * decision into a new VideoError. releaseRecoveries hands teardown to the registrar that handlers
 * register with.
 */
package com.veltavo.errors.recovery

import android.media.MediaCodec
import com.veltavo.di.KoinManager
import com.veltavo.di.KoinProvider
import com.veltavo.di.PlayerDiQualifiers
import com.veltavo.errors.recovery.usecases.BackoffRecoveryUseCase
import com.veltavo.errors.recovery.usecases.BehindLiveWindowUseCase
import com.veltavo.errors.recovery.usecases.PlaylistRecoveryUseCase
import com.veltavo.errors.recovery.usecases.ReloadRecoveryUseCase
import com.veltavo.errors.recovery.usecases.ResetRecoveryUseCase
import com.veltavo.errors.recovery.usecases.RestartRecoveryUseCase
import com.veltavo.errors.recovery.usecases.SeekRecoveryUseCase
import com.veltavo.remoteconfig.FeatureFlagProvider
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.video.MediaCodecVideoDecoderException
import org.koin.core.Koin

class ErrorRecoveryRouter(
    override val koinInstance: Koin = KoinManager.getKoin(),
    private val remoteConfigManager: FeatureFlagProvider,
    private val errorRecoveryUseCaseRegistrar: ErrorRecoveryRegistrar
) : KoinProvider {

    /**
     * Each lazy below resolves one handler type from the same scope id and qualifier, so all
     * handlers come from one shared player session scope and each is looked up at most once.
     */
    private val behindLiveWindowUseCaseLazy: Lazy<BehindLiveWindowUseCase> = lazy {
        getKoin().getOrCreateScope(
            "playerSession",
            PlayerDiQualifiers.playerScopeQualifier
        ).get(BehindLiveWindowUseCase::class)
    }

    /**
     * Accessors read the lazy value, so the Koin lookup runs on first read and the instance is
     * cached after that.
     */
    internal val behindLiveWindowUseCase: BehindLiveWindowUseCase
        get() = behindLiveWindowUseCaseLazy.value

    private val decoderInitUseCaseLazy: Lazy<SeekRecoveryUseCase> = lazy {
        getKoin().getOrCreateScope(
            "playerSession",
            PlayerDiQualifiers.playerScopeQualifier
        ).get(SeekRecoveryUseCase::class)
    }

    internal val decoderInitUseCase: SeekRecoveryUseCase
        get() = decoderInitUseCaseLazy.value

    private val httpResponseUseCaseLazy: Lazy<PlaylistRecoveryUseCase> = lazy {
        getKoin().getOrCreateScope(
            "playerSession",
            PlayerDiQualifiers.playerScopeQualifier
        ).get(PlaylistRecoveryUseCase::class)
    }

    internal val httpResponseUseCase: PlaylistRecoveryUseCase
        get() = httpResponseUseCaseLazy.value

    /**
     * This handler has no accessor here; it is exposed as codecExceptionUseCase at the end of the
     * class.
     */
    private val codecExceptionUseCaseLazy: Lazy<RestartRecoveryUseCase> = lazy {
        getKoin().getOrCreateScope(
            "playerSession",
            PlayerDiQualifiers.playerScopeQualifier
        ).get(RestartRecoveryUseCase::class)
    }

    private val fallbackUseCaseLazy: Lazy<ReloadRecoveryUseCase> = lazy {
        getKoin().getOrCreateScope(
            "playerSession",
            PlayerDiQualifiers.playerScopeQualifier
        ).get(ReloadRecoveryUseCase::class)
    }

    internal val fallbackUseCase: ReloadRecoveryUseCase
        get() = fallbackUseCaseLazy.value

    private val videoDecoderUseCaseLazy: Lazy<ResetRecoveryUseCase> = lazy {
        getKoin().getOrCreateScope(
            "playerSession",
            PlayerDiQualifiers.playerScopeQualifier
        ).get(ResetRecoveryUseCase::class)
    }

    /**
     * The type is inferred from the lazy, so this is a ResetRecoveryUseCase.
     */
    internal val videoDecoderUseCase
        get() = videoDecoderUseCaseLazy.value

    private val cryptoUseCaseLazy: Lazy<BackoffRecoveryUseCase> = lazy {
        getKoin().getOrCreateScope(
            "playerSession",
            PlayerDiQualifiers.playerScopeQualifier
        ).get(BackoffRecoveryUseCase::class)
    }

    internal val cryptoUseCase: BackoffRecoveryUseCase
        get() = cryptoUseCaseLazy.value


    /**
     * Calculates the recovery route to be applied and applies it to the error state
     * of the player if it is recoverable.
     *
     * @param errorState The last error state to be recovered.
     * @return The new state subject to the error will be return with information about if it should
     * be reported or not.
     * */
    fun applyRecovery(errorState: PlayerEvent2.VideoError): PlayerEvent2.VideoError {
        // Dispatch is on the cause, not on the VideoError's own exception; a null cause matches no
        // branch, and the state is returned unchanged.
        val error = errorState.exception.cause
        var resolvedState = errorState
        // Branches are tried in order, so at most one handler runs per call; an unmatched cause
        // type skips recovery entirely.
        if (error is MediaCodec.CryptoException) {
            // Only crypto errors whose code equals ERROR_CRYPTO_KEY are recovered; other crypto
            // codes fall through and return the original state.
            if (isCryptoKeyError(error)) {
                resolvedState = recoverState(
                    resolvedState,
                    cryptoUseCase,
                    isRetryableFeatureEnabled = true
                )
            }
        } else if (error is HttpDataSource.InvalidResponseCodeException) {
            // HTTP response code, behind-live-window and crypto key errors are always attempted,
            // with no flag gate.
            resolvedState = recoverState(
                resolvedState,
                httpResponseUseCase,
                isRetryableFeatureEnabled = true
            )
        } else if (error is BehindLiveWindowException) {
            resolvedState = recoverState(
                resolvedState,
                behindLiveWindowUseCase,
                isRetryableFeatureEnabled = true
            )
        } else if (error is MediaCodecRenderer.DecoderInitializationException) {
            // Decoder init recovery runs only when genericCodecExceptionFixEnabled is true. The
            // config is read on every call, so a flag change applies to the next error.
            resolvedState = recoverState(
                resolvedState,
                decoderInitUseCase,
                isRetryableFeatureEnabled = remoteConfigManager.currentConfig()
                    .genericCodecExceptionFixEnabled
            )
        } else if (error is MediaCodec.CodecException) {
            // The handler and its flag both come from the same message test. A message equal to
            // "Error 0xffffffff" selects the restart handler, gated by cpe3742FixEnabled. Any
            // other message selects the reload handler, gated by cpe3744FixEnabled.
            resolvedState = recoverState(
                resolvedState,
                resolveUseCase(
                    errorState.exception
                ),
                isRetryableFeatureEnabled = isRetryableError(errorState.exception)
            )
        } else if (error is MediaCodecVideoDecoderException) {
            // Gated by cpe3049FixEnabled from the current config.
            resolvedState = recoverState(
                resolvedState,
                videoDecoderUseCase,
                isRetryableFeatureEnabled = remoteConfigManager.currentConfig()
                    .cpe3049FixEnabled
            )
        }
        return resolvedState
    }

    /**
     * Checks if the crypto error is about the key by checking on the code.
     *
     * @param error The crypto error to be checked.
     * @return True if the given error is about the key error.
     * */
    private fun isCryptoKeyError(error: MediaCodec.CryptoException): Boolean =
        error.errorCode == ERROR_CRYPTO_KEY

    /**
     * Releases every handler held by the registrar and empties its list; the lazies here still
     * keep their cached instances.
     */
    fun releaseRecoveries() {
        errorRecoveryUseCaseRegistrar.releaseAll()
    }

    /**
     * Creates the recovered error state utilizing error information and recovery logic.
     *
     * @param currentState The error state to be recovered.
     * @param recoveryLogic The recovery that will be applied to the error.
     * @param isRetryableFeatureEnabled True if current feature flag allows to use the given restart recovery, false if not.
     * @return The new recovered error state.
     * */
    private fun recoverState(
        currentState: PlayerEvent2.VideoError,
        recoveryLogic: ErrorRecoveryHandler,
        isRetryableFeatureEnabled: Boolean
    ): PlayerEvent2.VideoError {
        // A disabled flag returns the state untouched, and the handler is never invoked.
        if (!isRetryableFeatureEnabled) return currentState
        // Falls back to the wrapper exception when there is no cause; calls from applyRecovery
        // always have a non-null cause, since each branch matched its type.
        val error = currentState.exception.cause ?: currentState.exception
        Logger.instance.logMessage("Recoverable error: $error, trying to recover...")
        val recovery = recoveryLogic.recover(error)
        // The decision fields cross over: handled becomes shouldBeReported and retryable becomes
        // isHandled. With the default decision (retryable true, handled false), the error is
        // marked handled and not reported. Once retries run out (handled true, retryable false),
        // it is reported and not handled.
        return currentState.copy(
            shouldBeReported = recovery.handled,
            isHandled = recovery.retryable
        )
    }

    fun isRetryableError(exception: Exception): Boolean {
        // Elvis binds tighter than ==, so the cause's message is compared when it is non-null, and
        // the exception's own message only otherwise.
        return if (exception.cause?.message ?: exception.message == "Error 0xffffffff")
            remoteConfigManager.currentConfig().cpe3742FixEnabled
        else
            remoteConfigManager.currentConfig().cpe3744FixEnabled
    }

    /**
     * Uses the same message test as isRetryableError, so the chosen handler and its gating flag
     * always correspond.
     */
    fun resolveUseCase(exception: Exception): ErrorRecoveryHandler =
        if (exception.cause?.message ?: exception.message == "Error 0xffffffff")
            codecExceptionUseCase
        else
            fallbackUseCase

    /**
     * Type is inferred from the lazy as RestartRecoveryUseCase.
     */
    internal val codecExceptionUseCase get() = codecExceptionUseCaseLazy.value

    companion object {
        /**
         * Compared with MediaCodec.CryptoException.errorCode in isCryptoKeyError.
         */
        private const val ERROR_CRYPTO_KEY = 1
    }
}

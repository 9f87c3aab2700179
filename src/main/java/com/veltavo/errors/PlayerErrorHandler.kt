/*
 * Turns playback failures and content-resolution failures into an on-screen error, and handles the
 * buttons the user presses to recover. After attachLifecycle, two RxJava streams from the same
 * VideoPlayerController feed errors into a connectivity gate. Each error is then mapped to a
 * PlayerError, and the branch for that error picks a message resource and a report flag for
 * showErrorDialog, which fills errorView and shows playerView. The view's button callbacks come
 * back through onRetry, onDismiss and onClose, and retryPending carries state from a resolver
 * error to the next dismissal. Both subscriptions live in one CompositeDisposable, which the
 * lifecycle's ON_DESTROY clears.
 */
package com.veltavo.errors

import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.utils.connectivity.NetworkMonitor
import com.veltavo.utils.connectivity.NetworkStatus
import com.veltavo.videoplayer.PlayerControls
import com.veltavo.videoplayer.R
import com.veltavo.errors.ErrorCallback2 as ErrorCallback
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.PlayerEvent2 as VideoPlayerState
import com.veltavo.videoplayer.common.providers.ProviderResult as ContentResolverResult
import com.veltavo.videoplayer.common.utils.PlayerError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Class created to handle and display errors to the user. It allows a cleaner and centralized way to handle
 * errors.
 */
@Suppress("MemberVisibilityCanBePrivate")
class PlayerErrorHandler(
    private val playerView: ErrorView,
    private val errorView: ErrorReporter,
    private val discoveryPlayer: VideoPlayerController,
    private val connectivityProvider: NetworkMonitor,
    private val streamOverMobileUseCase: NetworkStatus,
    private val castInteractor: CastInteractor
) : ErrorCallback, LifecycleObserver {

    /**
     * The same controller is seen through two of its interfaces: stop() comes from PlayerControls
     * and the state stream from PlayerObservables.
     */
    private val playerControls: PlayerControls = discoveryPlayer
    private val playerStateSource: PlayerObservables = discoveryPlayer
    /**
     * Holds the two subscriptions opened by attachLifecycle; each further call of attachLifecycle
     * adds two more, so every event would then be handled twice.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set only by an unspecified resolver error; onDismiss reads it to decide whether the error
     * view stays shown while retrying, then resets it.
     */
    private var retryPending = false
    private val errorSubject = PublishSubject.create<Unit>()
    /**
     * A read-only view of errorSubject that emits once on every onDismiss or onClose, whether or
     * not a retry was started.
     */
    val errorObservable: Observable<Unit> = errorSubject

    /**
     * Function used for connecting the [PlayerErrorHandler] to the lifecycle using an [Lifecycle] object.
     *
     * @param lifecycle The [Lifecycle] object
     */
    private fun registerLifecycle(lifecycle: Lifecycle) = lifecycle.addObserver(this)

    /**
     * Runs action only when a connection exists; when offline, the network message replaces
     * whatever error arrived, so the mapped code is never shown.
     */
    private fun withoutConnection(
        error: VideoPlayerState.VideoError,
        action: (VideoPlayerState.VideoError) -> Unit
    ) {
        if (!checkConnectionOrShowError()) action(error)
    }

    /**
     * The same gate for resolver errors; the two overloads differ only in the error type passed
     * through.
     */
    private fun withoutConnection(
        error: ContentResolverResult.ProviderError,
        action: (ContentResolverResult.ProviderError) -> Unit
    ) {
        if (!checkConnectionOrShowError()) action(error)
    }

    /**
     * Clears the subscriptions when the observed lifecycle is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes both subscriptions but leaves the container usable.
        disposables.clear()
    }

    /**
     * Function used to check if there is any connection available. If there isn't, the no connection error
     * will be shown and it will return true. If there is an available connection then nothing will be shown and
     * it will return false.
     *
     * @return true if there isn't any connection available, false otherwise.
     */
    private fun checkConnectionOrShowError(): Boolean =
        if (!isConnected()) {
            // Offline dialog: the report flag is on, no error code is passed, and isHandled stays
            // false, so this dialog is always shown.
            showErrorDialog(messageRes = R.string.player_error_network, shouldReportToday = true)
            true
        } else false

    /**
     * Connects the handler to the given lifecycle and starts observing the resolver results and the player state.
     */
    fun attachLifecycle(lifecycle: Lifecycle) {
        registerLifecycle(lifecycle)
        observeProviderResults()
        observePlayerState()
    }

    private fun isConnected() = connectivityProvider.isConnected()

    private fun showErrorDialog(
        isHandled: Boolean = false,
        @StringRes messageRes: Int,
        shouldReportToday: Boolean = false,
        errorCode: String = ""
    ) {
        // A handled error produces no report and leaves the error view as it is.
        if (isHandled) {
            return
        } else {
            // The cast connection state lets the reporter choose between the dismiss button and
            // the cast button.
            errorView.reportError(messageRes, shouldReportToday, errorCode, castInteractor.isConnected())
            playerView.showErrorView(true)
        }
    }

    /**
     * Shows the generic message with the numeric code as text; for example, code 4001 is passed on
     * as "4001".
     */
    private fun showCodeError(code: Int, shouldReportToday: Boolean? = true,
                              isHandled: Boolean = false) {
        showErrorDialog(
            isHandled,
            R.string.player_error_generic,
            true,
            code.toString()
        )
    }

    /**
     * OtherUnspecifiedError stops playback; every other OtherPlayerError, the internal one
     * included, only shows its code.
     */
    private fun handleStreamError(error: PlayerError.OtherPlayerError) = when (error) {
        PlayerError.OtherPlayerError.OtherUnspecifiedError ->
            handleUnrecoverableError()
        PlayerError.OtherPlayerError.OtherInternalError -> showCodeError(error.code)
        else -> showCodeError(error.code)
    }

    private fun observePlayerState() {
        // Only error and resume events pass the filter; they are handled on the main thread
        // because the handling touches views.
        playerStateSource.playerStateObservable
            .filter { it is VideoPlayerState.VideoError || it is VideoPlayerState.PlaybackResume }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A resume hides the error view again, so a recovered stream clears an old error.
                when (it) {
                    is VideoPlayerState.VideoError -> withoutConnection(it, ::handlePlayerError)
                    is VideoPlayerState.PlaybackResume -> playerView.showErrorView(false)
                    else -> Unit
                }
            }
            .let(disposables::add)
    }

    private fun handlePlayerError(error: VideoPlayerState.VideoError) {
        // Each PlayerError family takes its own path: media codec and general errors show their
        // code and respect isHandled, network errors get a message from handleErrorCode, other
        // errors may stop playback, and license errors get license-specific messages.
        when (val playerError = videoErrorMapper(error)) {
            is PlayerError.MediaCodecPlayerError ->
                showCodeError(
                    code = playerError.code,
                    shouldReportToday = true,
                    isHandled = error.isHandled
                )
            is PlayerError.NetworkPlayerError -> handleErrorCode(
                code = playerError,
                error = error
            )
            is PlayerError.OtherPlayerError -> handleStreamError(playerError)
            is PlayerError.HttpLicensePlayerError ->
                handleNetworkError(error.isHandled, playerError)
            is PlayerError.GeneralPlayerError ->
                showCodeError(code = playerError.code, isHandled = error.isHandled)
        }
    }

    /**
     * Every license branch sends the code as text; only the fallback branch leaves the report flag
     * off.
     */
    private fun handleNetworkError(
        isHandled: Boolean,
        playerError: PlayerError.HttpLicensePlayerError
    ) = when (playerError) {
        PlayerError.HttpLicensePlayerError.LicenseSessionError ->
            showErrorDialog(
                messageRes = R.string.player_error_license_session,
                shouldReportToday = true,
                errorCode = playerError.code.toString()
            )
        PlayerError.HttpLicensePlayerError.LicenseResponseError ->
            showErrorDialog(
                messageRes = R.string.player_error_license_response,
                shouldReportToday = true,
                errorCode = playerError.code.toString()
            )
        is PlayerError.HttpLicensePlayerError.HttpLicense ->
            showErrorDialog(
                messageRes = R.string.player_error_license_http,
                shouldReportToday = true,
                errorCode = playerError.code.toString()
            )
        is PlayerError.HttpLicensePlayerError.LicenseNetworkError ->
            showErrorDialog(
                messageRes = R.string.player_error_network,
                shouldReportToday = true,
                errorCode = playerError.code.toString()
            )
        else -> showErrorDialog(
            messageRes = R.string.player_error_license,
            errorCode = playerError.code.toString()
        )
    }

    /**
     * Function to handle the error in a different way considering its code.
     *
     * @param code Error code to be handle.
     */
    private fun handleErrorCode(
        code: PlayerError,
        error: VideoPlayerState.VideoError
    ) {
        // Example: NetworkCancelledError gets the cancelled message and any other network error
        // gets the general network message, both with the report flag on.
        val messageRes = if (code is PlayerError.NetworkPlayerError.NetworkCancelledError) R.string.player_error_network_cancelled else R.string.player_error_network

        showErrorDialog(error.isHandled, messageRes, shouldReportToday = true, errorCode = code.code.toString())
    }

    /**
     * Stops the player and shows the unrecoverable error.
     */
    private fun handleUnrecoverableError() {
        // Playback is halted before the dialog is shown.
        playerControls.stop(true)
        showErrorDialog(messageRes = R.string.player_error_unrecoverable, shouldReportToday = true)
    }

    private fun observeProviderResults() {
        // Results are not moved to the main thread here, so they are handled on whatever thread
        // observeState emits on. A stream error is wrapped into a ProviderError and handled like
        // one, but after onError this subscription receives nothing more.
        discoveryPlayer.observeState()
            .subscribe(
                { handleProviderResult(it) },
                { handleProviderResult(ContentResolverResult.ProviderError(throwable = it)) }
            )
            .let(disposables::add)
    }

    private fun handleProviderResult(result: ContentResolverResult) {
        // A successful resolution hides any error view left from before.
        when (result) {
            is ContentResolverResult.ProviderSuccess -> playerView.showErrorView(false)
            is ContentResolverResult.ProviderError -> withoutConnection(result, ::handleResolverError)
        }
    }

    @Suppress("LongMethod")
    private fun handleResolverError(error: ContentResolverResult.ProviderError) {
        // The mapped error decides the message and the report flag; UnspecifiedError and
        // ConnectionTimeoutError report with the flag off.
        val playerError = resolverErrorMapper(error)
        when(playerError) {
            PlayerError.GeneralPlayerError.UnspecifiedError -> {
                showErrorDialog(
                    messageRes = R.string.player_error_unspecified,
                    errorCode = playerError.code.toString()
                )
                // Marks that the next online dismissal keeps the error view shown while the player
                // retries.
                retryPending = true
            }
            PlayerError.GeneralPlayerError.UnsupportedOperationError ->
                showErrorDialog(
                    messageRes = R.string.player_error_unsupported,
                    shouldReportToday = true,
                    errorCode = playerError.code.toString()
                )
            PlayerError.GeneralPlayerError.ConnectionTimeoutError ->
                showErrorDialog(
                    messageRes = R.string.player_error_timeout,
                    errorCode = playerError.code.toString()
                )
            PlayerError.GeneralPlayerError.UnknownPlaybackError ->
                showErrorDialog(
                    messageRes = R.string.player_error_unknown,
                    shouldReportToday = true,
                    errorCode = playerError.code.toString()
                )
            PlayerError.GeneralPlayerError.InitializationError ->
                showErrorDialog(
                    messageRes = R.string.player_error_initialization,
                    shouldReportToday = true,
                    errorCode = playerError.code.toString()
                )
            // The same as on the player path: playback is stopped and the unrecoverable message is
            // shown.
            PlayerError.OtherPlayerError.OtherUnspecifiedError ->
                handleUnrecoverableError()
            else ->
                showCodeError(code = playerError.code)
        }
    }

    // Called when the back button of the error view is clicked.
    override fun onRetry() {
        // Only hides the view; no retry is started here.
        playerView.hideErrorView()
    }

    /**
     * Called when the main button of the error view is clicked.
     */
    override fun onDismiss() {
        // Example: after an unspecified resolver error while online, showErrorView(true) runs, the
        // flag resets, the player retries and loading is hidden; while offline, none of this
        // happens.
        if (streamOverMobileUseCase.isOnline()) {
            playerView.showErrorView(retryPending)
            retryPending = false
            discoveryPlayer.retry()
            playerView.hideLoading()
        }
        // Emitted in both cases, so subscribers learn of every dismissal.
        errorSubject.onNext(Unit)
    }

    override fun onClose() {
        // Casting is stopped first, then the dismissal runs as usual.
        castInteractor.stop()
        onDismiss()
    }
}

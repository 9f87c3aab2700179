/*
 * Drives a downloads bottom sheet by watching its own state and, whenever that state becomes
 * LoadingContent, observing the given content and feeding each result through setContent into the
 * reducer. The SetContent state it builds carries this class's private handlers, so taps on the
 * sheet call back into cancel, delete confirmation, play, go-to-show, renew and retry. Most
 * handlers reset the sheet through emitInitialState, which cancels and joins the observation job
 * before dispatching Idle and hiding the delete confirmation. After that they emit a navigation
 * event or call a use case. Coroutines run on a SupervisorJob scope on the default dispatcher,
 * except the download flow in updateDownloadState.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.viewmodel.downloads

import arrow.core.Option
import arrow.core.Some
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.deleteconfirmation.DeleteConfirmationState
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSheetModel
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSource
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsState
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsBottomSheetStateHolder
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsNavigation
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.deleteconfirmation.DeleteConfirmationStateHolder
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.DownloadState2 as DownloadState
import com.veltavo.plus.downloads.downloader.domain.models.DownloadedContent
import com.veltavo.plus.downloads.downloader.domain.models.OfflineContent
import com.veltavo.plus.downloads.downloader.domain.models.ShowRef
import com.veltavo.plus.downloads.downloader.domain.usecases.CancelDownloadUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.GetDownloadFlowUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.PauseDownloadUseCase
import com.veltavo.plus.downloads.events.presentation.api.DownloadEventTracker
import com.veltavo.plus.downloads.events.presentation.api.models.DownloadActionEvent
import com.veltavo.plus.events.domain.usecases.EventsUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.dialogs.models.DownloadEvent
import com.veltavo.plus.presentation.dialogs.state.DownloadDialogAction
import com.veltavo.plus.presentation.dialogs.state.DownloadDialogAction.DownloadExceptionEvent
import com.veltavo.plus.presentation.state.MviStore
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
internal class DownloadsViewModel(
    private val reducer: DownloadsBottomSheetStateHolder,
    private val deleteConfirmationReducer: DeleteConfirmationStateHolder,
    private val observeDownloadUseCase: ObserveDownloadUseCase,
    private val cancelDownloadUseCase: CancelDownloadUseCase,
    private val startDownloadUseCase: GetDownloadFlowUseCase,
    private val deleteDownloadUseCase: PauseDownloadUseCase,
    private val trackEventUseCase: EventsUseCase,
    private val downloadsTrackedAdapter: DownloadEventTracker,
    private val downloadsExceptionEventReducer: MviStore<DownloadEvent, DownloadDialogAction>,
    dispatcherProvider: CoroutineDispatchers,
) {

    /**
     * Holds the single observation job from startDownload; it is cancelled and joined before being
     * replaced or before the sheet is reset.
     */
    private var pendingJob: Job? = null
    /**
     * The reducer's own StateFlow is used directly, so every reducer dispatch shows up in state
     * and is seen by collectState.
     */
    private val mutableState: MutableStateFlow<DownloadBottomSheetModel> = reducer.state
    val state: Flow<DownloadBottomSheetModel> = mutableState
    val deleteConfirmationState: Flow<DownloadSheetModel> =
        deleteConfirmationReducer.state
    /**
     * No replay and no extra buffer: emit suspends until current collectors take the event, and an
     * event emitted with no collector is lost.
     */
    private val mutableEvents = MutableSharedFlow<DownloadsNavigation>()
    val events: SharedFlow<DownloadsNavigation> = mutableEvents
    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the scope or its siblings.
     */
    private val scopeJob: CompletableJob = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(scopeJob + dispatcherProvider.default)

    init {
        // Starts watching state at construction, so the first LoadingContent dispatched to the
        // reducer begins observation without any other call.
        collectState()
    }

    private fun showDeleteConfirmation(
        contentId: String,
        title: String,
        videoId: String,
        downloadId: String,
    ) {
        // The Show state carries two lambdas: delete resets the sheet and then passes only
        // contentId to deleteDownloadUseCase, and dismiss just hides the confirmation.
        scope.launch {
            deleteConfirmationReducer.dispatch(
                DeleteConfirmationState.Show(
                    title = title,
                    onDeleteClicked = {
                        scope.launch {
                            // Resetting first cancels the observation job, so changes caused by
                            // the deletion are not dispatched to the sheet.
                            emitInitialState()

                            deleteDownloadUseCase.execute(contentId)
                        }
                    },
                    onDismissRequested = {
                        scope.launch {
                            // Dismissing leaves the sheet content and the observation job
                            // untouched.
                            deleteConfirmationReducer.dispatch(DeleteConfirmationState.Hidden)
                        }
                    }
                )
            )
        }
    }

    private fun cancelDownload(
        downloadId: String,
        contentId: String,
        videoId: String,
        item: DownloadState,
    ) {
        // The click is tracked synchronously, before any coroutine starts, and without a content
        // id.
        DownloadEventTracker.DefaultImpls.`triggerClickEvent$default`(downloadsTrackedAdapter, DownloadActionEvent.DOWNLOAD_CANCEL.value, null, null, null, 0, null, null, null, null, null, false, 2046, null)
        scope.launch {
            emitInitialState()

            // Runs only after the sheet is idle, and the use case gets the downloadId rather than
            // the contentId.
            cancelDownloadUseCase.execute(downloadId)
        }
    }

    /**
     * Called from the state collector for each LoadingContent; it suspends only while the previous
     * job is cancelled and joined, then returns after launching.
     */
    private suspend fun startDownload(contentId: String, source: DownloadSource) {
        // Keeps at most one observation running: LoadingContent for A then B cancels and joins A's
        // job before B's starts.
        awaitPendingJob()
        pendingJob = scope.launch {
            // Every emission goes through setContent, so a missing or non-episode download turns
            // the sheet back to Idle.
            observeDownloadUseCase(contentId)
                .collect { download ->
                    reducer.dispatch(setContent(download, source))
                }
        }
    }

    private fun collectState() {
        scope.launch {
            // StateFlow conflates values, so if states change faster than this collector runs,
            // only the latest is seen and an overtaken LoadingContent may never start.
            state.collect { downloadsState ->
                if (downloadsState is DownloadBottomSheetModel.LoadingContent) {
                    startDownload(downloadsState.contentId, downloadsState.sourcePage)
                }
            }
        }
    }

    private fun resetState() {
        scope.launch {
            emitInitialState()
            // Closed is emitted only after the sheet is idle; this method serves as
            // onNavigateToDownloads and as the reaction to finished download states.
            mutableEvents.emit(DownloadsNavigation.Closed)
        }
    }

    private fun goToShow(pageRoute: String, contentId: String) {
        // Unlike cancel and renew, this tracking call includes the contentId.
        DownloadEventTracker.DefaultImpls.`triggerClickEvent$default`(downloadsTrackedAdapter, DownloadActionEvent.DOWNLOAD_GO_TO_SHOW.value, contentId, null, null, 0, null, null, null, null, null, false, 2044, null)
        scope.launch {
            emitInitialState()
            // The route given by the sheet is passed unchanged into the navigation event.
            mutableEvents.emit(DownloadsNavigation.OpenCMSModalPage(pageRoute = pageRoute))
        }
    }

    private fun playDownload(contentId: String, itemId: String, downloadId: String) {
        DownloadEventTracker.DefaultImpls.`triggerClickEvent$default`(downloadsTrackedAdapter, DownloadActionEvent.DOWNLOAD_PLAY.value, contentId, null, null, 0, null, null, null, null, null, false, 2044, null)
        scope.launch {
            emitInitialState()
            // The itemId argument becomes the event's videoId.
            mutableEvents.emit(
                DownloadsNavigation.OpenOfflinePlayer(
                    contentId = contentId,
                    videoId = itemId,
                    downloadId = downloadId
                )
            )
        }
    }

    private fun renewDownload(download: DownloadItem, deleteUrl: String) {
        // Renew and retry both go through updateDownloadState; only renew is tracked, and the two
        // pass different isFeedResponse values.
        DownloadEventTracker.DefaultImpls.`triggerClickEvent$default`(downloadsTrackedAdapter, DownloadActionEvent.DOWNLOAD_RENEW.value, null, null, null, 0, null, null, null, null, null, false, 2046, null)
        updateDownloadState(
            download = download,
            deleteUrl = deleteUrl,
            isFeedResponse = true
        )
    }

    private fun onRefreshDownload(download: DownloadItem, deleteUrl: String) {
        updateDownloadState(
            download = download,
            deleteUrl = deleteUrl,
            isFeedResponse = false
        )
    }

    private fun updateDownloadState(
        download: DownloadItem,
        deleteUrl: String,
        isFeedResponse: Boolean
    ) {
        // The download keeps running outside of the bottom sheet's scope.
        GlobalScope.launch {
            // A thrown error is sent to the dialog store as a DownloadExceptionEvent; catch then
            // ends the flow, so no further assets are collected.
            startDownloadUseCase(download)
                .catch {
                    downloadsExceptionEventReducer.dispatch(DownloadExceptionEvent(it))
                }
                .collect { asset ->
                    when (val downloadState = asset.state) {
                        is DownloadState.Downloaded -> resetState()
                        // Downloaded, Queued and Idle each launch resetState, so a flow passing
                        // through several of them emits Closed more than once; any other state is
                        // ignored.
                        DownloadState.Queued -> resetState()
                        DownloadState.Idle -> resetState()
                        else -> Unit
                    }
                }
        }
        // The sheet resets at once, running alongside the download job instead of waiting for its
        // first asset.
        scope.launch {
            emitInitialState()
        }
    }

    // Cancels the running observation job and waits until it has finished.
    private suspend fun awaitPendingJob() {
        // Does nothing when no job has been started; the reference is never cleared, so calling it
        // on a finished job returns immediately.
        pendingJob?.cancelAndJoin()
    }

    /**
     * Cancelling first means a late emission from the observation cannot overwrite the Idle that
     * follows.
     */
    private suspend fun emitInitialState() {
        awaitPendingJob()
        reducer.dispatch(action = DownloadsState.Idle)
        deleteConfirmationReducer.dispatch(action = DeleteConfirmationState.Hidden)
    }

    /**
     * An observed episode of a show becomes the sheet's content with this view model's handlers;
     * no download (or one without its show) sets the sheet back to Idle.
     */
    private fun setContent(download: Option<DownloadedContent>, source: DownloadSource): DownloadsState {
        // None gives Idle; Some with a parent that is not an OfflineShow, or content that is not
        // an EpisodeContent, also gives Idle.
        val content = (download as? Some)?.t ?: return DownloadsState.Idle
        val show = content.parent as? ShowRef.OfflineShow ?: return DownloadsState.Idle
        val episode = content.offlineEpisodeOrSeasons as? OfflineContent.EpisodeContent ?: return DownloadsState.Idle
        // The handlers are references to this instance's methods, so the state keeps this view
        // model reachable for as long as it holds them.
        return DownloadsState.SetContent(
            content = DownloadsState.SetContent.DownloadVideoBottomSheetContent(source, episode.offlineEpisode, show),
            onNavigateToDownloads = ::resetState,
            onNavigateToShow = ::goToShow,
            onDeleteDownload = ::showDeleteConfirmation,
            onCancelDownload = ::cancelDownload,
            onPlayDownload = ::playDownload,
            onDownloadAgain = ::renewDownload,
            onRetryDownload = ::onRefreshDownload,
        )
    }
}

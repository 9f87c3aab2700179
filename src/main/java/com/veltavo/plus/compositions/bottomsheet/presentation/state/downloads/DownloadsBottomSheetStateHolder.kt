/*
 * Turns download actions into the model a downloads bottom sheet renders, and publishes it through
 * a state flow. Each dispatch call switches to the default dispatcher, picks the next model from
 * the action and emits it. Content actions go through the presentation mapper, and the state it
 * returns is then given click callbacks that call the functions carried by that same action.
 * States reached from the downloads page get a link to the downloads screen, and those from a show
 * page get a link back to the show. The flow holds the only state, so the last value emitted is
 * what collectors see.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads

import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel.DownloadBottomSheetState
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.mappers.DownloadItemMapper
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.mappers.DownloadsPresentationMapper
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Can only be built inside its module because the constructor is internal. The presentation mapper
 * decides which sheet state applies, and the item mapper turns a content action into the request
 * used for retry and renew.
 */
class DownloadsBottomSheetStateHolder internal constructor(
    private val mapper: DownloadsPresentationMapper,
    private val actionToDownloadRequestMapper: DownloadItemMapper,
    private val dispatcherProvider: CoroutineDispatchers,
) : MviStore<DownloadBottomSheetModel, DownloadsState> {

    /**
     * Starts as Idle, so collectors see the idle sheet until the first dispatch; every later value
     * comes from dispatch.
     */
    private val stateFlow: MutableStateFlow<DownloadBottomSheetModel> =
        MutableStateFlow(DownloadBottomSheetModel.Idle)

    /**
     * Returns the backing flow instance itself, typed as mutable, so collectors observe exactly
     * what dispatch emits.
     */
    override val state: MutableStateFlow<DownloadBottomSheetModel>
        get() = stateFlow

    /**
     * Produces the model for a content action: the mapper picks the state, and page states are
     * then filled with callbacks bound to this action.
     */
    private fun mapAction(action: DownloadsState.SetContent): DownloadBottomSheetModel {
        val state = mapper.map(action.content)
        // This when is used as an expression with no else branch, so it must cover every model
        // subtype, and a new subtype fails to compile until it is handled here. Loading and Idle
        // carry no callbacks and pass through unchanged. For example, a mapper result of
        // ShowPageState.Failed goes to reduceQueuedState and comes back with retry, go-to-show and
        // delete callbacks.
        val mapped: DownloadBottomSheetModel = when (state) {
            is DownloadBottomSheetState.DownloadsPageState -> reduceInProgressState(state, action)
            is DownloadBottomSheetState.ShowPageState -> reduceQueuedState(state, action)
            is DownloadBottomSheetModel.LoadingContent, is DownloadBottomSheetModel.Idle -> state
        }
        return mapped
    }

    /**
     * Handles every ShowPageState variant. Each branch copies the mapped state, which keeps its
     * other fields, and fills in only the callbacks that variant has. WaitingForConnection gets
     * cancel alone, while every other variant also gets a way back to the show.
     */
    private fun reduceQueuedState(
        state: DownloadBottomSheetState.ShowPageState,
        action: DownloadsState.SetContent,
    ): DownloadBottomSheetModel {
        // Read once here and captured by the lambdas below, so clicks use the show and video of
        // this action even after a later dispatch replaces the state.
        val show = action.content.showModel
        val videoModel = action.content.videoModel
        return when (state) {
            is DownloadBottomSheetState.ShowPageState.WaitingForConnection -> {
                // Cancel passes the download id, content id, video id and the asset's current
                // download state, in that order.
                state.copy(
                    onCancelClicked = {
                        action.onCancelDownload(
                            videoModel.offlineAsset.downloadId,
                            videoModel.offlineAsset.contentId,
                            videoModel.metadata.id,
                            videoModel.offlineAsset.state,
                        )
                    },
                )
            }
            is DownloadBottomSheetState.ShowPageState.Queued -> {
                state.copy(
                    onGoToShowClicked = { action.onNavigateToShow(show.show.pageRoute, videoModel.offlineAsset.contentId) },
                    onCancelClicked = {
                        action.onCancelDownload(
                            videoModel.offlineAsset.downloadId,
                            videoModel.offlineAsset.contentId,
                            videoModel.metadata.id,
                            videoModel.offlineAsset.state,
                        )
                    },
                )
            }
            is DownloadBottomSheetState.ShowPageState.InProgress -> {
                state.copy(
                    onGoToShowClicked = { action.onNavigateToShow(show.show.pageRoute, videoModel.offlineAsset.contentId) },
                    onCancelClicked = {
                        action.onCancelDownload(
                            videoModel.offlineAsset.downloadId,
                            videoModel.offlineAsset.contentId,
                            videoModel.metadata.id,
                            videoModel.offlineAsset.state,
                        )
                    },
                )
            }
            is DownloadBottomSheetState.ShowPageState.Downloaded -> {
                // Play passes the content id, video id and download id, which is a different order
                // from cancel's.
                state.copy(
                    onPlayClicked = {
                        action.onPlayDownload(
                            videoModel.offlineAsset.contentId,
                            videoModel.metadata.id,
                            videoModel.offlineAsset.downloadId,
                        )
                    },
                    onGoToShowClicked = {
                        action.onNavigateToShow(show.show.pageRoute, videoModel.offlineAsset.contentId)
                    },
                    onDeleteClicked = createRetryCallback(action),
                )
            }
            is DownloadBottomSheetState.ShowPageState.Expired -> {
                // The item mapper builds the download request when the user clicks, not when the
                // state is reduced, because the map call sits inside the lambda.
                state.copy(
                    onRenewDownloadClicked = {
                        action.onDownloadAgain(
                            actionToDownloadRequestMapper.map(action),
                            videoModel.metadata.name,
                        )
                    },
                    onGoToShowClicked = {
                        action.onNavigateToShow(show.show.pageRoute, videoModel.offlineAsset.contentId)
                    },
                    onDeleteClicked = createRetryCallback(action),
                )
            }
            is DownloadBottomSheetState.ShowPageState.Failed -> {
                // Retry works like renew in Expired, but it calls onRetryDownload instead of
                // onDownloadAgain.
                state.copy(
                    onRetryDownloadClicked = {
                        action.onRetryDownload(
                            actionToDownloadRequestMapper.map(action),
                            videoModel.metadata.name,
                        )
                    },
                    onGoToShowClicked = { action.onNavigateToShow(show.show.pageRoute, videoModel.offlineAsset.contentId) },
                    onDeleteClicked = createRetryCallback(action),
                )
            }
        }
    }

    /**
     * Handles every DownloadsPageState variant with the same split as the show page, but each
     * variant links to the downloads screen instead of a show.
     */
    private fun reduceInProgressState(
        state: DownloadBottomSheetState.DownloadsPageState,
        action: DownloadsState.SetContent,
    ): DownloadBottomSheetModel {
        // Captured by the cancel, play, renew and retry lambdas below; the delete callback reads
        // its own copy when invoked.
        val videoModel = action.content.videoModel
        return when (state) {
            is DownloadBottomSheetState.DownloadsPageState.WaitingForConnection -> {
                // onNavigateToDownloads is passed as it is, not wrapped, because it needs no
                // arguments from the video model. Unlike on the show page, WaitingForConnection
                // here also gets navigation.
                state.copy(
                    onGoToDownloadsClicked = action.onNavigateToDownloads,
                    onCancelClicked = {
                        action.onCancelDownload(
                            videoModel.offlineAsset.downloadId,
                            videoModel.offlineAsset.contentId,
                            videoModel.metadata.id,
                            videoModel.offlineAsset.state,
                        )
                    },
                )
            }
            is DownloadBottomSheetState.DownloadsPageState.Queued -> {
                state.copy(
                    onGoToDownloadsClicked = action.onNavigateToDownloads,
                    onCancelClicked = {
                        action.onCancelDownload(
                            videoModel.offlineAsset.downloadId,
                            videoModel.offlineAsset.contentId,
                            videoModel.metadata.id,
                            videoModel.offlineAsset.state,
                        )
                    },
                )
            }
            is DownloadBottomSheetState.DownloadsPageState.InProgress -> {
                state.copy(
                    onGoToDownloadsClicked = action.onNavigateToDownloads,
                    onCancelClicked = {
                        action.onCancelDownload(
                            videoModel.offlineAsset.downloadId,
                            videoModel.offlineAsset.contentId,
                            videoModel.metadata.id,
                            videoModel.offlineAsset.state,
                        )
                    },
                )
            }
            is DownloadBottomSheetState.DownloadsPageState.Downloaded -> {
                // Downloaded, Expired and Failed each get a delete callback built from this
                // action.
                state.copy(
                    onPlayClicked = {
                        action.onPlayDownload(
                            videoModel.offlineAsset.contentId,
                            videoModel.metadata.id,
                            videoModel.offlineAsset.downloadId,
                        )
                    },
                    onGoToDownloadsClicked = action.onNavigateToDownloads,
                    onDeleteClicked = createRetryCallback(action),
                )
            }
            is DownloadBottomSheetState.DownloadsPageState.Expired -> {
                state.copy(
                    onRenewDownloadClicked = {
                        action.onDownloadAgain(
                            actionToDownloadRequestMapper.map(action),
                            videoModel.metadata.name,
                        )
                    },
                    onGoToDownloadsClicked = action.onNavigateToDownloads,
                    onDeleteClicked = createRetryCallback(action),
                )
            }
            is DownloadBottomSheetState.DownloadsPageState.Failed -> {
                state.copy(
                    onRetryDownloadClicked = {
                        action.onRetryDownload(
                            actionToDownloadRequestMapper.map(action),
                            videoModel.metadata.name,
                        )
                    },
                    onGoToDownloadsClicked = action.onNavigateToDownloads,
                    onDeleteClicked = createRetryCallback(action),
                )
            }
        }
    }

    /**
     * Despite its name, this builds the delete callback used by Downloaded, Expired and Failed
     * states. It reads the video model when invoked, from the action captured here, and passes the
     * content id, title, video id and download id.
     */
    private fun createRetryCallback(action: DownloadsState.SetContent) = {
        val videoModel = action.content.videoModel
        action.onDeleteDownload(
            videoModel.offlineAsset.contentId,
            videoModel.metadata.name,
            videoModel.metadata.id,
            videoModel.offlineAsset.downloadId,
        )
    }

    /**
     * Entry point of the store. It runs on the default dispatcher, and each action ends in exactly
     * one final emit; LoadContent may emit Idle before that.
     */
    override suspend fun dispatch(action: DownloadsState) {
        withContext(dispatcherProvider.getDefault()) {
            val newState: DownloadBottomSheetModel = when (action) {
                is DownloadsState.Idle -> {
                    // An Idle action discards whatever sheet was showing, including its callbacks.
                    DownloadBottomSheetModel.Idle
                }
                is DownloadsState.LoadContent -> {
                    // Reset to idle before showing the loading state for new content
                    if (stateFlow.value !is DownloadBottomSheetModel.Idle) {
                        // Skipped when the value is already Idle, since a state flow drops a value
                        // equal to its current one anyway. When it runs, a fast collector sees
                        // Idle and then LoadingContent, but a slow one may see only the latter,
                        // because a state flow keeps just the newest value.
                        stateFlow.emit(DownloadBottomSheetModel.Idle)
                    }
                    // Holds only the content id and the source page, and no callbacks.
                    DownloadBottomSheetModel.LoadingContent(
                        action.contentId,
                        action.sourcePage,
                    )
                }
                is DownloadsState.SetContent -> {
                    // The only branch that consults the mappers; the other two build their model
                    // directly.
                    mapAction(action)
                }
            }
            // Replaces the current value. Emitting to a state flow does not wait for collectors,
            // and a value equal to the current one is not delivered again.
            stateFlow.emit(newState)
        }
    }
}

/*
 * Keeps one video card state flow and changes it in response to three actions, each run on the io
 * dispatcher. SetContent builds a model with the card creator and always replaces the state with
 * Content. The other two actions act only once Content exists. UpdateDownloadState maps the
 * download state and content id to a button state, then sets the action's openDownloadInfo as the
 * click handler. ResetDownloadState rebuilds a card with the creator but keeps only its download
 * state.
 */
package com.veltavo.plus.presentation.cards.state.videocard

import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState
import com.veltavo.plus.components.presentation.state.buttons.downloads.mappers.DownloadButtonMapper
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardCreator
import com.veltavo.plus.presentation.state.MviStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class VideoCardStateHolder(
    private val dispatcherProvider: CoroutineDispatchers,
    private val downloadStateMapper: DownloadButtonMapper,
    private val listVideoCardModelMapper: VideoCardCreator
) : MviStore<VideoCardState, VideoCardAction> {

    /**
     * Starts Idle; only SetContent can move it to Content, which the other actions require.
     */
    override val state: MutableStateFlow<VideoCardState> = MutableStateFlow(VideoCardState.Idle)

    /**
     * Each handler runs inside withContext, so dispatch suspends until that action's state change
     * is done.
     */
    override suspend fun dispatch(action: VideoCardAction) = withContext(dispatcherProvider.io) {
        when (action) {
            is VideoCardAction.SetContent -> applyCardUpdate(action)
            is VideoCardAction.UpdateDownloadState -> updateDownloadState(action)
            is VideoCardAction.ResetDownloadState -> refreshVideoCard(action)
        }
    }

    private suspend fun refreshVideoCard(updateAction: VideoCardAction.ResetDownloadState) {
        // This early return skips the creator call when there is no card yet. The same check is
        // made again inside update, because the state can change while createVideoCard suspends.
        if (state.value !is VideoCardState.Content) return
        val updatedVideoContent = listVideoCardModelMapper.createVideoCard(
            updateAction.content,
            updateAction.startDownload
        )

        // update re-runs the lambda if the state changed at the same time. Only downloadState is
        // taken from the rebuilt card, so focus and metadata from SetContent stay as they were.
        state.update { currentState ->
            if (currentState is VideoCardState.Content) {
                currentState.copy(
                    videoCardModel = currentState.videoCardModel.copy(
                        downloadState = updatedVideoContent.downloadState
                    )
                )
            } else {
                currentState
            }
        }
    }

    private suspend fun applyCardUpdate(action: VideoCardAction.SetContent) {

        val videoCardContent = listVideoCardModelMapper.createVideoCard(
            action.content,
            action.startDownload
        )

        // The action's focus, navigateTo, showMoreInfo and startDownload always override what the
        // creator produced for these fields.
        val videoCardModel = videoCardContent.copy(
            cardHasFocus = action.focus,
            metadata = videoCardContent.metadata.copy(
                navigateTo = action.navigateTo,
                showMoreInfo = action.showMoreInfo,
                startDownload = action.startDownload
            )
        )

        // Replaces the whole state, including any download state written earlier by
        // UpdateDownloadState.
        state.value = VideoCardState.Content(videoCardModel)
    }

    /**
     * Ignored unless the card already holds Content; an update arriving before SetContent is
     * dropped, not queued.
     */
    private fun updateDownloadState(action: VideoCardAction.UpdateDownloadState) {
        (state.value as? VideoCardState.Content)?.let {
            // Works in two steps: the mapper builds a button state from the (downloadState,
            // contentId) pair, then withDownloadState swaps in the action's click handler.
            state.value = it.copy(
                videoCardModel = it.videoCardModel.copy(
                    downloadState = downloadStateMapper.map(
                        action.downloadState to action.contentId
                    )
                )
            ).withDownloadState(action)
        }
    }

    /**
     * An Idle button is returned unchanged and takes no handler from the action. Every other case
     * gets onClicked = openDownloadInfo. For example, if the mapper yields Downloading, its
     * onClicked becomes the action's openDownloadInfo.
     */
    private fun VideoCardState.Content.withDownloadState(it: VideoCardAction.UpdateDownloadState) =
        this.copy(
            videoCardModel = this.videoCardModel.copy(
                downloadState = this.videoCardModel.downloadState.let { currentDownloadState ->
                    when (currentDownloadState) {
                        is DownloadButtonState.Idle -> currentDownloadState
                        is DownloadButtonState.Download -> currentDownloadState.copy(
                            onClicked = it.openDownloadInfo
                        )
                        is DownloadButtonState.Pending -> currentDownloadState.copy(
                            onClicked = it.openDownloadInfo
                        )
                        is DownloadButtonState.Expired -> currentDownloadState.copy(
                            onClicked = it.openDownloadInfo
                        )
                        is DownloadButtonState.Downloading -> currentDownloadState.copy(
                            onClicked = it.openDownloadInfo
                        )
                        is DownloadButtonState.Interrupted -> currentDownloadState.copy(
                            onClicked = it.openDownloadInfo
                        )
                        is DownloadButtonState.Failed -> currentDownloadState.copy(
                            onClicked = it.openDownloadInfo
                        )
                        is DownloadButtonState.Complete -> currentDownloadState.copy(
                            onClicked = it.openDownloadInfo
                        )
                    }
                }
            )
        )
}

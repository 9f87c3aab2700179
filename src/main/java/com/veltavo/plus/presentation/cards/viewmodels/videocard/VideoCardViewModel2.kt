/*
 * Drives one video card: it shares the state held by VideoCardStateHolder, emits one-shot
 * navigation events and links download tracking to the card. selectVideo is the entry point. It
 * stores the video and dispatches SetContent with callbacks that lead back into this view model.
 * It then cancels any earlier observation job and may start observeDownload. Download results,
 * from observing or from starting a download, become UpdateDownloadState actions, and each one
 * carries openDownloadBottomSheet so the card can open the downloads sheet. A focus change that
 * arrives before content is kept in a field and passed along when SetContent is next dispatched.
 */
package com.veltavo.plus.presentation.cards.viewmodels.videocard

import androidx.lifecycle.viewModelScope
import arrow.core.None
import arrow.core.Some
import com.veltavo.luna.core.models.data.Eligibility
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSource
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsBottomSheetStateHolder
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsState
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.DownloadState2
import com.veltavo.plus.downloads.downloader.domain.models.OfflineContent
import com.veltavo.plus.downloads.downloader.domain.usecases.GetDownloadFlowUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardDetailMapper
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardAction
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardState
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardStateHolder
import com.veltavo.plus.presentation.cards.viewmodels.videocard.models.VideoCardEvent
import com.veltavo.plus.presentation.dialogs.models.DownloadEvent
import com.veltavo.plus.presentation.dialogs.state.DownloadDialogAction
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.video.models.ListVideoModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Methods run on different dispatchers: main, default, io, or viewModelScope's own. So reducer
 * dispatches and state emits for one card can come from several threads.
 */
internal class VideoCardViewModel2 constructor(
    private val dispatcherProvider: CoroutineDispatchers,
    private val videoCardReducer: VideoCardStateHolder,
    private val startDownloadUseCase: GetDownloadFlowUseCase,
    private val observeDownloadUseCase: ObserveDownloadUseCase,
    private val downloadContentMetadataMapper: VideoCardDetailMapper,
    private val downloadBottomSheetReducer: DownloadsBottomSheetStateHolder,
    private val alertdialogEventReducer: MviStore<DownloadEvent, DownloadDialogAction>
) : VideoCardViewModel() {

    /**
     * This is the holder's own MutableStateFlow, so direct emits here and dispatches to
     * videoCardReducer both change the same state the card collects.
     */
    private val stateFlow: MutableStateFlow<VideoCardState> = videoCardReducer.state
    override fun getStateFlow(): Flow<VideoCardState> = stateFlow
    /**
     * Without replay or buffer, emit suspends until collectors receive the event, and an event
     * emitted while nothing collects is dropped.
     */
    private val eventFlow: MutableSharedFlow<VideoCardEvent> = MutableSharedFlow()
    override fun getEventFlow(): Flow<VideoCardEvent> = eventFlow
    /**
     * Kept so selectVideo can cancel the previous observation before a new video is tracked.
     */
    private var downloadJob: Job? = null

    // Focus state kept until the card has content
    private var isDownloadable: Boolean = false
    /**
     * Stays null until selectVideo runs, and startDownload does nothing while it is null.
     */
    private var currentVideo: ListVideoModel? = null

    /**
     * Handed to the card as navigateTo in SetContent.
     */
    fun goToDetail(path: String) {
        viewModelScope.launch {
            eventFlow.emit(VideoCardEvent.NavigateToDetail(path))
        }
    }

    fun goToShowMore() {
        viewModelScope.launch(dispatcherProvider.main) {
            // Any state other than Content makes this a no-op, so no event is sent before content
            // is set.
            val currentCardState = stateFlow.value as? VideoCardState.Content ?: return@launch
            val videoModel = currentCardState.videoCardModel
            eventFlow.emit(VideoCardEvent.ShowMoreInfo(videoModel))
            // Emitting a copy pushes the same model again after the event; the same-content case
            // depends on how VideoCardState.Content defines equality.
            stateFlow.emit(VideoCardState.Content(videoCardModel = videoModel.copy()))
        }
    }

    /**
     * Passed as openDownloadInfo with every download update, so the card can open the sheet for
     * its content id; the source is always CMS here.
     */
    fun openDownloadBottomSheet(contentId: String) {
        viewModelScope.launch(dispatcherProvider.default) {
            downloadBottomSheetReducer.dispatch(
                DownloadsState.LoadContent(contentId, DownloadSource.CMS)
            )
        }
    }

    fun observeDownload(video: ListVideoModel) {
        // Reports a failed download state when observing the download throws
        val handler = CoroutineExceptionHandler { _, exception ->
            viewModelScope.launch {
                // The content id is the video's sourceSystemId, the same id the observation uses,
                // so the failure lands on the item being tracked.
                videoCardReducer.dispatch(
                    VideoCardAction.UpdateDownloadState(
                        downloadState = DownloadState2.Failed(
                            totalBytes = -1L,
                            downloadedBytes = -1L,
                            reason = exception.message ?: "Unknown"
                        ),
                        contentId = video.sourceSystemId,
                        openDownloadInfo = ::openDownloadBottomSheet
                    )
                )
            }
        }
        // This job runs in viewModelScope on the io dispatcher, so it ends when cancelled through
        // downloadJob or when the view model is cleared.
        downloadJob = viewModelScope.launch(dispatcherProvider.io + handler) {
            // distinctUntilChanged drops a result equal to the previous one, so an unchanged
            // download record does not dispatch again.
            observeDownloadUseCase(video.sourceSystemId).distinctUntilChanged().collect { result ->
                when (result) {
                    is None -> {
                        // An empty result resets the card's download state and hands it
                        // startDownload so the user can start again.
                        video.apply {
                            videoCardReducer.dispatch(
                                VideoCardAction.ResetDownloadState(video, ::startDownload)
                            )
                        }
                    }
                    is Some -> {
                        // Only episode content updates the card. Any other kind of offline content
                        // leaves the card's download state as it was.
                        val content = result.t.offlineEpisodeOrSeasons
                        if (content is OfflineContent.EpisodeContent) {
                            videoCardReducer.dispatch(
                                VideoCardAction.UpdateDownloadState(
                                    downloadState = content.offlineEpisode.offlineAsset.state,
                                    contentId = video.sourceSystemId,
                                    openDownloadInfo = ::openDownloadBottomSheet
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun startDownload() {
        // Uses the video stored by selectVideo rather than a parameter, because the card calls
        // this callback with no arguments.
        val video = currentVideo ?: return
        viewModelScope.launch(dispatcherProvider.io) {
            // This cast throws if the first state is not Content; startDownload is handed to the
            // card only through SetContent.
            val currentState = stateFlow.first() as VideoCardState.Content
            // The download metadata combines the raw video with the model the card currently
            // shows.
            val downloadMetadata =
                downloadContentMetadataMapper.toDownloadModel(video, currentState.videoCardModel)

            // Queued is dispatched before the use case runs, so the card shows progress at once,
            // even if the download flow fails later.
            videoCardReducer.dispatch(
                VideoCardAction.UpdateDownloadState(
                    downloadState = DownloadState2.Queued,
                    contentId = video.sourceSystemId,
                    openDownloadInfo = ::openDownloadBottomSheet
                )
            )

            // Errors go to the dialog store, not to the card state, so after a failure the card
            // keeps its last dispatched state, such as Queued. Each update uses the id from the
            // emitted content rather than from the stored video.
            startDownloadUseCase(
                downloadItem = DownloadItem(
                    contentId = video.sourceSystemId,
                    contentMetaData = downloadMetadata
                )
            ).catch { exception ->
                alertdialogEventReducer.dispatch(DownloadDialogAction.DownloadExceptionEvent(exception))
            }.collect { offlineContent ->
                videoCardReducer.dispatch(
                    VideoCardAction.UpdateDownloadState(
                        downloadState = offlineContent.state,
                        contentId = offlineContent.contentId,
                        openDownloadInfo = ::openDownloadBottomSheet
                    )
                )
            }
        }
    }

    /**
     * With content present, the model is copied with the new focus. Without it, the value is kept
     * for the next SetContent. For example, setSelected(true) before any content sets
     * isDownloadable, and the next selectVideo dispatches focus = true.
     */
    override fun setSelected(selected: Boolean) {
        viewModelScope.launch {
            when (val currentCardState = stateFlow.value) {
                is VideoCardState.Content -> {
                    val videoModel = currentCardState.videoCardModel
                    stateFlow.emit(
                        VideoCardState.Content(
                            videoCardModel = videoModel.copy(cardHasFocus = selected)
                        )
                    )
                }
                else -> { isDownloadable = selected }
            }
        }
    }

    /**
     * The SetContent callbacks are bound to this instance, so the card's taps on navigation, show
     * more and download all come back through this view model.
     */
    override fun selectVideo(data: ListVideoModel) {
        // currentVideo is set synchronously so startDownload sees the new video even before
        // SetContent is dispatched.
        currentVideo = data
        viewModelScope.launch {
            videoCardReducer.dispatch(
                VideoCardAction.SetContent(
                    content = data,
                    navigateTo = ::goToDetail,
                    showMoreInfo = ::goToShowMore,
                    startDownload = ::startDownload,
                    focus = isDownloadable
                )
            )
        }
        // Cancelling the previous job means only the latest video's download updates reach the
        // card.
        downloadJob?.cancel()
        // A new observation starts only for Ineligible videos. Otherwise no observation job runs
        // after the cancel above.
        if (data.videoDownloadsEligibility is Eligibility.Ineligible) {
            observeDownload(data)
        }
    }
}

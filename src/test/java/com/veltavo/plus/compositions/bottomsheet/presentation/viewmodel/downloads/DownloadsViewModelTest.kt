package com.veltavo.plus.compositions.bottomsheet.presentation.viewmodel.downloads

import arrow.core.Option
import arrow.core.Some
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel.DownloadBottomSheetState.DownloadsPageState
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSheetModel
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSource
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsBottomSheetStateHolder
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsState
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.deleteconfirmation.DeleteConfirmationStateHolder
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.mappers.DownloadItemMapper
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.mappers.DownloadsPresentationMapper
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.mappers.MetadataMapper
import com.veltavo.plus.domain.image.ImageSource
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEntry
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.DownloadState2
import com.veltavo.plus.downloads.downloader.domain.models.DrmStatus
import com.veltavo.plus.downloads.downloader.domain.models.OfflineAsset
import com.veltavo.plus.downloads.downloader.domain.models.OfflineChannel
import com.veltavo.plus.downloads.downloader.domain.models.OfflineContent
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowContent
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoSchedule
import com.veltavo.plus.downloads.downloader.domain.models.ShowRef
import com.veltavo.plus.downloads.downloader.domain.models.Timestamp
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadStatusRepository
import com.veltavo.plus.downloads.downloader.domain.usecases.CancelDownloadUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.GetDownloadFlowUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.PauseDownloadUseCase
import com.veltavo.plus.downloads.events.presentation.api.DownloadEventTracker
import com.veltavo.plus.events.domain.models.DownloadRecord
import com.veltavo.plus.events.domain.usecases.EventsUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.dialogs.state.DownloadDialogStore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDateTime

class DownloadsViewModelTest {

    private val dispatchers = object : CoroutineDispatchers {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getMain() = Dispatchers.Unconfined
        override fun getSingleThreaded() = Dispatchers.Unconfined
    }
    private val cancelledDownload = CompletableDeferred<String>()
    private val deletedContent = CompletableDeferred<String>()
    private val clicks = mutableListOf<String>()

    private fun content(state: DownloadState2): Option<OfflineShowContent> {
        val image = ImageSource.Remote("https://example.invalid/image.jpg")
        val video = OfflineVideoMetadata(
            "video-1", null, "Episode 1", null, null, null, image, null, 1, 2, 1800,
            OfflineVideoSchedule(null, null, null, null), "Drama", emptyList(), emptyList(), image, emptyList(),
            Timestamp.Empty, 0L, 0L, 0,
        )
        val show = OfflineShowMetadata(
            "show-1", null, null, null, "The Show", null, null, listOf(1), 1, 1, image,
            OfflineChannel("channel-1", null, null, "Channel", null, image), emptyList(), "/show/the-show",
        )
        val asset = OfflineAsset("content-1", "video-1", "download-1", state, DrmStatus(LocalDateTime.MIN, 172800L, 7200L, false))
        return Some(OfflineShowContent(ShowRef.OfflineShow(show), OfflineContent.EpisodeContent(DownloadEntry(asset, video))))
    }

    private fun viewModel(state: DownloadState2): Pair<DownloadsViewModel, DownloadsBottomSheetStateHolder> {
        val downloads = object : DownloadRepository {
            override suspend fun deleteDownload(str: String): Result<Unit> = Result.success(Unit).also { deletedContent.complete(str) }
            override fun observeDownload(str: String): Flow<Option<OfflineShowContent>> = flowOf(content(state))
        }
        val statuses = object : DownloadStatusRepository {
            override suspend fun deleteDownloadItem(str: String): Result<Unit> = Result.success(Unit).also { cancelledDownload.complete(str) }
            override fun observeStatus(downloadItem: DownloadItem): Flow<OfflineAsset> = emptyFlow()
        }
        val tracker = object : DownloadEventTracker {
            override fun triggerClickEvent(
                str: String, str2: String?, str3: String, str4: String?, i: Int, str5: String, str6: String?,
                str7: String?, str8: String, str9: String?, z: Boolean,
            ) {
                clicks += str
            }
        }
        val events = object : EventsUseCase {
            override suspend fun execute(t: DownloadRecord) = Unit
        }
        val reducer = DownloadsBottomSheetStateHolder(DownloadsPresentationMapper(MetadataMapper()), DownloadItemMapper(), dispatchers)
        val viewModel = DownloadsViewModel(
            reducer, DeleteConfirmationStateHolder(), ObserveDownloadUseCase(downloads), CancelDownloadUseCase(statuses),
            GetDownloadFlowUseCase(statuses), PauseDownloadUseCase(downloads), events, tracker, DownloadDialogStore(dispatchers), dispatchers,
        )
        return viewModel to reducer
    }

    @Test
    fun `a running download opened from a page is cancelled by its download id and the sheet closes`() = runBlocking {
        val (viewModel, reducer) = viewModel(DownloadState2.Downloading(40, 1000L, 400L))
        reducer.dispatch(DownloadsState.LoadContent("content-1", DownloadSource.CMS))
        val sheet = withTimeout(5000) { viewModel.state.first { it is DownloadsPageState.InProgress } } as DownloadsPageState.InProgress
        assertEquals("Episode 1", sheet.metadata.title)

        sheet.onCancelClicked()

        assertEquals("download-1", withTimeout(5000) { cancelledDownload.await() })
        assertEquals(listOf("download-cancel"), clicks)
        withTimeout(5000) { viewModel.state.first { it == DownloadBottomSheetModel.Idle } }
        Unit
    }

    @Test
    fun `a finished download is deleted by its content id only after the confirmation`() = runBlocking {
        val (viewModel, reducer) = viewModel(DownloadState2.Downloaded(1000L, 1000L))
        reducer.dispatch(DownloadsState.LoadContent("content-1", DownloadSource.CMS))
        val sheet = withTimeout(5000) { viewModel.state.first { it is DownloadsPageState.Downloaded } } as DownloadsPageState.Downloaded

        sheet.onDeleteClicked()
        val confirmation = withTimeout(5000) {
            viewModel.deleteConfirmationState.first { it is DownloadSheetModel.Showing }
        } as DownloadSheetModel.Showing
        assertEquals(false, deletedContent.isCompleted)
        confirmation.onDeleteClicked()

        assertEquals("content-1", withTimeout(5000) { deletedContent.await() })
        withTimeout(5000) { viewModel.deleteConfirmationState.first { it == DownloadSheetModel.Hidden } }
        Unit
    }
}

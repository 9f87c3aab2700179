/*
 * Models downloads bottom sheet states as view actions. Idle carries no data, LoadContent names
 * the content and source page to load, and SetContent carries the loaded models with callbacks for
 * navigation, deletion, cancellation, playback, downloading again and retrying.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads

import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSource
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEntry
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.DownloadState2 as DownloadState
import com.veltavo.plus.downloads.downloader.domain.models.ShowRef
import com.veltavo.plus.presentation.state.ViewAction

sealed class DownloadsState : ViewAction {
    object Idle : DownloadsState()

    data class LoadContent(
        val contentId: String,
        val sourcePage: DownloadSource
    ) : DownloadsState()

    data class SetContent(
        val content: DownloadVideoBottomSheetContent,
        val onNavigateToDownloads: () -> Unit,
        val onNavigateToShow: (String, String) -> Unit,
        val onDeleteDownload: (String, String, String, String) -> Unit,
        val onCancelDownload: (String, String, String, DownloadState) -> Unit,
        val onPlayDownload: (String, String, String) -> Unit,
        val onDownloadAgain: (DownloadItem, String) -> Unit,
        val onRetryDownload: (DownloadItem, String) -> Unit
    ) : DownloadsState() {
        /**
         * Groups the source page, the downloaded video entry and its offline show reference, so
         * SetContent holds them as one value.
         */
        data class DownloadVideoBottomSheetContent(
            val sourcePage: DownloadSource,
            val videoModel: DownloadEntry,
            val showModel: ShowRef.OfflineShow
        )
    }
}

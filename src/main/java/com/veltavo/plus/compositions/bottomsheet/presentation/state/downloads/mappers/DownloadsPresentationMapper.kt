/*
 * Turns a video's download entry into the bottom sheet model. MetadataMapper supplies the
 * metadata, the source page chooses which of two model families is built, and the entry's offline
 * download state chooses the variant within that family. The two private methods mirror each other
 * state for state, so a change to one state's handling in one method has a matching spot in the
 * other. Every callback slot in the returned models gets the same empty lambda.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.mappers

import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel.DownloadBottomSheetState.DownloadsPageState.Downloaded
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel.DownloadBottomSheetState.DownloadsPageState.Expired
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel.DownloadBottomSheetState.DownloadsPageState.Failed
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel.DownloadBottomSheetState.DownloadsPageState.InProgress
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel.DownloadBottomSheetState.DownloadsPageState.Queued
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel.DownloadBottomSheetState.ShowPageState.Downloaded as ShowDownloaded
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel.DownloadBottomSheetState.ShowPageState.Expired as ShowExpired
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel.DownloadBottomSheetState.ShowPageState.Failed as ShowFailed
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel.DownloadBottomSheetState.ShowPageState.InProgress as ShowInProgress
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel.DownloadBottomSheetState.ShowPageState.Queued as ShowQueued
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel.DownloadBottomSheetMetadata
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSource
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsState
import com.veltavo.plus.downloads.downloader.domain.models.DownloadState2 as DownloadState
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadsPresentationMapper(
    private val metadataMapper: MetadataMapper
) : Mapper<DownloadsState.SetContent.DownloadVideoBottomSheetContent, DownloadBottomSheetModel> {

    /**
     * The source page picks the model family: DOWNLOADS yields the DownloadsPage variants, CMS yields
     * the Show* variants; both map the same download states.
     */
    override fun map(param: DownloadsState.SetContent.DownloadVideoBottomSheetContent): DownloadBottomSheetModel {
        // videoModel is passed whole to MetadataMapper, which reads both its metadata and its
        // offline asset's DRM durations.
        val metadata = metadataMapper.map(param.videoModel)
        val downloadState = param.videoModel.offlineAsset.state
        // This when has no else branch and covers both DownloadSource values, so a new source
        // fails to compile until it is routed here. DOWNLOADS is handled by mapCmsItem, which
        // builds the DownloadsPage variants, and CMS by mapDownloadItem, which builds the Show*
        // variants.
        return when (param.sourcePage) {
            DownloadSource.DOWNLOADS -> mapCmsItem(downloadState, metadata)
            DownloadSource.CMS -> mapDownloadItem(downloadState, metadata)
        }
    }

    /**
     * Builds the Show* family. The when lists every DownloadState subtype with no else branch, so
     * a new subtype breaks compilation here and in mapCmsItem. Paused and Queued collapse into one
     * queued model. InProgress and Queued take two callbacks and the rest take three. Idle returns
     * the shared DownloadBottomSheetModel.Idle and drops the metadata.
     */
    private fun mapDownloadItem(
        downloadState: DownloadState,
        metadata: DownloadBottomSheetMetadata
    ): DownloadBottomSheetModel {
        return when (downloadState) {
            is DownloadState.Expired -> ShowExpired(metadata, noOpCallback, noOpCallback, noOpCallback)
            is DownloadState.Downloaded -> ShowDownloaded(metadata, noOpCallback, noOpCallback, noOpCallback)
            is DownloadState.Downloading -> ShowInProgress(metadata, noOpCallback, noOpCallback)
            is DownloadState.Paused, is DownloadState.Queued -> ShowQueued(metadata, noOpCallback, noOpCallback)
            is DownloadState.Failed -> ShowFailed(metadata, noOpCallback, noOpCallback, noOpCallback)
            is DownloadState.Idle -> DownloadBottomSheetModel.Idle
        }
    }

    /**
     * Uses the same state-to-variant table as mapDownloadItem, but builds the DownloadsPage
     * variants. Its return type is inferred from the branches, and map's declared return type
     * makes that common type assignable to DownloadBottomSheetModel.
     */
    private fun mapCmsItem(
        downloadState: DownloadState,
        metadata: DownloadBottomSheetMetadata
    ) = when (downloadState) {
        is DownloadState.Expired -> Expired(metadata, noOpCallback, noOpCallback, noOpCallback)
        is DownloadState.Downloaded -> Downloaded(metadata, noOpCallback, noOpCallback, noOpCallback)
        is DownloadState.Downloading -> InProgress(metadata, noOpCallback, noOpCallback)
        is DownloadState.Paused, is DownloadState.Queued -> Queued(metadata, noOpCallback, noOpCallback)
        is DownloadState.Failed -> Failed(metadata, noOpCallback, noOpCallback, noOpCallback)
        is DownloadState.Idle -> DownloadBottomSheetModel.Idle
    }

    /**
     * This is declared after the methods that use it, but it is set during construction, before
     * map can run, so the methods never see it uninitialized. One instance is shared by every
     * model built.
     */
    private val noOpCallback: () -> Unit = {}
}

/*
 * Streams the state of one download: invoking it with a DownloadItem returns whatever the status
 * repository's observeStatus yields for that item, passed through without mapping or filtering.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.domain.FlowParamUseCase
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.OfflineAsset
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadStatusRepository

class GetDownloadFlowUseCase(private val downloaderRepository: DownloadStatusRepository) : FlowParamUseCase<DownloadItem, OfflineAsset> {
    override operator fun invoke(downloadItem: DownloadItem) = downloaderRepository.observeStatus(downloadItem)
}

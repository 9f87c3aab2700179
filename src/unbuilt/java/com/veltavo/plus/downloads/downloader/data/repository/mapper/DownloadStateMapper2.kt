/*
 * Converts a data DownloadItem into a domain DownloadRequest.Video, copying its location and
 * progress fields.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.DownloadRequest
import com.veltavo.plus.kotlin.mapper.Mapper

class DownloadStateMapper2 : Mapper<DownloadItem, DownloadRequest> {

    /**
     * Details is the only case handled. Url, local path, byte counts and progress are copied
     * without change.
     */
    override fun map(param: DownloadItem): DownloadRequest = when (param) {
        is DownloadItem.Details ->
            DownloadRequest.Video(
                url = param.url,
                localPath = param.localPath,
                downloadedBytes = param.downloadedBytes,
                totalBytes = param.totalBytes,
                progress = param.progress
            )
    }
}

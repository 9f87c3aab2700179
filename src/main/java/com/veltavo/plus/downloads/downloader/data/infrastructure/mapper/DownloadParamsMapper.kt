/*
 * Turns an app DownloadRequestParam into the downloader's DownloadParams<ContentMetaData>.
 * DownloadRepositoryImpl calls it before it starts observing progress.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper

import com.veltavo.player.downloadmanager.download.domain.models.DownloadParams
import com.veltavo.plus.downloads.downloader.data.models.ContentMetaData
import com.veltavo.plus.downloads.downloader.data.models.DownloadRequestParam
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadParamsMapper : Mapper<DownloadRequestParam, DownloadParams<ContentMetaData>> {

    /**
     * Content id, owner id and content metadata are passed by name, and no other request field
     * reaches DownloadParams.
     */
    override fun map(param: DownloadRequestParam) = DownloadParams(
        contentId = param.contentId,
        ownerId = param.ownerId,
        contentMetadata = param.contentMetaData
    )
}

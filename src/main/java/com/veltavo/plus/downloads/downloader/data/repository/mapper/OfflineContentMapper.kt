/*
 * Turns a repository RequestParam into the DownloadRequestParam that gets stored. The owner and
 * content ids are copied, and the metadata is built by OfflineAssetMetaDataMapper for the
 * requesting profile.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.DownloadRequestParam
import com.veltavo.plus.downloads.downloader.data.repository.models.ContentMetaDataByProfile
import com.veltavo.plus.downloads.downloader.data.repository.models.RequestParam
import com.veltavo.plus.kotlin.mapper.Mapper

internal class OfflineContentMapper(
    private val contentMetadataMapper: OfflineAssetMetaDataMapper
) : Mapper<RequestParam, DownloadRequestParam> {
    /**
     * profileId, the request's metadata and imageMap are bundled into ContentMetaDataByProfile,
     * because OfflineAssetMetaDataMapper takes a single parameter.
     */
    override fun map(param: RequestParam): DownloadRequestParam = DownloadRequestParam(
        ownerId = param.ownerId,
        contentId = param.downloadRequest.contentId,
        contentMetaData = contentMetadataMapper.map(
            ContentMetaDataByProfile(
                profileId = param.profileId,
                contentMetaData = param.downloadRequest.contentMetaData,
                imageMap = param.imageMap
            )
        )
    )
}

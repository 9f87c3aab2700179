/*
 * Builds the stored ContentMetaData for one profile from a download request's domain metadata. The
 * video part always goes through DownloadVideoMapper, while the show part goes through
 * DownloadShowMetaDataMapper only when the request names a show. The same image map feeds both
 * mappers.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ContentMetaData
import com.veltavo.plus.downloads.downloader.data.repository.models.ContentMetaDataByProfile
import com.veltavo.plus.downloads.downloader.data.repository.models.ShowMetaDataParam
import com.veltavo.plus.downloads.downloader.data.repository.models.VideoMetaDataParam
import com.veltavo.plus.downloads.downloader.domain.models.ShowRef
import com.veltavo.plus.kotlin.mapper.Mapper

internal class OfflineAssetMetaDataMapper(
    private val offlineVideoMetaDataMapper: DownloadVideoMapper,
    private val downloadShowMetaDataMapper: DownloadShowMetaDataMapper
) : Mapper<ContentMetaDataByProfile, ContentMetaData> {

    override fun map(param: ContentMetaDataByProfile): ContentMetaData {
        // NoShow stores a null show, which DownloadingItemMapper later reads back as
        // ShowRef.NoShow. Every other ShowRef is read here as ShowRef.OfflineShow.
        val showMetaData = if (param.contentMetaData.show is ShowRef.NoShow) {
            null
        } else {
            downloadShowMetaDataMapper.map(
                ShowMetaDataParam(
                    offlineShowMetadata = (param.contentMetaData.show as ShowRef.OfflineShow).show,
                    imageMap = param.imageMap
                )
            )
        }

        // The profile id is copied here, so the stored metadata is tied to the profile that made
        // the request.
        return ContentMetaData(
            profileId = param.profileId,
            contentVideoMetaData = offlineVideoMetaDataMapper.map(
                VideoMetaDataParam(
                    offlineVideoMetadata = param.contentMetaData.video,
                    imageMap = param.imageMap
                )
            ),
            contentShowMetaData = showMetaData
        )
    }
}

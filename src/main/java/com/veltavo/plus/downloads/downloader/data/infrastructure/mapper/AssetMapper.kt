/*
 * Converts a downloader Asset carrying ContentMetaData into the app's DownloadingAsset. Content,
 * owner and download ids, along with the content metadata, are carried over directly. The download
 * metadata goes through DownloadMetadataMapper, which in turn uses DownloadStateMapper.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.plus.downloads.downloader.data.models.ContentMetaData
import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset
import com.veltavo.plus.kotlin.mapper.Mapper

internal class AssetMapper(
    private val metaDataMapper: DownloadMetadataMapper
) : Mapper<Asset<ContentMetaData>, DownloadingAsset> {

    /**
     * Content metadata needs no conversion, since both sides use the ContentMetaData type.
     */
    override fun map(asset: Asset<ContentMetaData>): DownloadingAsset = DownloadingAsset(
        contentId = asset.contentId,
        ownerId = asset.ownerId,
        downloadId = asset.downloadId,
        downloadMetaData = metaDataMapper.map(asset.downloadMetadata),
        contentMetaData = asset.contentMetadata
    )
}

/*
 * Builds a DownloadItem from bottom sheet content by taking the content id from the video's
 * offline asset and pairing the video metadata with the show model.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.mappers

import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsState
import com.veltavo.plus.downloads.downloader.domain.models.ContentMetaData
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadItemMapper :
    Mapper<DownloadsState.SetContent, DownloadItem> {
    override fun map(
        param: DownloadsState.SetContent
    ): DownloadItem {
        // Only contentId is read from the offline asset, so its download state does not carry over
        // into the item.
        val downloadItem = param.content.videoModel.offlineAsset
        return DownloadItem(
            contentId = downloadItem.contentId,
            contentMetaData = ContentMetaData(
                video = param.content.videoModel.metadata,
                show = param.content.showModel
            )
        )
    }
}

/*
 * Builds stored show metadata from domain show metadata and an image lookup map. Plain fields are
 * copied, the show thumbnail is picked from the map, and the primary channel is built together
 * with its channel image by DownloadEntryMapper.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ContentShowMetaData
import com.veltavo.plus.downloads.downloader.data.repository.models.ShowMetaDataParam
import com.veltavo.plus.kotlin.mapper.Mapper

class DownloadShowMetaDataMapper(
    private val offlineChannelMetaDataMapper: DownloadEntryMapper,
    private val offlineGenreMapper: GenreMapper
) : Mapper<ShowMetaDataParam, ContentShowMetaData> {

    override fun map(param: ShowMetaDataParam): ContentShowMetaData {
        val op = param.offlineShowMetadata
        // Only the first entry under each key is used, and a missing key or an empty list gives
        // null.
        val thumbnail = param.imageMap[IMAGE_SHOW_THUMBNAIL]?.firstOrNull()
        val channel = param.imageMap[IMAGE_CHANNEL]?.firstOrNull()
        return ContentShowMetaData(
            id = op.id,
            alternateId = op.alternateId,
            analyticsId = op.analyticsId,
            universalId = op.universalId,
            name = op.name,
            description = op.description,
            longDescription = op.longDescription,
            seasonNumbers = op.seasonNumbers,
            episodeCount = op.episodeCount,
            videoCount = op.videoCount,
            image = thumbnail,
            primaryChannel = offlineChannelMetaDataMapper.map(Pair(op.primaryChannel, channel)),
            genres = offlineGenreMapper.map(op.genres),
            pageRoute = op.pageRoute
        )
    }

    /**
     * Keys for looking up entries in ShowMetaDataParam.imageMap; a key not present simply gives no
     * image.
     */
    companion object {
        private const val IMAGE_SHOW_THUMBNAIL = "SHOW_THUMBNAIL"
        private const val IMAGE_CHANNEL = "CHANNEL"
    }
}

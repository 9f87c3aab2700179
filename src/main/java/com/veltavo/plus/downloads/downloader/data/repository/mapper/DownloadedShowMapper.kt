/*
 * Converts a stored ContentChannel into a domain OfflineChannel. It copies the ids, name and
 * description and passes the image through StringToImageMapper.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ContentChannel
import com.veltavo.plus.downloads.downloader.domain.models.OfflineChannel
import com.veltavo.plus.kotlin.mapper.Mapper

class DownloadedShowMapper(
    private val imageMapper: StringToImageMapper
) : Mapper<ContentChannel, OfflineChannel> {
    /**
     * Arguments are positional, so their order must match the OfflineChannel constructor's
     * parameters.
     */
    override fun map(param: ContentChannel): OfflineChannel =
        OfflineChannel(
            param.id,
            param.alternateId,
            param.analyticsId,
            param.name,
            param.description,
            imageMapper.map(param.image)
        )
}

/*
 * Builds a ContentChannel from an offline channel and an optional logo image string, copying the
 * channel's fields unchanged.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ContentChannel
import com.veltavo.plus.downloads.downloader.domain.models.OfflineChannel
import com.veltavo.plus.kotlin.mapper.Mapper
import kotlin.Pair

class DownloadEntryMapper :
  Mapper<Pair<OfflineChannel, String?>, ContentChannel> {
  override fun map(param: Pair<OfflineChannel, String?>): ContentChannel {
    val channel = param.first
    val logoImage = param.second
    // Arguments are positional, so their order must match the ContentChannel constructor; a null
    // logo passes through as null.
    return ContentChannel(
      channel.id,
      channel.alternateId,
      channel.analyticsId,
      channel.name,
      channel.description,
      logoImage
    )
  }
}

package com.veltavo.plus.downloads.downloader.data.repository.mapper

import arrow.core.Option
import arrow.core.toOption
import com.veltavo.plus.downloads.downloader.data.repository.models.ContentResult
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowContent
import com.veltavo.plus.downloads.downloader.domain.models.ShowRef
import com.veltavo.plus.kotlin.mapper.Mapper

internal class ContentMatchMapper :
  Mapper<ContentResult, Option<OfflineShowContent>> {
  /**
   * Returns the first content whose parent is an OfflineShow with a show id equal to contentId.
   * If nothing matches, including empty contents, it returns None.
   */
  override fun map(param: ContentResult): Option<OfflineShowContent> {
    val match = param.contents.find {
      it.parent is ShowRef.OfflineShow && (it.parent as ShowRef.OfflineShow).show.id == param.contentId
    }
    return match?.let {
      OfflineShowContent(
        parent = it.parent as ShowRef.OfflineShow,
        offlineEpisodeOrSeasons = it.offlineEpisodeOrSeasons
      )
    }.toOption()
  }
}

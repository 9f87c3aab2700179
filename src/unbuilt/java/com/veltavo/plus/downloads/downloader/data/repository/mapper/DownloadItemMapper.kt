package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ContentBadge
import com.veltavo.plus.downloads.downloader.data.models.ContentGenreBadge
import com.veltavo.plus.downloads.downloader.data.models.CustomContentBadge
import com.veltavo.plus.downloads.downloader.data.models.UhdContentBadge
import com.veltavo.plus.downloads.downloader.domain.models.Badge
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Maps a domain badge to its stored form; the result is null only for a blank badge, so callers
 * must accept a null entry.
 */
class DownloadItemMapper : Mapper<Badge, ContentBadge?> {

    /**
     * The UHD label image is never stored here, so it reads back as null; every other badge keeps
     * its own fields.
     */
    override fun map(param: Badge): ContentBadge? = when (param) {
        is Badge.CustomBadge -> ContentBadge(
            CustomContentBadge(
                label = param.label,
                backgroundColor = param.backgroundColor
            )
        )
        is Badge.GenreBadge -> ContentBadge(
            genre = ContentGenreBadge(type = param.type)
        )
        is Badge.UhdBadge -> ContentBadge(
            uhd = UhdContentBadge(uhdLabelImage = null)
        )
        is Badge.NoBadge -> ContentBadge()
        // A blank badge is not stored at all
        is Badge.BlankBadge -> null
    }
}

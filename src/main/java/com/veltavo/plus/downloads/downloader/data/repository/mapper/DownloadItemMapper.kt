/*
 * Converts a domain Badge into a stored ContentBadge, which has three nullable slots (custom,
 * genre, uhd). Each badge kind fills at most one of them.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ContentBadge
import com.veltavo.plus.downloads.downloader.data.models.GenreContentBadge
import com.veltavo.plus.downloads.downloader.data.models.CustomContentBadge
import com.veltavo.plus.downloads.downloader.data.models.UhdContentBadge
import com.veltavo.plus.downloads.downloader.domain.models.Badge
import com.veltavo.plus.kotlin.mapper.Mapper

class DownloadItemMapper : Mapper<Badge, ContentBadge?> {

    /**
     * Uhd is stored with a null uhdLabelImage, so no label image reaches storage. NoBadge becomes
     * an all-null ContentBadge, which DownloadItemToDomainMapper reads back as NoBadge. BlankBadge
     * becomes null, which that mapper reads back as BlankBadge.
     */
    override fun map(param: Badge): ContentBadge? = when (param) {
        is Badge.Custom -> ContentBadge(
            CustomContentBadge(
                label = param.label,
                backgroundColor = param.backgroundColor
            ),
            genre = null,
            uhd = null
        )
        is Badge.Genre -> ContentBadge(
            custom = null,
            genre = GenreContentBadge(type = param.type),
            uhd = null
        )
        is Badge.Uhd -> ContentBadge(
            custom = null,
            genre = null,
            uhd = UhdContentBadge(uhdLabelImage = null)
        )
        is Badge.NoBadge -> ContentBadge(null, null, null)
        // A blank badge is not stored at all
        is Badge.BlankBadge -> null
    }
}

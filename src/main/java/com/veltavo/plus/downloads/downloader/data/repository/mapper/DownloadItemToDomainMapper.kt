/*
 * Reads a stored ContentBadge back into a domain Badge, reversing DownloadItemMapper.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ContentBadge
import com.veltavo.plus.downloads.downloader.domain.models.Badge
import com.veltavo.plus.kotlin.mapper.Mapper

class DownloadItemToDomainMapper(
    val imageMapper: StringToImageMapper
) : Mapper<ContentBadge?, Badge> {

    override fun map(param: ContentBadge?): Badge = param?.let {
        // Slots are tried in the order custom, genre, uhd, so the first non-null slot wins. If
        // every slot is null the result is NoBadge, and a null badge gives BlankBadge.
        it.custom?.run { Badge.Custom(
            label = label,
            backgroundColor = backgroundColor
        ) }
            ?: it.genre?.run { Badge.Genre(type = type) }
            ?: it.uhd?.run { Badge.Uhd(uhdLabelImage = imageMapper.map(uhdLabelImage)) }
            ?: Badge.NoBadge
    } ?: Badge.BlankBadge
}

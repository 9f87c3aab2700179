/*
 * Carries three badge slots: custom, genre and UHD. Any of them may be null.
 */
package com.veltavo.plus.downloads.downloader.data.models

public data class ContentBadge(
    val custom: CustomContentBadge?,
    val genre: GenreContentBadge?,
    val uhd: UhdContentBadge?,
)

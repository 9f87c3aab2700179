/*
 * Describes a show. Its id, name, page route, primary channel, season numbers and genres are
 * required. Alternate ids, descriptions, counts and image may be null.
 */
package com.veltavo.plus.downloads.downloader.data.models

public data class ContentShowMetaData(
    val id: String,
    val alternateId: String?,
    val analyticsId: String?,
    val universalId: String?,
    val name: String,
    val description: String?,
    val longDescription: String?,
    val seasonNumbers: List<Int>,
    val episodeCount: Int?,
    val videoCount: Int?,
    val image: String?,
    val primaryChannel: ContentChannel,
    val genres: List<GenreModel>,
    val pageRoute: String,
)

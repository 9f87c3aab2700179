/*
 * Ties a profile id to video metadata and to optional show metadata.
 */
package com.veltavo.plus.downloads.downloader.data.models

public data class ContentMetaData(
    val profileId: String,
    val contentVideoMetaData: ContentVideoMetaData,
    val contentShowMetaData: ContentShowMetaData?,
)

/*
 * Carries an owner id, a content id and a ContentMetaData together as one value.
 */
package com.veltavo.plus.downloads.downloader.data.models

data class DownloadRequestParam(val ownerId: String, val contentId: String, val contentMetaData: ContentMetaData)

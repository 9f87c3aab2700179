/*
 * Identifies one content item for a given user and profile as three strings.
 */
package com.veltavo.plus.downloads.downloader.data.models

data class ObserveRequestParam(val userId: String, val profileId: String, val contentId: String)

/*
 * Describes a channel whose id and name are required; every other field may be null.
 */
package com.veltavo.plus.downloads.downloader.data.models

public data class ContentChannel(
    val id: String,
    val alternateId: String?,
    val analyticsId: String?,
    val name: String,
    val description: String?,
    val image: String?,
)

/*
 * Wraps a single nullable image string for a UHD badge.
 */
package com.veltavo.plus.downloads.downloader.data.models

data class UhdContentBadge(
    val uhdLabelImage: String?,
)

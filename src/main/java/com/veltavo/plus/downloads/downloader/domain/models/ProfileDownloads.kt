/*
 * Pairs one profile's identity, avatar and age restriction with its downloaded content.
 */
package com.veltavo.plus.downloads.downloader.domain.models

import com.veltavo.plus.domain.image.ImageSource

data class ProfileDownloads(
    val id: String,
    val avatarImage: ImageSource,
    val name: String,
    val ageRestricted: Boolean,
    val content: List<DownloadedContent>
)

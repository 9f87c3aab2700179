/*
 * Pairs a required list of rating items with an image list that may be null.
 */
package com.veltavo.plus.downloads.downloader.data.repository.models

import com.veltavo.plus.downloads.downloader.domain.models.RatingItem

data class RatingsParam(
    val images: List<String>?,
    val ratings: List<RatingItem>
)

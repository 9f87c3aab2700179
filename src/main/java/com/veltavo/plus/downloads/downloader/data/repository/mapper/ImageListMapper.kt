/*
 * Turns stored ratings back into domain RatingItems, reversing ContentImageMapper.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.domain.image.ImageSource
import com.veltavo.plus.downloads.downloader.data.models.ContentRating
import com.veltavo.plus.downloads.downloader.domain.models.RatingItem
import com.veltavo.plus.kotlin.mapper.Mapper

class ImageListMapper : Mapper<List<ContentRating>, List<RatingItem>> {

    override fun map(param: List<ContentRating>): List<RatingItem> =
        param.map {
            // A null or empty image means the rating was stored as textual, so it comes back as
            // Textual. Any other string becomes a Pictorial rating with a remote image: image
            // "r.png" with label "12" gives Pictorial(Remote("r.png"), "12").
            if (it.image.isNullOrEmpty()) {
                RatingItem.Textual(it.label)
            } else {
                it.image?.let { image ->
                    RatingItem.Pictorial(
                        imageType = ImageSource.Remote(image),
                        label = it.label
                    )
                }
            } ?: RatingItem.Pictorial(
                imageType = ImageSource.Remote(""),
                label = it.label
            )
        }
}

/*
 * Converts domain rating items into stored ContentRating entries. Each pictorial rating is paired
 * with the next unused stored image, and each textual rating is kept with a null image.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.ContentRating
import com.veltavo.plus.downloads.downloader.data.repository.models.RatingsParam
import com.veltavo.plus.downloads.downloader.domain.models.RatingItem
import com.veltavo.plus.kotlin.mapper.Mapper

class ContentImageMapper : Mapper<RatingsParam, List<ContentRating>> {

    override fun map(param: RatingsParam): List<ContentRating> {
        // Pictorial ratings take the stored images in order; those without an image are dropped
        var j = 0
        return param.ratings.mapNotNull {
            when (it) {
                is RatingItem.Pictorial -> {
                    // j advances only when an image is taken, so textual items use up no image.
                    // For example, ratings [Pictorial A, Textual B, Pictorial C] with images [i0]
                    // give (i0, A) and (null, B).
                    param.images?.getOrNull(j)?.let { image ->
                        j++
                        ContentRating(image, it.label)
                    }
                }
                is RatingItem.Textual -> ContentRating(null, it.label)
            }
        }
    }
}

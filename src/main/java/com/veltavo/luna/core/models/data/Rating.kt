/*
 * Models a content rating as no data, text only, or text plus an image, and builds these from
 * client SRating lists.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcelable
import com.veltavo.sonicclient.model.SRating
import java.io.Serializable
import kotlinx.parcelize.Parcelize

sealed class Rating : Parcelable, Serializable {

    @Parcelize
    object NoData : Rating()

    @Parcelize
    data class Textual(
        override val system: String,
        override val code: String,
    ) : Rating(), RatingWithData

    @Parcelize
    data class Pictorial(
        val image: Image,
        override val system: String,
        override val code: String,
    ) : Rating(), RatingWithData

    companion object {

        /**
         * Maps one to one, so unusable entries stay in the list as NoData; a null list gives an
         * empty list.
         */
        fun from(ratings: List<SRating>?): List<Rating> {
            return ratings?.map {
                val image = Image.fromSonicImage(it.images?.firstOrNull())
                val system = it.contentRatingSystem?.system
                val code = it.code

                // An image with system and code gives Pictorial; system and code without an image
                // give Textual; a missing system or code gives NoData even if an image exists.
                when {
                    (image != null && code != null && system != null) -> Pictorial(image, system, code)
                    (system != null && code != null) -> Textual(system, code)
                    else -> NoData
                }
            } ?: emptyList()
        }

    }
}

/*
 * A rating is either a labelled image or plain text, so matches over it are exhaustive.
 */
package com.veltavo.plus.downloads.downloader.domain.models

import com.veltavo.plus.domain.image.ImageSource

sealed interface RatingItem {
    data class Pictorial(val imageType: ImageSource, val label: String) : RatingItem
    data class Textual(val label: String) : RatingItem
}

/*
 * Derives display data from a Show: a rating label and the image list of its matching quality
 * node.
 */
package com.veltavo.plus.ui.components.utils

import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.TaxonomyNode
import com.veltavo.plus.utils.RatingsMapper

fun Show.formatLabel(): String {
    // The result is trimmed so that an empty rating or descriptor leaves no stray space.
    val (rating, desc) = RatingsMapper.getRatingsInfo(contentRatings, contentDescriptors)
    return "$rating $desc".trim()
}

fun Show.getImageList(): List<Image>? {
    val images = assetQuality?.findByKindAndAlternative(TaxonomyNode.qualityKind(), ComponentUtils.pendingMessage)?.images
    return when {
        // A found but empty list becomes emptyList(), and a missing node or list gives null.
        !images.isNullOrEmpty() -> images
        images?.isEmpty() == true -> emptyList()
        else -> null
    }
}

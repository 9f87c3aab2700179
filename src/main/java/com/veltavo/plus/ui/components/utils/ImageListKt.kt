/*
 * Case-insensitive image lookups by kind that return the first match or null; the helpers with a
 * nullable receiver also return null for a null list.
 */
package com.veltavo.plus.ui.components.utils

import com.veltavo.luna.core.models.data.Image

fun List<Image>.findByKind(kindId: String): Image? = firstOrNull { it.kind.equals(kindId, ignoreCase = true) }
fun List<Image>?.findAlternate(): Image? = this?.findByKind("alternate")
fun List<Image>?.findCoverArtwork(): Image? = this?.findByKind("cover_artwork")
fun List<Image>?.findCoverArtworkHorizontal(): Image? = this?.findByKind("cover_artwork_horizontal")
fun List<Image>?.findDefault(): Image? = this?.findByKind("default")
/**
 * Separates three cases: an empty list gives an empty string, a non-empty list gives the default
 * image's src or null if it has none, and a null list gives null.
 */
fun List<Image>?.getDefaultUrl(): String? = when {
    this?.isEmpty() == true -> ""
    !isNullOrEmpty() -> findByKind("default")?.src
    else -> null
}
fun List<Image>?.findLogoAlternate(): Image? = this?.findByKind("logo_alternate")
fun List<Image>?.findLogoGrayscale(): Image? = this?.findByKind("logo_grayscale")
fun List<Image>?.findLogo(): Image? = this?.findByKind("logo")
fun List<Image>?.findPoster(): Image? = this?.findByKind("poster")

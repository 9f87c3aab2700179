/*
 * Finds the first image whose kind matches, ignoring case; a null list gives null.
 */
package com.veltavo.plus.common.extensions

import com.veltavo.luna.core.models.data.Image

fun List<Image>.findByKindId(kindId: String): Image? = firstOrNull { it.kind.equals(kindId, true) }

fun List<Image>?.findGrayscaleLogo() = this?.findByKindId("logo_grayscale")

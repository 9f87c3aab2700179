package com.veltavo.plus.common.ui

import com.veltavo.discoveryplus.androidtv.R

/**
 * The placeholder and error drawables the image loaders fall back on.
 */
object ImageDrawables {
    val placeholderRes = R.drawable.image_placeholder
    val errorRes = R.drawable.image_placeholder
    val sizedErrorRes = R.drawable.fallback_image
    val directPlaceholderRes = R.drawable.fallback_image_transparent
    val directErrorRes = R.drawable.fallback_image
}

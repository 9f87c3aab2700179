package com.veltavo.plus.components.presentation.models.icons

import com.veltavo.plus.components.presentation.models.images.ImageLoaderState

/**
 * An icon shown beside a title (a medal, a final): the image it loads.
 */
data class IconModel(val image: ImageLoaderState)

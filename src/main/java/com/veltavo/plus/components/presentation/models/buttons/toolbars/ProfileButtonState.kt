/*
 * Bundles the image to load and the click callback that a profile button is built from.
 */
package com.veltavo.plus.components.presentation.models.buttons.toolbars

import com.veltavo.plus.components.presentation.models.images.ImageLoaderState

data class ProfileButtonState(
    val imageLoaderState: ImageLoaderState,
    val onClicked: () -> Unit
)

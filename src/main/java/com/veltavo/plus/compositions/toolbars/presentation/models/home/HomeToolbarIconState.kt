/*
 * Data one toolbar icon renders from: click callback, badge flag, description text and image
 * loading state.
 */
package com.veltavo.plus.compositions.toolbars.presentation.models.home

import com.veltavo.plus.components.presentation.models.images.ImageLoaderState

data class HomeToolbarIconState(
    val onClicked: () -> Unit,
    val hasBadge: Boolean,
    val contentDescriptor: String,
    val imageLoaderState: ImageLoaderState
)

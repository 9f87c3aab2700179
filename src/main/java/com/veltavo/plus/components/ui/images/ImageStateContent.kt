/*
 * Chooses how to draw an ImageLoaderState: network states load their URL through CoilImage with
 * the given placeholder, height, scaling and crossfade, saved states decode their stored bytes
 * through DisplayBitmap, and any other state draws nothing.
 */
package com.veltavo.plus.components.ui.images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.veltavo.plus.common.ui.components.images.CoilImage
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState

@Composable
fun DisplayImageContent(
    modifier: Modifier = Modifier,
    state: ImageLoaderState,
    contentDescription: String,
    placeholder: Int? = null,
    height: Int? = null,
    contentScale: ContentScale = ContentScale.Fit,
    crossfadeEnabled: Boolean = false
) {
    // The saved-image branch ignores placeholder, height, contentScale and crossfadeEnabled,
    // because DisplayBitmap always crops.
    when (state) {
        is ImageLoaderState.NetworkImageState -> CoilImage(
            modifier,
            state.imageUrl,
            placeholder,
            height,
            contentDescription,
            contentScale,
            crossfadeEnabled
        )
        is ImageLoaderState.SavedImageState -> DisplayBitmap(state.imageBlob, modifier, contentDescription)
        else -> {}
    }
}

/*
 * Says where an image comes from: bytes held in an ImageBlobState, or a URL string.
 */
package com.veltavo.plus.components.presentation.models.images

sealed class ImageLoaderState {

    data class SavedImageState(
        val imageBlob: ImageBlobState
    ) : ImageLoaderState()

    data class NetworkImageState(
        val imageUrl: String
    ) : ImageLoaderState()
}

/*
 * Converts a domain image source into the loader state the UI consumes. Blob sources become a
 * saved-image state and remote sources become a network state carrying their URL.
 */
package com.veltavo.plus.components.presentation.state.image.downloads.mappers

import com.veltavo.plus.components.presentation.models.images.ImageBlobState
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState
import com.veltavo.plus.domain.image.ImageSource
import com.veltavo.plus.kotlin.mapper.Mapper

class ImageDownloadsMapper : Mapper<ImageSource, ImageLoaderState> {

    override fun map(param: ImageSource): ImageLoaderState {
        // There is no else branch, so adding an ImageSource subtype breaks compilation here until
        // it is mapped.
        return when (param) {
            is ImageSource.Blob -> ImageLoaderState.SavedImageState(imageBlob = ImageBlobState(param.blob))
            is ImageSource.Remote -> ImageLoaderState.NetworkImageState(imageUrl = param.url)
        }
    }

}

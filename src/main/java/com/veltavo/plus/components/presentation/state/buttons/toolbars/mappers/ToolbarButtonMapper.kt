/*
 * Builds a profile toolbar button's state from an image source. ImageDownloadsMapper turns the
 * source into the image state, and every mapped button gets the same click action.
 */
package com.veltavo.plus.components.presentation.state.buttons.toolbars.mappers

import com.veltavo.plus.components.presentation.models.buttons.toolbars.ProfileButtonState
import com.veltavo.plus.components.presentation.state.image.downloads.mappers.ImageDownloadsMapper
import com.veltavo.plus.domain.image.ImageSource
import com.veltavo.plus.kotlin.mapper.Mapper

class ToolbarButtonMapper(
    private val imageLoaderStateMapper: ImageDownloadsMapper,
    private val defaultAction: () -> Unit = {}
) : Mapper<ImageSource, ProfileButtonState> {

    override fun map(param: ImageSource): ProfileButtonState {
        return ProfileButtonState(
            imageLoaderState = imageLoaderStateMapper.map(param),
            onClicked = defaultAction
        )
    }
}

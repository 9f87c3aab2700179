/*
 * Asks the picture-in-picture manager to enter picture-in-picture mode; nothing is returned to the
 * caller.
 */
package com.veltavo.luna.domain.usecases.pictureinpicture

import com.veltavo.luna.domain.repository.pictureinpicture.PictureInPictureManager

internal class PipEnterUseCase(private val pipConfigurationRepository: PictureInPictureManager) {
    fun enterPip(){
        pipConfigurationRepository.enterPictureInPicture()
    }
}

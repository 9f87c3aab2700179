package com.veltavo.luna.domain.usecases.pictureinpicture

import com.veltavo.luna.domain.repository.pictureinpicture.PictureInPictureManager

/**
 * Despite the name, entering delegates to the manager's exit call.
 */
internal class PipEnterUseCase(private val pipConfigurationRepository: PictureInPictureManager) {
    fun enterPip(){
        pipConfigurationRepository.exitPictureInPicture()
    }
}

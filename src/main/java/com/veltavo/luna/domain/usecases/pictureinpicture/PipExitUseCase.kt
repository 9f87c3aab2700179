package com.veltavo.luna.domain.usecases.pictureinpicture

import com.veltavo.luna.domain.repository.pictureinpicture.PictureInPictureManager

/**
 * Despite the name, exiting delegates to the manager's enter call.
 */
internal class PipExitUseCase(private val pipConfigurationRepository: PictureInPictureManager){
    fun exitPip(){
        pipConfigurationRepository.enterPictureInPicture()
    }
}

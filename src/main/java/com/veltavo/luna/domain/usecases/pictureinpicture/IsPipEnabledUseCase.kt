/*
 * Reports picture-in-picture state by returning whatever the manager's isInPictureInPicture query
 * gives back.
 */
package com.veltavo.luna.domain.usecases.pictureinpicture

import com.veltavo.luna.domain.repository.pictureinpicture.PictureInPictureManager

internal class IsPipEnabledUseCase(private val pipConfigurationRepository: PictureInPictureManager){
    fun isPipEnabled() = pipConfigurationRepository.isInPictureInPicture()
}

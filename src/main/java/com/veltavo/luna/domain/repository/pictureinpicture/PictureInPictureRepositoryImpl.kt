/*
 * Implements PictureInPictureManager on one enabled flag of the controller: enter sets it true,
 * exit sets it false, and the query returns the flag as it currently stands.
 */
package com.veltavo.luna.domain.repository.pictureinpicture

import com.veltavo.luna.data.pictureinpicture.PictureInPictureController

class PictureInPictureRepositoryImpl(
    private val pipConfigurationDataSource: PictureInPictureController
) : PictureInPictureManager {

    override fun enterPictureInPicture() {
        pipConfigurationDataSource.isEnabled = true
    }

    override fun exitPictureInPicture() {
        pipConfigurationDataSource.isEnabled = false
    }

    override fun isInPictureInPicture(): Boolean = pipConfigurationDataSource.isEnabled
}

/*
 * Stores one picture-in-picture on/off flag in LunaPersistentStore under a fixed key and reads it
 * back. It reports false until a value has been saved.
 */
package com.veltavo.luna.data.pictureinpicture

import com.veltavo.luna.features.persistence.LunaPersistentStore

class PictureInPictureSettingsImpl(private val lunaPersistentStore: LunaPersistentStore) : PictureInPictureController {
    override fun setEnabled(enabled: Boolean) {
        lunaPersistentStore.putBoolean(KEY_PIP_ENABLED, enabled)
    }

    override fun isEnabled(): Boolean =
        lunaPersistentStore.getBoolean(KEY_PIP_ENABLED, false)

    companion object {
        private const val KEY_PIP_ENABLED = "pipEnabled"
    }
}

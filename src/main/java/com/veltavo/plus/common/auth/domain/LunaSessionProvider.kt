/*
 * Reads the login state from the launcher's playback feature on every getSession call, without
 * caching.
 */
package com.veltavo.plus.common.auth.domain

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.domain.Switch2

class LunaSessionProvider(
    private val lunaSDK: LunaLauncher,
) {
    fun getSession(): Switch2 {
        return lunaSDK.playbackFeature.getUserLoginState()
    }
}

/*
 * Builds the platform label "Streamly app" plus a platform suffix, so ANDROIDTV gives "Streamly
 * app AndroidTV" and unlisted platforms give the bare "Streamly app".
 */
package com.veltavo.adtech.comscore.domain.auditel

import com.veltavo.adtech.common.models.AdPlatform

object AuditelPlatformLabel {

    fun describePlatform(platform: AdPlatform): String = buildString {
        append("Streamly app")
        append(
            when (platform) {
                AdPlatform.ANDROID -> " Android"
                AdPlatform.ANDROIDTV -> " AndroidTV"
                AdPlatform.FIRETV -> " FireTV"
                AdPlatform.FIREOS -> " FireOS"
                else -> ""
            }
        )
    }
}

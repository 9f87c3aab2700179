package com.veltavo.adtech.core.modules

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.modules.ModuleUtilsKt.isPlayable

class SiteAdEligibility {

    fun isEligible(siteId: Brand, session: AdSession, platform: AdPlatform): Boolean {
        // if limitAdTracking is null, tracking is treated as limited
        val isLimitedTracking: Boolean = session.limitAdTracking ?: true

        val isNotPlayableTv: Boolean = !isPlayable(session)

        // if advertising is null, defaults to true only for the BR, CA and PH sites
        val isAdvertising: Boolean = session.oneTrustMetadata
            ?.advertising ?: siteId in setOf(Brand.BR, Brand.CA, Brand.PH)

        // Eligible only when playback is not a playable TV session and tracking is known to be
        // unlimited; then either advertising consent or a TV-capable platform suffices.
        return isNotPlayableTv && !isLimitedTracking && (isAdvertising || platform.isTvCapable)
    }
}

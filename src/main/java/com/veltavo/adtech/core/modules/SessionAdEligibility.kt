/*
 * Decides session ad eligibility from the isPlayable check, performance-measurement consent and
 * platform TV capability.
 */
package com.veltavo.adtech.core.modules

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.modules.ModuleUtilsKt.isPlayable

class SessionAdEligibility {

    fun isEligible(session: AdSession, optedIn: Boolean, platform: AdPlatform): Boolean {
        val isNotPlayableTv = !isPlayable(session)
        // Null metadata or flag falls back to !optedIn, so with optedIn true the session needs a
        // TV-capable platform.
        val measurePerformance = session.oneTrustMetadata?.measurePerformance ?: !optedIn
        return isNotPlayableTv && (measurePerformance || platform.isTvCapable)
    }
}

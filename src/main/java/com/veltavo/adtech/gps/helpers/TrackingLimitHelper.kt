package com.veltavo.adtech.gps.helpers

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.core.models.AdSession

internal fun isTrackingLimited(session: AdSession, platform: AdPlatform, allowUnknown: Boolean): Boolean {
    val isTVCapable = platform.isTvCapable

    // A missing session flag counts as not opted out.
    val limitAdTrackingFromSession = session.limitAdTracking ?: false

    // Null means no consent metadata, which differs from an explicit denial (false).
    val oneTrustAllowsAds = session.oneTrustMetadata?.advertising

    // Limited when the session opts out, consent denies ads, or consent is missing on non-TV platforms.
    return limitAdTrackingFromSession ||
            (oneTrustAllowsAds == false) ||
            (
                !isTVCapable && allowUnknown && oneTrustAllowsAds == null
                )
}

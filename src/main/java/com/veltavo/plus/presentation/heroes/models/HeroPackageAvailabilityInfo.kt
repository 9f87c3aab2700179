package com.veltavo.plus.presentation.heroes.models

import arrow.core.None
import arrow.core.Option
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge

/**
 * With the defaults, the flag is false and the badge is None; equality depends on
 * the badge type's own equals.
 */
class HeroPackageAvailabilityInfo(
    val showPackageAvailability: Boolean = false,
    val badge: Option<VideoCardBadge.Custom> = None
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeroPackageAvailabilityInfo) return false

        if (showPackageAvailability != other.showPackageAvailability) return false
        if (badge != other.badge) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans hash as 1 or 0, matching the mixing used for the other fields.
        var result = if (showPackageAvailability) 1 else 0
        result = 31 * result + badge.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeroPackageAvailabilityInfo(showPackageAvailability=$showPackageAvailability, badge=$badge)"
    }

}

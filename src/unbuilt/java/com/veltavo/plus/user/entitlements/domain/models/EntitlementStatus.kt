package com.veltavo.plus.user.entitlements.domain.models

/**
 * NotEntitled has no flag, while Revoked and Granted each carry an entitled value and implement
 * Entitlement.
 */
sealed class EntitlementStatus {
    object NotEntitled : EntitlementStatus()

    class Revoked(override val entitled: Boolean) : Entitlement, EntitlementStatus()

    class Granted(override val entitled: Boolean) : Entitlement, EntitlementStatus()
}

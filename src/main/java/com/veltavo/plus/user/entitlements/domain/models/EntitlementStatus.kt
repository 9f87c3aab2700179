/*
 * NotEntitled carries no flag; Revoked and Granted return their constructor flag from isActive(),
 * so Revoked(true) reports active.
 */
package com.veltavo.plus.user.entitlements.domain.models

sealed class EntitlementStatus {
    object NotEntitled : EntitlementStatus()

    class Revoked(val entitled: Boolean) : Entitlement, EntitlementStatus() {
        override fun isActive() = entitled
    }

    class Granted(val entitled: Boolean) : Entitlement, EntitlementStatus() {
        override fun isActive() = entitled
    }
}

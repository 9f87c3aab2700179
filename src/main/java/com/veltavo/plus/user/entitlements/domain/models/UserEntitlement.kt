package com.veltavo.plus.user.entitlements.domain.models

/**
 * User summary of any entitlements.
 * @param entitlementStatus Whether the user is entitled to watch content.
 * @param adStrategy Models the user's ad viewing privileges.
 */
data class UserEntitlement(
    val entitlementStatus: EntitlementStatus = EntitlementStatus.Granted(false),
    val adStrategy: AdTier = AdTier.AD_FULL,
)

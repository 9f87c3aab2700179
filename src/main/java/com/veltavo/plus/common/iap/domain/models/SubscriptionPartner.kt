package com.veltavo.plus.common.iap.domain.models

/**
 * The partner through which the user's subscription was bought, by its partner attribute name.
 */
data class SubscriptionPartner(val name: String)

/*
 * Internal SubscriptionPreferenceDefaults implementation that holds its PersistenceBase in a
 * private constructor property.
 */
package com.veltavo.plus.domain.apppreferences.subscription

import com.veltavo.plus.launch.data.persistence.api.PersistenceBase

internal class SubscriptionRenewalStoreImpl(private val subsPreferences: PersistenceBase) : SubscriptionPreferenceDefaults

/*
 * Implements SubscriptionPreferenceChangeSource, keeping the supplied PersistenceBase in a private
 * constructor property.
 */
package com.veltavo.plus.domain.apppreferences.subscription

import com.veltavo.plus.launch.data.persistence.api.PersistenceBase

internal class SubscriptionExpiryStoreImpl(private val subsPreferences: PersistenceBase) : SubscriptionPreferenceChangeSource

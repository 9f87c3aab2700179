/*
 * Implements SubscriptionPreferenceKey over a PersistenceBase that is held privately from
 * construction.
 */
package com.veltavo.plus.domain.apppreferences.subscription

import com.veltavo.plus.launch.data.persistence.api.PersistenceBase

internal class SubscriptionPlanStoreImpl(private val subsPreferences: PersistenceBase) : SubscriptionPreferenceKey

/*
 * Internal SubscriptionPreferenceStore implementation that keeps the PersistenceBase passed to its
 * constructor.
 */
package com.veltavo.plus.domain.apppreferences.subscription

import com.veltavo.plus.launch.data.persistence.api.PersistenceBase

internal class SubscriptionTrialStoreImpl(private val subsPreferences: PersistenceBase) : SubscriptionPreferenceStore

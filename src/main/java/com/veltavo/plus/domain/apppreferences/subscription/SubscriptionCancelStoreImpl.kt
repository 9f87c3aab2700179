/*
 * Internal SubscriptionPreferenceMigration implementation holding the PersistenceBase given at
 * construction.
 */
package com.veltavo.plus.domain.apppreferences.subscription

import com.veltavo.plus.launch.data.persistence.api.PersistenceBase

internal class SubscriptionCancelStoreImpl(private val subsPreferences: PersistenceBase) : SubscriptionPreferenceMigration

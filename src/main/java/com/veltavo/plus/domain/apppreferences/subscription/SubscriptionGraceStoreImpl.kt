/*
 * Internal SubscriptionPreferenceValidator implementation that stores its PersistenceBase as a
 * private property.
 */
package com.veltavo.plus.domain.apppreferences.subscription

import com.veltavo.plus.launch.data.persistence.api.PersistenceBase

internal class SubscriptionGraceStoreImpl(private val subsPreferences: PersistenceBase) : SubscriptionPreferenceValidator

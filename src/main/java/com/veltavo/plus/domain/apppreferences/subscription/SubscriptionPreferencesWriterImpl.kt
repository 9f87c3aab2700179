/*
 * Implements SubscriptionPreferenceWriter, keeping the supplied PersistenceBase in a private
 * property set once at construction.
 */
package com.veltavo.plus.domain.apppreferences.subscription

import com.veltavo.plus.launch.data.persistence.api.PersistenceBase

internal class SubscriptionPreferencesWriterImpl(private val subsPreferences: PersistenceBase) : SubscriptionPreferenceWriter

/*
 * Internal SubscriptionPreferenceReader implementation that keeps the PersistenceBase passed to
 * its constructor as private state.
 */
package com.veltavo.plus.domain.apppreferences.subscription

import com.veltavo.plus.launch.data.persistence.api.PersistenceBase

internal class SubscriptionPreferencesReaderImpl(private val subsPreferences: PersistenceBase) : SubscriptionPreferenceReader

/*
 * Internal AppPreferenceStore implementation that holds the LaunchPersistenceApi it is constructed
 * with.
 */
package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchPersistenceApi

internal class AppFeaturePreferencesImpl(private val appPreferences: LaunchPersistenceApi) : AppPreferenceStore

/*
 * Internal AppPreferenceDefaults implementation that keeps its constructor-supplied
 * LaunchPersistenceApi as private state.
 */
package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchPersistenceApi

internal class AppCachePreferencesImpl(private val appPreferences: LaunchPersistenceApi) : AppPreferenceDefaults

/*
 * Implements AppPreferenceListener, holding the LaunchPersistenceApi it receives at construction
 * as private state.
 */
package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchPersistenceApi

internal class AppUserPreferencesImpl(private val appPreferences: LaunchPersistenceApi) : AppPreferenceListener

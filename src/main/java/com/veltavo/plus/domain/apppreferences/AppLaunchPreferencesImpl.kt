/*
 * Implements AppPreferenceReader over a privately held LaunchPersistenceApi passed in at
 * construction.
 */
package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchPersistenceApi

internal class AppLaunchPreferencesImpl(private val appPreferences: LaunchPersistenceApi) : AppPreferenceReader

/*
 * Implements the parent package's AppPreferenceKey, which it imports, over a LaunchPersistenceApi
 * that is held privately from construction.
 */
package com.veltavo.plus.domain.apppreferences.toolbarIcon

import com.veltavo.plus.domain.apppreferences.AppPreferenceKey
import com.veltavo.plus.launch.data.persistence.api.LaunchPersistenceApi

internal class ToolbarIconPreferencesImpl(private val appPreferences: LaunchPersistenceApi) : AppPreferenceKey

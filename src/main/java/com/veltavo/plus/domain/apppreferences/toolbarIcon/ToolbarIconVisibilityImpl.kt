/*
 * Implements AppPreferenceChangeSource, imported from the parent package, keeping the
 * LaunchPersistenceApi it is constructed with in a private property.
 */
package com.veltavo.plus.domain.apppreferences.toolbarIcon

import com.veltavo.plus.domain.apppreferences.AppPreferenceChangeSource
import com.veltavo.plus.launch.data.persistence.api.LaunchPersistenceApi

internal class ToolbarIconVisibilityImpl(private val appPreferences: LaunchPersistenceApi) : AppPreferenceChangeSource

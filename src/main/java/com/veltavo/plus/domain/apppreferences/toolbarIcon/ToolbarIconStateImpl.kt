/*
 * Internal implementation of AppPreferenceValidator, imported from the parent package, that keeps
 * its LaunchPersistenceApi as a private property.
 */
package com.veltavo.plus.domain.apppreferences.toolbarIcon

import com.veltavo.plus.domain.apppreferences.AppPreferenceValidator
import com.veltavo.plus.launch.data.persistence.api.LaunchPersistenceApi

internal class ToolbarIconStateImpl(private val appPreferences: LaunchPersistenceApi) : AppPreferenceValidator

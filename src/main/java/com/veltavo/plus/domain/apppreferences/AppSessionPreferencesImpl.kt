/*
 * Internal AppPreferenceWriter implementation that keeps its injected LaunchPersistenceApi as a
 * private property.
 */
package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchPersistenceApi

internal class AppSessionPreferencesImpl(private val appPreferences: LaunchPersistenceApi) : AppPreferenceWriter

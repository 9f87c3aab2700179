/*
 * Implements AppPreferenceMigration, keeping the given LaunchPersistenceApi in a private
 * constructor property.
 */
package com.veltavo.plus.domain.apppreferences

import com.veltavo.plus.launch.data.persistence.api.LaunchPersistenceApi

internal class AppNotificationPreferencesImpl(private val appPreferences: LaunchPersistenceApi) : AppPreferenceMigration

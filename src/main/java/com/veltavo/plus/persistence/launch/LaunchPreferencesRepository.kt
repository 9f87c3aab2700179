/*
 * Implements LaunchPersistenceApi and forwards every PersistenceBase member to the injected
 * instance through Kotlin class delegation, so that behaviour lives in the delegate. At
 * construction it also asks the provider for the store named by APP_PREFERENCES.
 */
package com.veltavo.plus.persistence.launch

import com.veltavo.plus.data.persistence.api.PreferenceStore
import com.veltavo.plus.data.persistence.api.PreferenceStoreProvider
import com.veltavo.plus.launch.data.persistence.api.LaunchPersistenceApi
import com.veltavo.plus.launch.data.persistence.api.PersistenceBase

class LaunchPreferencesRepository(
    dataSourceProvider: PreferenceStoreProvider,
    subscriptionJourneyPreferences: PersistenceBase,
) : LaunchPersistenceApi,
    PersistenceBase by subscriptionJourneyPreferences {

    private val appPreferences: PreferenceStore =
        dataSourceProvider.get(APP_PREFERENCES)

    private companion object {
        private const val APP_PREFERENCES = "app_preferences"
    }
}

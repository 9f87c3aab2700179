/*
 * Implements PersistenceBase and, on construction, fetches the PreferenceStore named by
 * APP_PREFERENCES from the given provider, keeping it for the instance's lifetime.
 */
package com.veltavo.plus.persistence.launch

import com.veltavo.plus.data.persistence.api.PreferenceStore
import com.veltavo.plus.data.persistence.api.PreferenceStoreProvider
import com.veltavo.plus.launch.data.persistence.api.PersistenceBase

class SubscriptionJourneyPreferences(
    dataSourceProvider: PreferenceStoreProvider,
) : PersistenceBase {

    private val appPreferences: PreferenceStore =
        dataSourceProvider.get(APP_PREFERENCES)

    private companion object {
        private const val APP_PREFERENCES = "app_preferences"
    }
}

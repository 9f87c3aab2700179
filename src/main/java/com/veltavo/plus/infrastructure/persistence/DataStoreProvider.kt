/*
 * Hands out preference stores backed by one DataStore per name, created on first request and
 * cached afterwards. Each call wraps the cached DataStore in a new store object, so the wrappers
 * differ but share the same data.
 */
package com.veltavo.plus.infrastructure.persistence

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.veltavo.plus.data.persistence.api.PreferenceStore
import com.veltavo.plus.data.persistence.api.PreferenceStoreProvider

public class DataStoreProvider(private val applicationContext: Context) : PreferenceStoreProvider {
    private val dataStores = mutableMapOf<String, DataStore<Preferences>>()

    override fun get(name: String): PreferenceStore {
        // Reusing the cached instance avoids opening a second DataStore on the same file, which
        // DataStore does not allow.
        val dataStore = dataStores.getOrPut(name) {
            PreferenceDataStoreFactory.create {
                applicationContext.preferencesDataStoreFile(name)
            }
        }
        return DataStorePreferencesStore(dataStore)
    }
}

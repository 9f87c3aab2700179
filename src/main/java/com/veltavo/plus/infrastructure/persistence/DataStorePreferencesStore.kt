/*
 * Implements the preference store on a Preferences DataStore, using typed string and boolean keys
 * built from plain names. Each read takes one snapshot from the data flow, and read errors turn
 * into an empty snapshot, so a missing key and a failed read both give None. Writes go through
 * edit, which DataStore applies as a single transaction.
 */
package com.veltavo.plus.infrastructure.persistence

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import arrow.core.Option
import com.veltavo.plus.data.persistence.api.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

public class DataStorePreferencesStore(
    private val preferences: DataStore<Preferences>
) : PreferenceStore {
    override suspend fun getString(key: String): Option<String> {
        // The catch fallback means a failed read still emits one snapshot, so this is null only if
        // the flow ends without emitting.
        val preferencesValue = preferencesFlow().firstOrNull()
        return Option.fromNullable(preferencesValue?.get(stringPreferencesKey(key)))
    }

    override suspend fun getBoolean(key: String): Option<Boolean> {
        val preferencesValue = preferencesFlow().firstOrNull()
        return Option.fromNullable(preferencesValue?.get(booleanPreferencesKey(key)))
    }

    override suspend fun putBoolean(key: String, value: Boolean) {
        preferences.edit {
            it[booleanPreferencesKey(key)] = value
        }
    }

    override suspend fun putString(key: String, value: String) {
        preferences.edit {
            it[stringPreferencesKey(key)] = value
        }
    }

    // Falls back to empty preferences when reading fails.
    private fun preferencesFlow(): Flow<Preferences> {
        return preferences.data
            .catch { error ->
                timber.log.Timber.e(error, "Failed to read preferences.")
                // Emitting a value lets callers carry on as if the store were empty instead of
                // receiving the exception.
                emit(emptyPreferences())
            }
    }
}

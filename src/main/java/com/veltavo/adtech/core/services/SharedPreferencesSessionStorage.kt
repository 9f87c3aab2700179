/*
 * Keeps one nullable session id string in a private SharedPreferences file, written by put and
 * read back by get.
 */
package com.veltavo.adtech.core.services

import android.content.Context
import android.content.SharedPreferences

internal class SharedPreferencesSessionStorage(context: Context) : PreferencesProvider,
    KeyValueStore {
    override val preferences: SharedPreferences =
        context.getSharedPreferences("com.veltavo.adtech.core", Context.MODE_PRIVATE)

    override fun put(value: String?) {
        // The outer apply is Kotlin's scope function; the trailing one hands the edit to
        // SharedPreferences, which updates memory at once and writes to disk later.
        preferences.edit().apply {
            // Null removes the key, so get returns null both before any put and after put(null).
            if (value != null) {
                putString("com.veltavo.adtech.sessionId", value)
            } else {
                remove("com.veltavo.adtech.sessionId")
            }
        }.apply()
    }

    override fun get(): String? = preferences.getString("com.veltavo.adtech.sessionId", null)
}

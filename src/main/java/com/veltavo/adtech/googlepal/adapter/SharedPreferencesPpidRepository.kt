/*
 * Stores the PAL token under one fixed shared-preferences key. Reading returns null when the key
 * is absent or holds a non-string value. Writing null removes the key, and any other value
 * replaces it, with apply writing to disk asynchronously.
 */
package com.veltavo.adtech.googlepal.adapter

import com.veltavo.adtech.core.services.PreferencesProvider

internal class SharedPreferencesPpidRepository(
    sharedPreferencesStorageProvider: PreferencesProvider,
) : PalTokenStore {
    companion object {
        private const val PPID_KEY: String = "com.veltavo.adtech.googlepal.ppid"
    }

    private val preferences = sharedPreferencesStorageProvider.preferences

    override var token: String?
        get() =
            try {
                // getString throws ClassCastException when the key holds another type, and that
                // case is read as no token.
                preferences.getString(PPID_KEY, null)
            } catch (e: ClassCastException) {
                null
            }
        set(value) {
            val editor = preferences.edit()
            // A null assignment deletes the entry instead of storing null, so a later read returns
            // the default null.
            if (value != null) {
                editor.putString(PPID_KEY, value)
            } else {
                editor.remove(PPID_KEY)
            }
            editor.apply()
        }
}

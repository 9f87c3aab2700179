package com.permutive.android.common

import android.content.SharedPreferences

/**
 * A string value kept in shared preferences under one key.
 */
internal class PreferenceValueStore(
    private val preferences: SharedPreferences,
    private val key: String
) : PersistentValueStore<String> {
    override fun get(): String? = preferences.getString(key, null)

    override fun store(value: String?) {
        if (value == null) preferences.edit().remove(key).apply() else preferences.edit().putString(key, value).apply()
    }
}

/*
 * Key/value store over SharedPreferences whose writes use apply, with objects kept as Gson JSON
 * strings. Change observation only receives changes between register and release, because the
 * broadcaster gets callbacks only while it is registered.
 */
package com.veltavo.luna.features.persistence

import android.content.SharedPreferences
import com.google.gson.Gson
import io.reactivex.Observable
import java.lang.reflect.Type

/**
 * NOTE: Because the Android Preffs infra lives on the UI thread, be very careful putting things
 * here.
 *
 * Do not allow large object graphs or lists.
 * Keep stuff very simple. Key / Values only
 *
 */
class LunaPersistentStore(
    private val sharedPreferences: SharedPreferences,
    private val sharedPreferencesListener: PreferenceChangeBroadcaster
) {

    fun getInt(key: String, default: Int): Int = sharedPreferences.getInt(key, default)
    fun getBoolean(key: String, default: Boolean): Boolean = sharedPreferences.getBoolean(key, default)
    fun putString(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()
    fun remove(key: String) = sharedPreferences.edit().remove(key).apply()

    fun release(){
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(sharedPreferencesListener)
        sharedPreferences.edit().commit()
    }

    /**
     * A stored null comes back as an empty string, never null.
     */
    fun getString(key: String, default: String): String = sharedPreferences.getString(key, default).orEmpty()
    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    fun register() {
        sharedPreferences.registerOnSharedPreferenceChangeListener(sharedPreferencesListener)
    }

    @PublishedApi
    internal fun <TYPE> observe(key: String): Observable<TYPE> = sharedPreferencesListener.observeKey(key)

    @PublishedApi
    internal fun <TYPE> getObject(key: String, type: Type): TYPE? = getString(key, "").let {
        when {
            it.isEmpty() -> null
            else -> Gson().fromJson(it, type)

        }
    }

    /**
     * Gson turns a null value into the text null, which getObject reads back as null.
     */
    @PublishedApi
    internal fun <TYPE> putObject(key: String, value: TYPE) = putString(key, Gson().toJson(value))
}

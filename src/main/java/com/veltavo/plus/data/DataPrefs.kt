/*
 * Stores strings and a refresh timestamp in a private SharedPreferences file. Lists are serialised
 * to JSON with Gson and then saved as plain strings under the caller's key.
 */
package com.veltavo.plus.data

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DataPrefs(context: Context, val gson: Gson) {

    private val preferences: SharedPreferences =
            context.getSharedPreferences(HOME_CHANNEL_STORAGE, Context.MODE_PRIVATE)

    /**
     * Returns an empty string, not null, when the key has never been written.
     */
    fun readString(key: String): String? = preferences.getString(key, "")

    private fun writeString(key: String, value: String) {
        // apply() commits to memory at once and writes to disk in the background, so an immediate
        // read already sees the new value.
        preferences.edit().putString(key, value).apply()
    }

    fun <T> saveList(list: List<T>, key: String) {
        writeString(key, gson.toJson(list))
    }

    fun saveRefreshTime(refreshTime: Long) {
        preferences.edit()
                .putLong(SAVED_HOME_CHANNEL_REFRESH_TIME, refreshTime)
                .apply()
    }

    companion object {
        const val SAVED_HOME_CHANNEL_REFRESH_TIME = "SAVED_HOME_CHANNEL_REFRESH_TIME"
        const val HOME_CHANNEL_STORAGE = "HOME_CHANNEL"
    }
}

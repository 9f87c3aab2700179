/*
 * Keeps a set of profile ids for the shows screen in a private preferences file.
 */
package com.veltavo.plus.data

import android.content.Context
import android.content.SharedPreferences

class ShowsScreenPreferences(private val context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(SHOWS_SCREEN_PREFS_KEY, Context.MODE_PRIVATE)

    /**
     * Returns true only for a non-empty id that is not yet stored; an empty or duplicate id leaves
     * the set untouched and returns false.
     */
    fun addProfileId(profileId: String): Boolean {
        if (profileId.isNotEmpty()) {
            val ids = preferences.getStringSet(PROFILE_IDS, mutableSetOf())
            if (ids == null || !ids.contains(profileId)) {
                // The stored set is copied before the add, because the set returned by
                // getStringSet must not be modified.
                preferences.edit().putStringSet(PROFILE_IDS, ids?.toMutableSet().apply {
                    this?.add(profileId)
                }).apply()
                return true
            }
        }
        return false
    }

    companion object {
        const val SHOWS_SCREEN_PREFS_KEY = "SHOWS_SCREEN"
        const val PROFILE_IDS = "PROFILE_IDS"
    }
}

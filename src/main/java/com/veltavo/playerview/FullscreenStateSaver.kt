/*
 * Keeps one fullscreen orientation in private SharedPreferences so that a later
 * FullscreenController can enter fullscreen again with it. Each restore reads the value and
 * removes it, so a saved value is used once.
 */
package com.veltavo.playerview

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo

/**
 * Stores the orientation used to restore fullscreen state.
 */
class FullscreenStateSaver(context: Context) {
    private val savedOrientationPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun saveOrientation(orientation: Int) {
        savedOrientationPrefs.edit().putInt(SAVED_ORIENTATION_KEY, orientation).apply()
    }

    fun hasSavedOrientation(): Boolean {
        return savedOrientationPrefs.contains(SAVED_ORIENTATION_KEY)
    }

    fun restoreSavedOrientation(): Int {
        val pref = savedOrientationPrefs
        // The landscape default applies only when nothing is stored; FullscreenController calls
        // hasSavedOrientation first.
        val orientation = pref.getInt(SAVED_ORIENTATION_KEY, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        pref.edit().remove(SAVED_ORIENTATION_KEY).apply()
        return orientation
    }

    companion object {
        private const val PREFS_NAME = "FULLSCREEN_STATE_SAVER_PREF"
        private const val SAVED_ORIENTATION_KEY = "FULLSCREEN_SAVED_ORIENTATION"
    }

}

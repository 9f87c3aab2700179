/*
 * Gives access to the app's private shared preferences file. Each read of the property asks the
 * context again.
 */
package com.veltavo.luna.utils

import android.content.Context
import android.content.SharedPreferences

internal class PreferencesProvider(private val context: Context) {

    val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFERENCES_NAME = "lunaAndroid"
    }
}

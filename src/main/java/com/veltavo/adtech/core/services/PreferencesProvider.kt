/*
 * Supplies the Android SharedPreferences instance that callers read and write settings through.
 */
package com.veltavo.adtech.core.services

import android.content.SharedPreferences

interface PreferencesProvider {
    val preferences: SharedPreferences
}

/*
 * Supplies the IAB TCF consent string from SharedPreferences, empty when it is absent.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin

import android.content.SharedPreferences

class TcStringPreferences(
    private val preferences: SharedPreferences,
) : CastConfigKeyProvider {
    override fun getKey() =
        preferences.getString("IABTCF_TCString", "") ?: ""
}

/*
 * Supplies the IAB US privacy string from SharedPreferences, returning an empty string when it is
 * unset.
 */
package com.veltavo.plus.legacy.consent.data

import android.content.SharedPreferences

class SharedPreferencesConsentDataSource(private val preferences: SharedPreferences) :
    ConsentSource {

    override fun getConsentString(): String = preferences.getString("IABUSPrivacy_String", "") ?: ""
}

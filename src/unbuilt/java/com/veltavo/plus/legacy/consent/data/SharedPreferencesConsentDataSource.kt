package com.veltavo.plus.legacy.consent.data

import android.content.SharedPreferences

class SharedPreferencesConsentDataSource(private val preferences: SharedPreferences) :
    ConsentSource {

    override val consentString: String
        get() = preferences.getString("IABUSPrivacy_String", "") ?: ""
}

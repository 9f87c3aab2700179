package com.veltavo.adtech.core.services;

import android.content.SharedPreferences;

/**
 * Gives access to the Android SharedPreferences instance used for persisted settings.
 */
public interface PreferencesProvider {
    SharedPreferences getPreferences();
}

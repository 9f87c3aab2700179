package com.veltavo.plus.analytics.repositories

import android.content.Context
import android.content.SharedPreferences

/**
 * A preference holder for the client ID used by analytics.
 *
 * @property context The android [Context] to access the preferences used.
 */
public class AnalyticsPreferences(private val context: Context) {

    private companion object {
        private const val NAME: String = "ANALYTIC_EVENTS"
        private const val EVENTS_CLIENT_ID_KEY: String = "EVENTS_CLIENT_ID"
    }

    /**
     * The file is private, readable only by this app.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * The client ID of the device.
     */
    public var clientId: String?
        get() = preferences.getString(EVENTS_CLIENT_ID_KEY, "")
        set(value) = preferences.edit().putString(EVENTS_CLIENT_ID_KEY, value).apply()
}

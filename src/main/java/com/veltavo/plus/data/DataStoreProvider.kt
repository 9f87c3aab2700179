/*
 * Keeps the user's email, terminated flag and signed-in flag in a private SharedPreferences file.
 * The email and terminated flag each have a getter and a setter, while the signed-in flag can only
 * be written here.
 */
package com.veltavo.plus.data

import android.content.Context
import android.content.SharedPreferences

class DataStoreProvider(private val context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(USER_DETAIL_PREFS_KEY, Context.MODE_PRIVATE)

    /**
     * Yields an empty string when no email has been saved.
     */
    fun getEmailId(): String? = preferences.getString(EMAIL_ID_KEY, "")

    fun isTerminatedUser(): Boolean = preferences.getBoolean(IS_TERMINATED_USER, false)

    fun setTerminatedUser(isTerminatedUser: Boolean) = preferences.edit().putBoolean(IS_TERMINATED_USER, isTerminatedUser).apply()

    /**
     * Passing null removes the key, so a later getEmailId returns the empty default.
     */
    fun setEmailId(emailId: String?) = preferences.edit().putString(EMAIL_ID_KEY, emailId).apply()

    fun setSignedIn(isSignedIn: Boolean) = preferences.edit().putBoolean(IS_SIGNED_IN, isSignedIn).apply()

    companion object{
        private const val USER_DETAIL_PREFS_KEY = "USER_DETAIL"
        private const val EMAIL_ID_KEY = "EMAIL_ID"
        private const val IS_TERMINATED_USER = "IS_TERMINATED_USER"
        private const val IS_SIGNED_IN = "IS_SIGNED_IN"
    }

}

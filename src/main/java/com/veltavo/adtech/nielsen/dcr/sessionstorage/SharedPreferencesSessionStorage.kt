/*
 * Persists a first-party ID (id and creation time) and a session (session id and last-used time)
 * under four fixed preference keys, and rebuilds them on read. Each setter writes through one
 * editor and apply(). setPlayheadPosition and setConfig write the same last-used key, so the
 * latest of the two decides the time getConfig returns. Each getter returns an object only when
 * both of its values are present, with -1 marking a missing time.
 */
package com.veltavo.adtech.nielsen.dcr.sessionstorage

import android.content.SharedPreferences
import com.veltavo.adtech.core.services.PreferencesProvider
import com.veltavo.adtech.nielsen.dcr.module.NielsenFirstPartyId
import com.veltavo.adtech.nielsen.dcr.module.NielsenSession
import com.veltavo.adtech.nielsen.dcr.module.NielsenSession2 as NielsenSessionStorage

/**
 * An implementation of [NielsenSessionStorage] which stores and retrieves
 * the first-party ID and session data using [SharedPreferences].
 *
 * Values that are missing or stored with an unexpected type are read back as absent.
 */
class SharedPreferencesSessionStorage(
    sharedPreferencesStorageProvider: PreferencesProvider,
) : NielsenSessionStorage {

    private val preferences = sharedPreferencesStorageProvider.preferences

    /**
     * Both fields go into one editor, so a single apply() saves them together and getState will
     * not see only one of them.
     */
    override fun setState(firstPartyId: NielsenFirstPartyId) {
        with(preferences.edit()) {
            putString(PREFERENCES_KEY_FIRST_PARTY_ID, firstPartyId.id)
            putLong(PREFERENCES_KEY_FIRST_PARTY_TIME, firstPartyId.created)
            apply()
        }
    }

    /**
     * This overwrites the time that setConfig stored. On its own it does not create a session,
     * because getConfig also needs a stored session id.
     */
    override fun setPlayheadPosition(millis: Long) {
        with(preferences.edit()) {
            putLong(PREFERENCES_KEY_SESSION_LAST_PLAY, millis)
            apply()
        }
    }

    override fun setConfig(session: NielsenSession) {
        with(preferences.edit()) {
            putString(PREFERENCES_KEY_SESSION_ID, session.sessionId)
            putLong(PREFERENCES_KEY_SESSION_LAST_PLAY, session.lastUsedTimeMillis)
            apply()
        }
    }

    /**
     * A stored creation time of exactly -1 looks the same as a missing one. For example, id "a"
     * with created -1 reads back as null.
     */
    override fun getState(): NielsenFirstPartyId? {
        val fpid = try {
            preferences.getString(PREFERENCES_KEY_FIRST_PARTY_ID, null)
        } catch (e: ClassCastException) {
            null
        }
        val fpidTime = try {
            preferences.getLong(PREFERENCES_KEY_FIRST_PARTY_TIME, -1)
        } catch (e: ClassCastException) {
            -1L
        }
        return if (fpid != null && fpidTime != -1L) {
            NielsenFirstPartyId(id = fpid, created = fpidTime)
        } else {
            null
        }
    }

    /**
     * The session id and last-used time come back together only if both exist. A stored time of -1
     * gives null, as in getState.
     */
    override fun getConfig(): NielsenSession? {
        val sessionData = try {
            preferences.getString(PREFERENCES_KEY_SESSION_ID, null)
        } catch (e: ClassCastException) {
            null
        }
        val sessionDataTime = try {
            preferences.getLong(PREFERENCES_KEY_SESSION_LAST_PLAY, -1)
        } catch (e: ClassCastException) {
            -1L
        }
        return if (sessionData != null && sessionDataTime != -1L) {
            NielsenSession(sessionId = sessionData, lastUsedTimeMillis = sessionDataTime)
        } else {
            null
        }
    }

    /**
     * Values already saved under the old key names will not be found if any key string here is
     * renamed.
     */
    private companion object {
        const val PREFERENCES_KEY_FIRST_PARTY_ID = "com.veltavo.adtech.nielsen.fpid"
        const val PREFERENCES_KEY_FIRST_PARTY_TIME = "com.veltavo.adtech.nielsen.fpcrtm"
        const val PREFERENCES_KEY_SESSION_ID = "com.veltavo.adtech.nielsen.sessionid"
        const val PREFERENCES_KEY_SESSION_LAST_PLAY = "com.veltavo.adtech.nielsen.lastused"
    }
}

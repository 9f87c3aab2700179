/*
 * Checks that SharedPreferencesSessionStorage writes the Nielsen first-party id and session to
 * shared preferences and reads them back. It also checks that a record with a missing or
 * unreadable part reads back as null.
 */
package com.veltavo.adtech.nielsen.dcr.sessionstorage

import android.content.Context
import android.content.SharedPreferences
import com.veltavo.adtech.core.services.PreferencesProvider
import com.veltavo.adtech.nielsen.dcr.module.NielsenFirstPartyId
import com.veltavo.adtech.nielsen.dcr.module.NielsenSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Nielsen first-party id and session survive in shared preferences, and only whole. */
@RunWith(RobolectricTestRunner::class)
class SharedPreferencesSessionStorageTest {

    private val preferences: SharedPreferences =
        RuntimeEnvironment.getApplication().getSharedPreferences("nielsen-test", Context.MODE_PRIVATE)
    /**
     * The storage reads and writes the same preferences the test edits directly, so raw keys can
     * be planted.
     */
    private val storage = SharedPreferencesSessionStorage(object : PreferencesProvider {
        override val preferences = this@SharedPreferencesSessionStorageTest.preferences
    })

    @Test
    fun `keeps the first-party id and the session, each playhead update becoming the session's last use`() {
        assertNull(storage.state)
        assertNull(storage.config)

        storage.setState(NielsenFirstPartyId(id = "fpid-1", created = 1_000L))
        storage.setConfig(NielsenSession(sessionId = "session-1", lastUsedTimeMillis = 2_000L))
        // The playhead position replaces the stored session's last-used time: 2,000 becomes 5,000.
        storage.setPlayheadPosition(5_000L)

        assertEquals(NielsenFirstPartyId(id = "fpid-1", created = 1_000L), storage.state)
        assertEquals(NielsenSession(sessionId = "session-1", lastUsedTimeMillis = 5_000L), storage.config)
    }

    @Test
    fun `a half-stored or mistyped value reads back as absent`() {
        // Only the id key is written, with no creation time, and the playhead update comes with no
        // session stored. Neither is enough to read back a value.
        preferences.edit().putString("com.veltavo.adtech.nielsen.fpid", "fpid-1").apply()
        storage.setPlayheadPosition(5_000L)
        assertNull(storage.state)
        assertNull(storage.config)

        // A creation time that is not a number still leaves the first-party id absent.
        preferences.edit().putString("com.veltavo.adtech.nielsen.fpcrtm", "not a time").apply()
        assertNull(storage.state)
    }
}

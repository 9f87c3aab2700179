/*
 * Builds the keyboard repository from the local keyboard data source, a fake user source and
 * dispatchers that are all unconfined. It then checks which letters getDefaultLayout returns for
 * the user's language. The fake's session id is the same fixed token in every case, so only the
 * profile's language differs between calls. Each expected string is the Latin letters, then any
 * extra letters for that language, then the digits.
 */
package com.veltavo.plus.keyboard

import arrow.core.None
import com.veltavo.plus.common.user.data.luna.LunaUserDataSource
import com.veltavo.plus.keyboard.data.keyboarddata.local.LocalKeyboardDataSource
import com.veltavo.plus.keyboard.data.repositories.KeyboardRepositoryImpl
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.user.me.domain.models.domain.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.CoroutineContext

class KeyboardLayoutTest {
    /** A signed-in session whose user has the given language; its session id is the login token. */
    private class Session(private val language: Result<String>) : LunaUserDataSource {
        override suspend fun fetchSessionId(): Result<String> = Result.success("eyJhbGciOiJub25lIn0.eyJhbm9ueW1vdXMiOmZhbHNlfQ.")
        /**
         * Members the repository is not expected to use throw IllegalStateException if called.
         */
        override suspend fun checkLinked(): Result<Boolean> = error("not used")
        override suspend fun checkSubscribed(): Result<Boolean> = error("not used")
        override suspend fun fetchAccountId(): Result<String> = error("not used")
        override suspend fun fetchUserProfile(): Result<User> =
            language.map { User("USR-1", None, None, None, None, None, None, None, None, listOf(it), listOf(it), None, None) }
        override suspend fun fetchUserToken(): Result<String> = error("not used")
        override suspend fun isLoggedIn(): Boolean = error("not used")
    }

    /**
     * With every dispatcher Unconfined, the repository's coroutines start on the thread that
     * runBlocking holds.
     */
    private object Unconfined : CoroutineDispatchers {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getMain(): CoroutineContext = Dispatchers.Unconfined
        override fun getSingleThreaded(): CoroutineContext = Dispatchers.Unconfined
    }

    private fun layoutFor(language: Result<String>) = runBlocking {
        KeyboardRepositoryImpl(LocalKeyboardDataSource(), Session(language), Unconfined).getDefaultLayout().getOrThrow()
    }

    @Test
    fun theUsersLanguageNotTheSessionTokenChoosesTheKeyboardLetters() {
        assertEquals("abcdefghijklmnopqrstuvwxyzäöüß1234567890", layoutFor(Result.success("de-at")))
        assertEquals("abcdefghijklmnopqrstuvwxyzæøå1234567890", layoutFor(Result.success("no")))
        assertEquals("abcdefghijklmnopqrstuvwxyzåäö1234567890", layoutFor(Result.success("sv-se")))
    }

    @Test
    fun anUnknownLocaleOrAFailedUserLookupGetsThePlainLetters() {
        // Upper-case "DE" does not get the German letters that "de-at" gets. A failed profile
        // lookup falls back to the plain layout rather than throwing out of getDefaultLayout.
        assertEquals("abcdefghijklmnopqrstuvwxyz1234567890", layoutFor(Result.success("DE")))
        assertEquals("abcdefghijklmnopqrstuvwxyz1234567890", layoutFor(Result.failure(IllegalStateException())))
    }
}

/*
 * Reads and writes the session and refresh tokens in SessionStore for HomeTerritoryHintRepository.
 * Each store call is moved onto the IO dispatcher, so callers can stay on any thread.
 */
package com.veltavo.luna.data.repository

import com.veltavo.luna.data.SessionStore
import com.veltavo.luna.domain.repository.HomeTerritoryHintRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

internal class HomeTerritoryHintRepositoryImpl(
    private val homeTerritoryHintDataSource: SessionStore,
    private val dispatcherProvider: CoroutineDispatchers,
) : HomeTerritoryHintRepository {

    override suspend fun saveSessionToken(token: String) {
        withContext(dispatcherProvider.io) {
            homeTerritoryHintDataSource.storeToken(token)
        }
    }

    override suspend fun getSessionToken(): String {
        return withContext(dispatcherProvider.io) {
            // The session token is returned exactly as stored, with no fallback for an empty
            // value.
            homeTerritoryHintDataSource.fetchToken()
        }
    }

    override suspend fun getRefreshToken(): String {
        return withContext(dispatcherProvider.io) {
            // An empty refresh token is reported as UNKNOWN, so this never returns an empty
            // string: a stored "" yields "unknown", while "abc" passes through unchanged.
            homeTerritoryHintDataSource.fetchRefreshToken().takeIf { it.isNotEmpty() } ?: UNKNOWN
        }
    }

    companion object{
        private const val UNKNOWN = "unknown"
    }
}

/*
 * Groups session operations: registration and password reset through the Sonic repository, login,
 * storing the user token, refreshing it, logging out and clearing cached data. Tokens reach both
 * the persistent page cache and the Sonic repository through saveToken, which the refresh and
 * logout paths also use, so the two stores keep the same value. Login state is read from the page
 * cache either as a current value or as a stream.
 */
package com.veltavo.luna.domain.repository

import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.login.PageCache
import com.veltavo.luna.data.network.TokenApi
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.logout.data.api.LogoutDataSource
import com.veltavo.sonicclient.model.SToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.withContext

class SessionRepository(
    private val loginPersistentDataSource: PageCache,
    private val sonicRepository: SonicRepository,
    private val authenticationDataSource: TokenApi,
    private val cachePersistenceDataSource: LogoutDataSource,
    private val dispatcherProvider: CoroutineDispatchers
) {
    // Registration / Password Reset
    fun requestPasswordReset(siteKeyRegAndPwdReset: String, arkoseToken: String, username: String) = sonicRepository.submitArkoseChallenge(
        siteKeyRegAndPwdReset,
        arkoseToken,
        username
    )

    fun registerUser(siteKeyRegAndPwdReset: String, arkoseToken: String, username: String, password: String): Single<SToken> =
        sonicRepository.fetchAuthToken(
            siteKeyRegAndPwdReset,
            arkoseToken,
            username,
            password
        )

    // Token

    fun loginWithArkose(arkoseSiteKeyLogin: String, arkoseToken: String, username: String, password: String) =
        sonicRepository.login(arkoseSiteKeyLogin, arkoseToken, username, password)

    fun saveToken(token: String) {
        loginPersistentDataSource.saveUserToken(token)
        sonicRepository.setSonicUserToken(token)
    }

    fun getLoginToken() = loginPersistentDataSource.getUserToken()

    fun getLoginAccount() = loginPersistentDataSource.currentState()

    fun getLoginStateStream(): Observable<Switch2> = loginPersistentDataSource.observeState()

    /**
     * Returns success only after a successful fetch has been saved; a successful result whose
     * token is null throws from the non-null assertion instead of returning failure. A failed
     * fetch passes its exception on unchanged.
     */
    suspend fun refreshSonicToken(refreshToken: String): Result<Unit> {
        val result = authenticationDataSource.fetchToken(refreshToken)
        if (result.isSuccess) {
            saveToken(result.getOrThrow().token!!)
        }

        return if (result.isSuccess) {
            Result.success(Unit)
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    /**
     * The token emitted by Sonic's logout is saved like a login token, and a null token inside it
     * is saved as an empty string.
     */
    fun logout() = sonicRepository.logout().flatMapCompletable {
        logoutWithSonicToken(it)
    }

    private fun logoutWithSonicToken(sonicToken: SToken): Completable = Completable.fromAction {
        persistSonicToken(sonicToken)
    }

    private fun persistSonicToken(sonicToken: SToken) {
        saveToken(sonicToken.token ?: "")
    }

    /**
     * Runs the data source's logout on the IO dispatcher and suspends until it finishes.
     */
    suspend fun clearCachedData() {
        withContext(dispatcherProvider.io) {
            cachePersistenceDataSource.logout()
        }
    }
}

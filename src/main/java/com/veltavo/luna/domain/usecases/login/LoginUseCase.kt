/*
 * Sends Arkose-protected login, registration and password-reset requests through the session
 * repository. For login and registration, the token string from the returned SToken is saved
 * before the Single is turned into a Completable. Password reset passes the repository Completable
 * straight through and saves nothing. In all three flows, a failure is replaced by whatever
 * ThrowableMapper returns for it.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.domain.repository.SessionRepository
import com.veltavo.luna.mappers.ThrowableMapper
import com.veltavo.sonicclient.model.SToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.CompletableSource
import io.reactivex.SingleSource

class LoginUseCase(private val authRepository: SessionRepository, private val lunaErrorMapper: ThrowableMapper) {

    fun loginWithArkose(arkoseSiteKeyLogin: String, arkoseToken: String, username: String, password: String): Completable {
        // map comes before onErrorResumeNext, so an exception thrown by saveToken also goes
        // through the error mapper.
        return authRepository.loginWithArkose(arkoseSiteKeyLogin, arkoseToken, username, password)
            .map(::storeSonicToken)
            .onErrorResumeNext(::mapLoginError)
            .ignoreElement()
    }

    private fun storeSonicToken(sonicToken: SToken) {
        // A null token is saved as an empty string, so saveToken is called for every successful
        // response.
        authRepository.saveToken(sonicToken.token ?: "")
    }

    private fun mapLoginError(throwable: Throwable): SingleSource<Unit> {
        // This Single.error overload takes a supplier, so the mapper runs when the error Single is
        // subscribed.
        return Single.error { toLoginThrowable(throwable) }
    }

    private fun toLoginThrowable(throwable: Throwable): Throwable {
        return lunaErrorMapper.map(throwable)
    }

    fun registerWithArkose(siteKeyRegAndPwdReset: String, arkoseToken: String, username: String, password: String): Completable {
        return authRepository.registerUser(siteKeyRegAndPwdReset, arkoseToken, username, password)
            .map(::storeRegistrationToken)
            .onErrorResumeNext(::mapRegisterError)
            .ignoreElement()
    }

    /**
     * Same rule as storeSonicToken: a null token is stored as an empty string.
     */
    private fun storeRegistrationToken(sonicToken: SToken) {
        authRepository.saveToken(sonicToken.token ?: "")
    }

    private fun mapRegisterError(throwable: Throwable): SingleSource<Unit> {
        return Single.error { toRegisterThrowable(throwable) }
    }

    private fun toRegisterThrowable(throwable: Throwable): Throwable {
        return lunaErrorMapper.map(throwable)
    }

    fun resetPassword(siteKeyRegAndPwdReset: String, arkoseToken: String, username: String): Completable {
        return authRepository.requestPasswordReset(siteKeyRegAndPwdReset, arkoseToken, username)
            .onErrorResumeNext(::mapResetError)
    }

    private fun mapResetError(throwable: Throwable): CompletableSource {
        return Completable.error { toResetThrowable(throwable) }
    }

    private fun toResetThrowable(throwable: Throwable): Throwable {
        return lunaErrorMapper.map(throwable)
    }
}

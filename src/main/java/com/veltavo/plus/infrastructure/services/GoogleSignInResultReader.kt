/*
 * Turns Google Sign-In results into AuthCredentials through the injected mapper and wraps them in
 * Result. startService reads the account from a returned sign-in Intent and narrows every failure
 * to a SignInException. bindService maps the last signed-in account and passes its failures
 * through unchanged.
 */
package com.veltavo.plus.infrastructure.services

import android.content.Context
import android.content.Intent
import com.veltavo.plus.infrastructure.domain.model.AuthCredentials
import com.veltavo.plus.infrastructure.mapper.GoogleAccountMapper
import com.veltavo.plus.infrastructure.services.model.SignInException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import timber.log.Timber

internal class GoogleSignInResultReader(
    private val silentSignInResultMapper: GoogleAccountMapper
) : ServiceBridge {
    override fun startService(intent: Intent?): Result<AuthCredentials> =
        runCatching {
            val updatedIntent = GoogleSignIn.getSignedInAccountFromIntent(intent)
            // getResult with Exception::class.java rethrows the task's failure, so any sign-in
            // error ends up in runCatching.
            val account = updatedIntent?.getResult(Exception::class.java)
            silentSignInResultMapper.map(account)
        }
            .onFailure {
                // Logging comes before recovery, so the original cause is recorded rather than the
                // narrowed SignInException.
                Timber.e(it)
            }
            .recoverCatching { exception ->
                when (exception) {
                    is SignInException -> exception
                    else -> SignInException.UnknownSignInException.instance
                }.run {
                    throw this
                }
            }

    override fun bindService(context: Context): Result<AuthCredentials?> =
        runCatching {
            val latestAccount = GoogleSignIn.getLastSignedInAccount(context)
            silentSignInResultMapper.map(latestAccount)
        }
}

/*
 * Exercises two sign-in paths with the default account mapper. The result reader turns an intent
 * into a Result, and the silent sign-in service hands its Result to a listener. Each failure is
 * checked only by its SignInException subtype.
 */
package com.veltavo.plus.infrastructure.services

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import com.veltavo.plus.infrastructure.domain.model.AuthCredentials
import com.veltavo.plus.infrastructure.mapper.DefaultGoogleAccountMapper
import com.veltavo.plus.infrastructure.services.model.SignInException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Google sign-in failures reach the controller as the SignInException it branches on. */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    private val reader = GoogleSignInResultReader(DefaultGoogleAccountMapper())

    @Test
    fun aResultWithoutAnAccountIsUnknownAndAnAccountWithoutIdTokenIsCancelled() {
        // An empty intent has no account extra, and the reader reports that as an unknown sign-in
        // failure.
        assertTrue(reader.startService(Intent()).exceptionOrNull() is SignInException.UnknownSignInException)
        // An account built from a plain Account and placed under the reader's account extra; the
        // test expects the reader to treat it as cancelled.
        val noToken = GoogleSignInAccount.fromAccount(Account("ada@example.com", "com.google"))
        val result = reader.startService(Intent().putExtra("googleSignInAccount", noToken))
        assertTrue(result.exceptionOrNull() is SignInException.SignInCancelledException)
    }

    @Test
    fun silentSignInWithNoSavedAccountAsksForAnInteractiveSignIn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val service = GoogleSilentSignInService(DefaultGoogleAccountMapper())
        var result: Result<AuthCredentials>? = null
        // disconnect runs before the listener is added. Idling the main looper then delivers the
        // result, which has to ask for an interactive sign-in.
        service.disconnect(activity)
        service.addResultListener { result = it }
        ShadowLooper.idleMainLooper()
        assertTrue(result?.exceptionOrNull() is SignInException.SignInRequiredException)
    }
}

/*
 * Runs Google silent sign-in for an Activity and reports the outcome as Result<AuthCredentials>.
 * disconnect must be called first, because it binds to the Activity's lifecycle and builds the
 * GoogleSignInClient that connect and addResultListener use. Until then, or after ON_DESTROY
 * clears the client, addResultListener does nothing. Finished silent sign-in tasks are mapped to
 * credentials, and failures are logged and narrowed to SignInException subtypes before the handler
 * sees them.
 */
package com.veltavo.plus.infrastructure.services

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.infrastructure.domain.model.AuthCredentials
import com.veltavo.plus.infrastructure.mapper.GoogleAccountMapper
import com.veltavo.plus.infrastructure.services.model.SignInException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

internal class GoogleSilentSignInService(
    private val silentSignInResultMapper: GoogleAccountMapper
) : SignInService, LifecycleObserver {

    /**
     * Set by disconnect and cleared on ON_DESTROY; while it is null there is no client to sign in
     * with.
     */
    private var signInClient: GoogleSignInClient? = null
    private var lifecycle: Lifecycle? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Clearing the client turns later addResultListener calls into no-ops, and removing the
        // observer stops further lifecycle callbacks.
        signInClient = null
        lifecycle?.removeObserver(this)
    }
    override fun connect(activity: Activity) =
        activity.startActivityForResult(signInClient?.signInIntent, RC_SILENT_SIGN_IN)

    override fun addResultListener(resultHandler: (Result<AuthCredentials>) -> Unit) {
        signInClient?.silentSignIn()?.addOnCompleteListener(
            createCompleteListener(resultHandler)
        )
    }
    override fun disconnect(activity: Activity) {
        // Only an Activity that is a LifecycleOwner gets observed; for any other Activity,
        // lifecycle is set to null and onDestroy never runs.
        lifecycle = (activity as? LifecycleOwner)?.lifecycle
        lifecycle?.addObserver(this)
        // The ID token is requested for the app's web client id string resource, and email is
        // requested on top of DEFAULT_SIGN_IN.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        signInClient = GoogleSignIn.getClient(activity, signInOptions)
    }

    private fun createCompleteListener(resultHandler: (Result<AuthCredentials>) -> Unit): OnCompleteListener<GoogleSignInAccount> =
        OnCompleteListener {
            deliverResult(it, resultHandler)
        }

    companion object {
        /**
         * Request code that connect passes to startActivityForResult.
         */
        const val RC_SILENT_SIGN_IN = 100
    }

    private fun deliverResult(
        task: Task<GoogleSignInAccount>,
        function: (Result<AuthCredentials>) -> Unit,

        ) {
        function(
            runCatching {
                silentSignInResultMapper.map(task.getResult(Exception::class.java))
            }
                .onFailure {
                    Timber.e(it)
                }
                .recoverCatching {
                    mapException(it)
                }
        )
    }

    private fun mapException(e: Throwable): AuthCredentials {
        // A SIGN_IN_REQUIRED ApiException becomes SignInRequiredException, other SignInExceptions
        // pass through, and anything else becomes UnknownSignInException.
        val exception = if (e is ApiException && e.statusCode == CommonStatusCodes.SIGN_IN_REQUIRED) {
            SignInException.SignInRequiredException.instance
        } else if (e is SignInException) {
            e
        } else SignInException.UnknownSignInException.instance

        // Throwing inside recoverCatching makes the Result a failure that carries the narrowed
        // exception, so the declared AuthCredentials is never returned.
        throw exception
    }
}

/*
 * Starts AuthLauncherActivity with the requested auth screen state when the SDK asks for
 * authentication, then writes a debug log line on every call.
 */
package com.veltavo.plus

import android.content.Context
import android.content.Intent
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.presentation.LunaBaseActivity
import com.veltavo.luna.presentation.viewmodel.ScreenState
import com.veltavo.plus.presentation.activities.television.AuthLauncherActivity
import timber.log.Timber

class AuthCallbackHandler : LoginFeature.AuthCallbackHandler {
    override fun launchAuth(context: Context, authMode: ScreenState) {
        // Any context that is not a LunaBaseActivity skips the launch, but the debug line is still
        // logged.
        val activity = context as? LunaBaseActivity
        activity?.startActivity(
            Intent(
                context,
                AuthLauncherActivity::class.java
            ).apply {
                putExtra("authMode", authMode)
            }
        )
        Timber.d("Auth callback handler not implemented")
    }

    private companion object
}

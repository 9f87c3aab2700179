/*
 * Sign-in activity that receives its launch mode, an error-handling flag and optional credentials
 * as intent extras, and copies them into the activity-scoped AuthViewModel before inflating its
 * layout and installing the toolbar. The two static launchers build those intents. Only
 * launchForResult supplies the flag and credentials and waits for a result.
 */
package com.veltavo.luna.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltavo.luna.R
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.presentation.viewmodel.ScreenState as AuthMode
import com.veltavo.luna.presentation.viewmodel.AuthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LunaWebAuthActivity : LunaBaseActivity(), KoinComponentBase {
    private val viewModel: AuthViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The values are placed in the view-model before the layout is inflated, so anything
        // created from the layout that reads the shared view-model finds them already set.
        loadLaunchArguments()
        setContentView(R.layout.luna_activity_auth)

        findViewById<LunaWebAuthActivityToolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
    }

    private fun loadLaunchArguments() = with(viewModel) {
        // The cast throws when LAUNCH_MODE is absent. getBoolean falls back to false, so an intent
        // from launch() yields false, but null extras make the Boolean cast throw. Absent
        // credentials stay null.
        authLaunchMode = intent.extras?.getSerializable("LAUNCH_MODE") as AuthMode
        useSecondaryErrors = intent.extras?.getBoolean("SHOULD_CLIENT_HANDLE_ERROR") as Boolean
        username = intent.extras?.getString("AUTH_REQUEST_USERNAME", null)
        password = intent.extras?.getString("AUTH_REQUEST_PASSWORD", null)
    }

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            authMode: AuthMode
        ) {
            Intent(context, LunaWebAuthActivity::class.java).apply {
                putExtra("LAUNCH_MODE", authMode)
                context.startActivity(this)
            }
        }

        @JvmStatic
        fun launchForResult(
            activity: Activity,
            authMode: AuthMode,
            shouldClientHandleError: Boolean = false,
            username: String? = null,
            password: String? = null
        ) {
            Intent(activity, LunaWebAuthActivity::class.java).apply {
                putExtra("LAUNCH_MODE", authMode)
                putExtra("SHOULD_CLIENT_HANDLE_ERROR", shouldClientHandleError)
                putExtra("AUTH_REQUEST_USERNAME", username)
                putExtra("AUTH_REQUEST_PASSWORD", password)
                // The caller gets request code 101 back, with the COMPLETION_STATUS extra set by
                // the fragment.
                activity.startActivityForResult(this, 101)
            }
        }
    }
}

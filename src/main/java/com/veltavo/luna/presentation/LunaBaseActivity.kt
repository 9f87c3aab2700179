package com.veltavo.luna.presentation

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the SDK's and the app's activities: each one starts from a context localized to the
 * user's chosen language, and LunaSanityChecker restarts the app for those that need the SDK's
 * state when it was lost.
 */
abstract class LunaBaseActivity : AppCompatActivity() {

    private val localizationManager by lazy(LocalizationManagerProvider(this, null, null))

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(localizationManager.localize(newBase))
    }

    /**
     * Activities declare here that they need an initialized SDK; those that do are restarted
     * from the start when it is not.
     */
    open fun requiresLuna(): Boolean = false
}

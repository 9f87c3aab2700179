/*
 * Builds a localization manager while the application's base context is attached and routes the
 * contexts the application hands out through it. attachBaseContext builds the manager from the raw
 * context and stores it in languageManager. createConfigurationContext and onConfigurationChanged
 * reuse that stored manager, so both rely on attachBaseContext having run first. Library start-up
 * work runs later, in onCreate.
 */
package com.veltavo.luna.presentation

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.crowdin.platform.Crowdin
import com.veltavo.luna.features.localization.LanguagePersistence
import com.veltavo.luna.features.localization.LocalizationManager
import com.veltavo.luna.features.persistence.LunaPersistentStore
import com.veltavo.luna.features.persistence.PreferenceChangeBroadcaster
import com.veltavo.luna.utils.LunaInitializer
import com.veltavo.luna.utils.PreferencesProvider

/**
 * Managed entry point for the Luna library
 */
abstract class BaseApplication : Application() {

    /**
     * Set only in attachBaseContext; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var languageManager: LocalizationManager

    override fun attachBaseContext(baseContext: Context) {
        createLanguageManager(baseContext).also {
            languageManager = it
            // Localization is applied first and the Crowdin wrapper goes around the localized
            // context, so the framework receives the wrapped one.
            super.attachBaseContext(Crowdin.wrapContext(it.localize(baseContext)))
        }
    }

    fun createLanguageManager(context: Context): LocalizationManager {
        val broadcaster = PreferenceChangeBroadcaster()
        val preferences = PreferencesProvider(context).preferences
        return LocalizationManager(
            LanguagePersistence(
                LunaPersistentStore(preferences, broadcaster)
            )
        )
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val configurationContext = super.createConfigurationContext(overrideConfiguration)
        return languageManager.localize(configurationContext)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        languageManager.localize(this)
    }

    override fun onCreate() {
        super.onCreate()

        LunaInitializer(this).apply {
            initialize()
        }
    }
}

/*
 * Registers the consent feature's Koin bindings. One shared OneTrust wrapper is built on the
 * headless SDK. Factories create the callback listener, the OneTrust config source, the
 * consent-string and cast-config key sources (both over default SharedPreferences), a publisher
 * runner and the cast config player plugin each time they are requested.
 */
package com.veltavo.plus.legacy.consent.di

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.veltavo.plus.legacy.consent.ConsentCallbackListener
import com.veltavo.plus.legacy.consent.ConsentEventListeners
import com.veltavo.plus.legacy.consent.OneTrustWrapper
import com.veltavo.plus.legacy.consent.castconfig.plugin.CastConfigKeyProvider
import com.veltavo.plus.legacy.consent.castconfig.plugin.CastConfigPlugin
import com.veltavo.plus.legacy.consent.castconfig.plugin.CastConfigSyncable
import com.veltavo.plus.legacy.consent.castconfig.plugin.ConsentMetaDataPublisher
import com.veltavo.plus.legacy.consent.castconfig.plugin.ConsentPublisherRunner
import com.veltavo.plus.legacy.consent.castconfig.plugin.TcStringPreferences
import com.veltavo.plus.legacy.consent.data.ConsentSource
import com.veltavo.plus.legacy.consent.data.OneTrustConfigDataSource
import com.veltavo.plus.legacy.consent.data.SharedPreferencesConsentDataSource
import com.veltavo.luna.plugins.player.PlayerPlugin
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Consent koin module
 */
val consentModule = module {

    // Declared as single, so every consumer shares one SDK instance and one set of close
    // listeners.
    single<OneTrustWrapper> {
        OneTrustWrapper(
            oneTrustSdk = OTPublishersHeadlessSDK(androidContext()),
            onClosedListeners = ConsentEventListeners()
        )
    }

    factory<ConsentCallbackListener> {
        ConsentCallbackListener()
    }

    factory {
        // Both arguments are resolved by type from the Koin graph, so a config cache and a config
        // provider must be resolvable when this is requested.
        OneTrustConfigDataSource(get(), get())
    }

    factory<ConsentSource> {
        // Both preference-backed sources read the same default SharedPreferences file, so they see
        // the same stored keys.
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(androidContext())
        SharedPreferencesConsentDataSource(prefs)
    }

    factory<CastConfigKeyProvider>{
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(androidContext())
        TcStringPreferences(prefs)
    }

    factory<CastConfigSyncable> {
        // The runner gets a list holding one publisher. Each get() is resolved by its parameter
        // type from the graph.
        ConsentPublisherRunner(
            get(),
            listOf(
                ConsentMetaDataPublisher(
                    get(),
                    get(),
                    get(),
                    get()
                )
            )
        )
    }

    factory<PlayerPlugin<Any>> {
        CastConfigPlugin()
    }
}

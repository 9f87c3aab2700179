package com.veltavo.plus.presentation.di

import com.veltavo.plus.domain.apppreferences.AppPreferenceChangeSource
import com.veltavo.plus.domain.apppreferences.AppPreferenceDefaults
import com.veltavo.plus.domain.apppreferences.AppPreferenceKey
import com.veltavo.plus.domain.apppreferences.AppPreferenceListener
import com.veltavo.plus.domain.apppreferences.AppPreferenceMigration
import com.veltavo.plus.domain.apppreferences.AppPreferenceReader
import com.veltavo.plus.domain.apppreferences.AppPreferenceStore
import com.veltavo.plus.domain.apppreferences.AppPreferenceValidator
import com.veltavo.plus.domain.apppreferences.AppPreferenceWriter
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceChangeSource
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceListener
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceMigration
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceReader
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceValidator
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceWriter
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.debug.DebugSettingsViewModel
import org.koin.core.definition.Definition

/**
 * Builds the debug settings view model from sixteen unqualified bindings resolved by class,
 * covering both app preference and subscription preference reading, writing, listening, migration
 * and validation, plus the dispatchers. Arguments are named, so their order here need not match
 * the constructor. Every listed type needs exactly one unqualified binding; any gap fails when
 * this view model is requested. The app change source is passed as appChangeSource, which does not
 * follow the appPreference prefix of its neighbours.
 */
object DebugViewModelDefinition {
    val value: Definition<DebugSettingsViewModel> = {
        DebugSettingsViewModel(
            appPreferenceReader = get(AppPreferenceReader::class, null, null),
            appPreferenceStore = get(AppPreferenceStore::class, null, null),
            appPreferenceWriter = get(AppPreferenceWriter::class, null, null),
            appPreferenceMigration = get(AppPreferenceMigration::class, null, null),
            appPreferenceDefaults = get(AppPreferenceDefaults::class, null, null),
            appPreferenceListener = get(AppPreferenceListener::class, null, null),
            coroutineDispatchers = get(CoroutineDispatchers::class, null, null),
            subscriptionPreferenceListener = get(SubscriptionPreferenceListener::class, null, null),
            subscriptionPreferenceReader = get(SubscriptionPreferenceReader::class, null, null),
            subscriptionPreferenceWriter = get(SubscriptionPreferenceWriter::class, null, null),
            subscriptionPreferenceChangeSource = get(SubscriptionPreferenceChangeSource::class, null, null),
            subscriptionPreferenceMigration = get(SubscriptionPreferenceMigration::class, null, null),
            subscriptionPreferenceValidator = get(SubscriptionPreferenceValidator::class, null, null),
            appChangeSource = get(AppPreferenceChangeSource::class, null, null),
            appPreferenceKey = get(AppPreferenceKey::class, null, null),
            appPreferenceValidator = get(AppPreferenceValidator::class, null, null)
        )
    }
}

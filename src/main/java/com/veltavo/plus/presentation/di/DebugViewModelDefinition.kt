/*
 * Tells Koin how to assemble DebugSettingsViewModel from sixteen dependencies, fetched by class
 * from the scope the definition runs in. Fifteen of them are app or subscription preference types
 * and the sixteenth is a dispatcher provider.
 */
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
 * Holds the recipe as a value that a Koin module can register; the object keeps no state of its
 * own.
 */
object DebugViewModelDefinition {
    /**
     * Every argument is looked up with get(Class, null, null), which means no qualifier and no
     * injection parameters. Each class therefore needs an unqualified binding reachable from this
     * scope, or Koin throws when creating the view model. The class literal, not the parameter
     * name, decides what each parameter receives; for example, areDownloadsEnabledPreference gets
     * whatever is bound to AppPreferenceReader. Named arguments make the listing order irrelevant,
     * but changing a class literal changes which binding reaches that parameter.
     */
    val value: Definition<DebugSettingsViewModel> = {
        DebugSettingsViewModel(
            areDownloadsEnabledPreference = get(AppPreferenceReader::class, null, null),
            enableDownloadsPreference = get(AppPreferenceStore::class, null, null),
            disableDownloadsPreference = get(AppPreferenceWriter::class, null, null),
            isShowNotificationIconEnabledPreference = get(AppPreferenceMigration::class, null, null),
            enableShowNotificationIconPreference = get(AppPreferenceDefaults::class, null, null),
            disableShowNotificationIconPreference = get(AppPreferenceListener::class, null, null),
            dispatcherProvider = get(CoroutineDispatchers::class, null, null),
            areSubscriptionJourneyEnabledPreference = get(SubscriptionPreferenceListener::class, null, null),
            areSkipPlanCardFilteringPreferenceEnabledUseCase = get(SubscriptionPreferenceReader::class, null, null),
            areStressSubscriptionJourneyPreferenceEnabledUseCase = get(SubscriptionPreferenceWriter::class, null, null),
            toggleForceEnableSubscriptionJourneyPreferenceUseCase = get(SubscriptionPreferenceChangeSource::class, null, null),
            toggleSkipPlanCardFilterPreferenceUseCase = get(SubscriptionPreferenceMigration::class, null, null),
            toggleStressSubsJourneyPreferenceUseCase = get(SubscriptionPreferenceValidator::class, null, null),
            enableToolbarProfileIconUseCase = get(AppPreferenceChangeSource::class, null, null),
            disableToolbarProfileIconUseCase = get(AppPreferenceKey::class, null, null),
            isToolbarProfileIconForceEnabledUseCase = get(AppPreferenceValidator::class, null, null)
        )
    }
}

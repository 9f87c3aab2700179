/*
 * Declares an Android ViewModel whose constructor takes sixteen dependencies and stores each one
 * as a private property. The class has no body, so it defines no methods, state or call order.
 * Fifteen of the dependencies are preference types from the app and subscription preference
 * packages. The remaining one is a CoroutineDispatchers provider.
 */
package com.veltavo.plus.presentation.viewmodel.debug

import androidx.lifecycle.ViewModel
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

/**
 * The suppression silences the long-parameter-list static check that this sixteen-argument
 * constructor would otherwise trip. Parameter names do not describe their declared types:
 * areDownloadsEnabledPreference is an AppPreferenceReader and enableDownloadsPreference is an
 * AppPreferenceStore. When wiring arguments, go by the types and use named arguments. Every
 * property is only stored, so adding, removing or reordering parameters affects the construction
 * site alone.
 */
@Suppress("LongParameterList")
class DebugSettingsViewModel(
    private val areDownloadsEnabledPreference: AppPreferenceReader,
    private val enableDownloadsPreference: AppPreferenceStore,
    private val disableDownloadsPreference: AppPreferenceWriter,
    private val isShowNotificationIconEnabledPreference: AppPreferenceMigration,
    private val enableShowNotificationIconPreference: AppPreferenceDefaults,
    private val disableShowNotificationIconPreference: AppPreferenceListener,
    private val dispatcherProvider: CoroutineDispatchers,
    private val areSubscriptionJourneyEnabledPreference: SubscriptionPreferenceListener,
    private val areSkipPlanCardFilteringPreferenceEnabledUseCase: SubscriptionPreferenceReader,
    private val areStressSubscriptionJourneyPreferenceEnabledUseCase: SubscriptionPreferenceWriter,
    private val toggleForceEnableSubscriptionJourneyPreferenceUseCase: SubscriptionPreferenceChangeSource,
    private val toggleSkipPlanCardFilterPreferenceUseCase: SubscriptionPreferenceMigration,
    private val toggleStressSubsJourneyPreferenceUseCase: SubscriptionPreferenceValidator,
    private val enableToolbarProfileIconUseCase: AppPreferenceChangeSource,
    private val disableToolbarProfileIconUseCase: AppPreferenceKey,
    private val isToolbarProfileIconForceEnabledUseCase: AppPreferenceValidator
) : ViewModel()

/*
 * Registers Koin factory bindings that map preference interfaces to implementations, split into a
 * subscription module and an application module. Both are exposed together through getModules as
 * one list. Each factory builds a fresh instance on every request and fills its single constructor
 * argument with get(), so the container must hold a definition for that argument's type when the
 * binding is first resolved. The list is built once, when this file's top-level properties
 * initialize, and getModules returns that same list on each call, ready to pass to Koin's module
 * loading.
 */
package com.veltavo.plus.domain.apppreferences.di

import com.veltavo.plus.domain.apppreferences.AppCachePreferencesImpl
import com.veltavo.plus.domain.apppreferences.AppFeaturePreferencesImpl
import com.veltavo.plus.domain.apppreferences.AppLaunchPreferencesImpl
import com.veltavo.plus.domain.apppreferences.AppNotificationPreferencesImpl
import com.veltavo.plus.domain.apppreferences.AppPreferenceChangeSource
import com.veltavo.plus.domain.apppreferences.AppPreferenceDefaults
import com.veltavo.plus.domain.apppreferences.AppPreferenceKey
import com.veltavo.plus.domain.apppreferences.AppPreferenceListener
import com.veltavo.plus.domain.apppreferences.AppPreferenceMigration
import com.veltavo.plus.domain.apppreferences.AppPreferenceReader
import com.veltavo.plus.domain.apppreferences.AppPreferenceStore
import com.veltavo.plus.domain.apppreferences.AppPreferenceValidator
import com.veltavo.plus.domain.apppreferences.AppPreferenceWriter
import com.veltavo.plus.domain.apppreferences.AppSessionPreferencesImpl
import com.veltavo.plus.domain.apppreferences.AppUserPreferencesImpl
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionCancelStoreImpl
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionExpiryStoreImpl
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionGraceStoreImpl
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPlanStoreImpl
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceChangeSource
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceDefaults
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceKey
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceListener
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceMigration
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceReader
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceStore
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceValidator
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferenceWriter
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferencesReaderImpl
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionPreferencesWriterImpl
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionRenewalStoreImpl
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionStatusStoreImpl
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionTrialStoreImpl
import com.veltavo.plus.domain.apppreferences.toolbarIcon.ToolbarIconPreferencesImpl
import com.veltavo.plus.domain.apppreferences.toolbarIcon.ToolbarIconStateImpl
import com.veltavo.plus.domain.apppreferences.toolbarIcon.ToolbarIconVisibilityImpl
import org.koin.core.module.Module
import org.koin.dsl.module

//region Subscription Preferences
private val subscriptionModule: Module = module {
    // These are factory rather than single definitions, so two consumers asking for
    // SubscriptionPreferenceKey each get their own SubscriptionPlanStoreImpl. Anything they share
    // can only come through what get() supplies.
    factory<SubscriptionPreferenceKey> { SubscriptionPlanStoreImpl(get()) }
    factory<SubscriptionPreferenceStore> { SubscriptionTrialStoreImpl(get()) }
    factory<SubscriptionPreferenceDefaults> { SubscriptionRenewalStoreImpl(get()) }
    factory<SubscriptionPreferenceListener> { SubscriptionStatusStoreImpl(get()) }
    // Each get() is resolved when the factory lambda runs, not when the module is declared. A
    // missing dependency therefore shows up as a resolution error only when this interface is
    // first requested.
    factory<SubscriptionPreferenceReader> { SubscriptionPreferencesReaderImpl(get()) }
    factory<SubscriptionPreferenceWriter> { SubscriptionPreferencesWriterImpl(get()) }
    factory<SubscriptionPreferenceMigration> { SubscriptionCancelStoreImpl(get()) }
    factory<SubscriptionPreferenceValidator> { SubscriptionGraceStoreImpl(get()) }
    factory<SubscriptionPreferenceChangeSource> { SubscriptionExpiryStoreImpl(get()) }
}
//endregion

//region App Preferences
// Declared after subscriptionModule so that it is already initialized here.
private val modules: List<Module> = module {
    // The app module is built with module { } and then joined to subscriptionModule with plus.
    // That yields a two-element List<Module>, with this app module first and the subscription
    // module second.
    factory<AppPreferenceWriter> { AppSessionPreferencesImpl(get()) }
    factory<AppPreferenceStore> { AppFeaturePreferencesImpl(get()) }
    factory<AppPreferenceReader> { AppLaunchPreferencesImpl(get()) }
    factory<AppPreferenceDefaults> { AppCachePreferencesImpl(get()) }
    factory<AppPreferenceListener> { AppUserPreferencesImpl(get()) }
    factory<AppPreferenceMigration> { AppNotificationPreferencesImpl(get()) }
    factory<AppPreferenceValidator> { ToolbarIconStateImpl(get()) }
    factory<AppPreferenceChangeSource> { ToolbarIconVisibilityImpl(get()) }
    // Each interface type in this block is bound exactly once, and none repeats a subscription
    // binding. Resolution by type is therefore unambiguous across both modules.
    factory<AppPreferenceKey> { ToolbarIconPreferencesImpl(get()) }
} + subscriptionModule
//endregion

public fun getModules(): List<Module> = modules

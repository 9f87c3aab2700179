package com.veltavo.plus.presentation.di

import com.veltavo.plus.common.config.di.configModule
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.splash.navigation.di.navigationModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifiers for bindings that share a type with other bindings; a lookup must pass the same
 * qualifier object or name, or Koin resolves the unqualified binding instead.
 */
val splashTimeQualifier = StringQualifier("splashTimeQualifier")
val videoReducerQualifier = StringQualifier("videoReducerQualifier")
val accountStateReducerQualifier = StringQualifier("accountStateReducerQualifier")
val purchaseRegistrationStateQualifier = StringQualifier("purchaseRegistrationStateQualifier")

/**
 * All presentation bindings in one module, followed by the config and navigation modules, returned
 * as a list so the caller loads them together.
 */
val modules: List<Module> = module {
    // Declares the scope named after the session class; its name must match the one used when the
    // scope is opened in PurchaseRegistrationViewModelDefinition, or the lookup fails.
    scope(named(ScopedSession::class.qualifiedName!!), ScopedPurchaseViewModelRegistration)

    // Factories build a new instance on every lookup, so these mappers and fetchers hold no shared
    // state between callers.
    factory(definition = AdtechConfigDefinition)
    factory(definition = AdConfigMediatorDefinition)
    factory(definition = AdtechConfigMapperDefinition)
    factory(definition = ContentRatingMapperDefinition)
    factory(definition = ItemMapperDefinition)

    // Singles are created once per Koin container; both reducers return MviStore with different
    // type arguments, so they are told apart by qualifier.
    single(qualifier = accountStateReducerQualifier, definition = AccountStateReducerDefinition)
    single(qualifier = videoReducerQualifier, definition = StateReducerDefinition)
    single(definition = AssetManagerDefinition)

    // Registered as Android view models, so each lives as long as its owning ViewModelStore.
    viewModel(definition = ConnectivityViewModelDefinition)
    viewModel(definition = PurchaseRegistrationViewModelDefinition)
    viewModel(definition = RatingsViewModelDefinition)
    viewModel(definition = PresentationUtilsViewModelDefinition)
    viewModel(definition = CacheViewModelDefinition)
} + configModule + navigationModule

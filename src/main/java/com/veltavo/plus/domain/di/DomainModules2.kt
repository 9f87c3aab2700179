/*
 * Builds the domain layer's Koin module list by merging a module of factory and singleton
 * definitions with DiModuleConfigurator's declarations, the auth module and the app preferences
 * modules. The `+` chain yields one list of modules that are meant to be loaded together.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.auth.di.authModule
import com.veltavo.plus.domain.apppreferences.di.getModules as appPreferencesModules
import org.koin.dsl.module

// Domain use case bindings (these and DiModuleConfigurator's), followed by the auth and app preferences modules.
val modules = module {
    // A factory definition makes a new instance on every resolution, and its binding type is the
    // return type of the function value it is given.
    factory(definition = WelcomeConfigUseCaseFactory)
    factory(definition = IsPaywallDisabledUseCaseFactory)
    factory(definition = ShouldShowPaywallUseCaseFactory)
    factory(definition = ExtendedMissingEntitlementDialogUseCaseFactory)
    factory(definition = SkipOnBoardingUseCaseFactory)
    factory(definition = GetAuthConfigUseCaseFactory)
    factory(definition = LunaDomainUseCaseFactory)
    factory(definition = LunaAuthConfigUseCaseFactory)
    factory(definition = GetContentByAliasUseCaseFactory)
    factory(definition = ContentRequestUseCaseFactory)
    // Unlike the factories around them, these two are singletons, so every caller gets the same
    // instance.
    single(definition = FavoriteToggleNotifierFactory)
    single(definition = FavoriteToggleObservableFactory)
    factory(definition = ProfileLanguageUseCaseFactory)
    factory(definition = ContentFeatureUseCaseFactory)
    factory(definition = AddFavoriteUseCaseFactory)
    // This is bound as ConfigEnabledUseCase, the declared return type of ConfigUseCaseFactory.
    factory(definition = ConfigUseCaseFactory)
    factory(definition = ShouldRefreshConfigUseCaseFactory)
    factory(definition = LunaSdkUseCaseFactory)
    factory(definition = SplashUseCaseFactory)
    factory(definition = ConsentUseCaseFactory)
    factory(definition = SaveConsentUseCaseFactory)
} + module(moduleDeclaration = DiModuleConfigurator) + authModule + appPreferencesModules()

package com.veltavo.plus.domain.di

import com.veltavo.plus.common.auth.di.authModule
import com.veltavo.plus.domain.apppreferences.di.getModules as appPreferencesModules
import org.koin.dsl.module

// Domain use case bindings (these and DiModuleConfigurator's), followed by the auth and app preferences modules.
val modules = module {
    // Each factory entry builds a new instance on every request, so these use cases must not hold
    // state that callers expect to share.
    factory(definition = CacheConfigUseCaseFactory)
    factory(definition = ConfigRepositoryFactory)
    factory(definition = AuthConfigUseCaseFactory)
    factory(definition = AppVersionUseCaseFactory)
    factory(definition = CacheUseCaseFactory)
    factory(definition = CacheBackedUseCaseFactory)
    factory(definition = LunaDomainUseCaseFactory)
    factory(definition = LunaAuthConfigUseCaseFactory)
    factory(definition = RepositoryUseCaseFactory)
    factory(definition = DataRepositoryUseCaseFactory)
    // Notifier and observable are singletons so that both wrap the same qualified stream; as
    // factories they would each capture their own resolution.
    single(definition = SubjectUseCaseSingletonFactory)
    single(definition = SubjectSingletonUseCaseFactory)
    factory(definition = LunaFeaturesUseCaseFactory)
    factory(definition = LunaNavigationUseCaseFactory)
    factory(definition = DataUseCaseFactory)
    factory(definition = ConfigUseCaseFactory)
    factory(definition = RepositoryBackedUseCaseFactory)
    factory(definition = LunaUseCaseFactory)
    factory(definition = SplashUseCaseFactory)
    factory(definition = ConsentUseCaseFactory)
    factory(definition = LegacyConsentUseCaseFactory)
} + module(moduleDeclaration = DiModuleConfigurator) + authModule + appPreferencesModules()

package com.veltavo.luna.domain.di

import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Qualifier name for a user cache repository binding; no definition in userCacheModule uses it, so
 * nothing here is registered under it.
 */
val UserCacheRepositoryQualifier: StringQualifier = StringQualifier("UserCacheRepository")

// Koin factory definitions for the domain use cases and player repositories.
val userCacheModule: Module = module {
    // Order of registration has no effect on resolution, since Koin looks up dependencies lazily
    // when an instance is requested.
    factory(definition = BootstrapStepFactory)
    factory(definition = BootstrapAltFactory)
    factory(definition = BootstrapConfigFactory)
    factory(definition = BootstrapSyncFactory)
    factory(definition = UserFactory)
    factory(definition = UserSessionFactory)
    factory(definition = UserMappingFactory)
    factory(definition = LanguageFactory)
    factory(definition = LoginFactory)
    factory(definition = LoginMapperFactory)
    factory(definition = LoginUseCaseFactory)
    factory(definition = LogoutFactory)
    factory(definition = PlayerFactory)
    factory(definition = PersistenceFactory)
    factory(definition = PlayerControllerFactory)
    factory(definition = PlayerUserFactory)
    factory(definition = UserProfileFactory)
    factory(definition = SubscriptionFactory)
    factory(definition = UserPreferenceFactory)
    factory(definition = UserQueryFactory)
}

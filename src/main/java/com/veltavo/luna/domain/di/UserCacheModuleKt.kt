/*
 * Declares a Koin module that registers twenty use-case and repository builders, plus a string
 * qualifier. Each is a factory, so Koin runs its builder again on every lookup rather than sharing
 * one instance.
 */
package com.veltavo.luna.domain.di

import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Named qualifier with the text "UserCacheRepository", which separates a definition from others of
 * the same type.
 */
val UserCacheRepositoryQualifier: StringQualifier = StringQualifier("UserCacheRepository")

// Koin factory definitions for the domain use cases and player repositories.
val userCacheModule: Module = module {
    // Listing order does not set construction order: Koin runs a builder only when its type is
    // requested, so a builder may depend on entries listed below it.
    factory(definition = TokenUseCaseFactory)
    factory(definition = BootstrapSaveUseCaseFactory)
    factory(definition = BootstrapUseCaseFactory)
    factory(definition = BootstrapDataUseCaseFactory)
    factory(definition = GetAliasPageUseCaseFactory)
    factory(definition = GetLinkUseCaseFactory)
    factory(definition = GetCollectionUseCaseFactory)
    factory(definition = SessionInitUseCaseFactory)
    factory(definition = GetUserStreamUseCaseFactory)
    factory(definition = SocialLoginUseCaseFactory)
    factory(definition = LoginUseCaseFactory)
    factory(definition = LoginSessionInitUseCaseFactory)
    factory(definition = PlayerNetworkRepositoryFactory)
    factory(definition = PlayerUserAttributesStoreFactory)
    factory(definition = PlayerRepositoryFactory)
    factory(definition = UserPreferencesUseCaseFactory)
    factory(definition = ResetUserDataUseCaseFactory)
    factory(definition = SubscriptionListUseCaseFactory)
    factory(definition = UpdateConsentUseCaseFactory)
    factory(definition = GetTermsUseCaseFactory)
}

/*
 * Registers domain use cases, feature flags and shared signal objects as Koin definitions. The
 * object is itself a function of Module, so it can be handed wherever a module-building lambda is
 * expected; invoke only forwards to registerDependencies, which adds every definition in one pass.
 * Most entries are factories that build a new object on each lookup, while five are singles whose
 * one instance is shared by every caller. Constructor arguments are resolved through get() only
 * when an instance is requested, so a definition may depend on one declared further down the list.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.di.heroPrimaryTouchQualifier
import com.veltavo.plus.common.config.domain.usecases.ConfigEnabledUseCase
import com.veltavo.plus.common.config.domain.usecases.ExtendedMissingEntitlementDialogUseCase
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import com.veltavo.plus.common.config.domain.usecases.ShouldRefreshConfigUseCase
import com.veltavo.plus.common.config.domain.usecases.ShouldShowPaywallUseCase
import com.veltavo.plus.common.profile.domain.usecases.AvatarLocalDataUseCase
import com.veltavo.plus.common.profile.domain.usecases.LunaProfileDataSource
import com.veltavo.plus.domain.usecases.AddFavoriteUseCase
import com.veltavo.plus.domain.usecases.AuthConfigUseCase
import com.veltavo.plus.domain.usecases.CollectionLinksUseCase
import com.veltavo.plus.domain.usecases.ContentFeatureUseCase
import com.veltavo.plus.domain.usecases.ContentRequestUseCase
import com.veltavo.plus.domain.usecases.ContentUseCase
import com.veltavo.plus.domain.usecases.FavoriteToggleNotifier
import com.veltavo.plus.domain.usecases.FavoriteToggleObservable
import com.veltavo.plus.domain.usecases.GetAuthConfigUseCase
import com.veltavo.plus.domain.usecases.GetContentByAliasUseCase
import com.veltavo.plus.domain.usecases.GetContentUseCase
import com.veltavo.plus.domain.usecases.GetDataUseCase
import com.veltavo.plus.domain.usecases.GetProfileUseCase
import com.veltavo.plus.domain.usecases.GetSearchConfigUseCase
import com.veltavo.plus.domain.usecases.GetShowByIdUseCase
import com.veltavo.plus.domain.usecases.IsEnabledUseCase
import com.veltavo.plus.domain.usecases.ItemUpdateUseCase
import com.veltavo.plus.domain.usecases.LunaDomainUseCase
import com.veltavo.plus.domain.usecases.LunaSdkUseCase
import com.veltavo.plus.domain.usecases.MyListUseCase
import com.veltavo.plus.domain.usecases.PaywallSignal
import com.veltavo.plus.domain.usecases.PaywallSignalUseCase
import com.veltavo.plus.domain.usecases.ProfileAvatarUseCase
import com.veltavo.plus.domain.usecases.ProfileCompletableUseCase
import com.veltavo.plus.domain.usecases.ProfileLanguageUseCase
import com.veltavo.plus.domain.usecases.ProfileLookupUseCase
import com.veltavo.plus.domain.usecases.ProfileSyncUseCase
import com.veltavo.plus.domain.usecases.ProfileUpdateUseCase
import com.veltavo.plus.domain.usecases.ProfilesListUseCase
import com.veltavo.plus.domain.usecases.ProfilesUseCase
import com.veltavo.plus.domain.usecases.RemoveFavoriteUseCase
import com.veltavo.plus.domain.usecases.SignalSinkUseCase
import com.veltavo.plus.domain.usecases.SkipOnBoardingUseCase
import com.veltavo.plus.domain.usecases.TabbedComponentPageTypeUseCase
import com.veltavo.plus.domain.usecases.TabbedPageTypeUseCase
import com.veltavo.plus.domain.usecases.TemplateUseCase
import com.veltavo.plus.domain.usecases.TerminatedSubscriptionUseCase
import com.veltavo.plus.domain.usecases.UserListsUseCase
import com.veltavo.plus.domain.usecases.WelcomeConfigUseCase
import com.veltavo.plus.domain.usecases.featureflags.AgeRestrictionFlag
import com.veltavo.plus.domain.usecases.featureflags.AsyncCollectionsFlag
import com.veltavo.plus.domain.usecases.featureflags.ChangeLanguageFlag
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagProvider
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagUseCase
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagsRepository
import com.veltavo.plus.domain.usecases.featureflags.MyListFlag
import com.veltavo.plus.domain.usecases.featureflags.ProfilePinPromptFlag
import com.veltavo.plus.domain.usecases.featureflags.VersionedFeatureFlag
import com.veltavo.plus.domain.usecases.userterms.AcceptUserTermsUseCase
import com.veltavo.plus.domain.usecases.userterms.GetAcceptedUserTermsUseCase
import com.veltavo.plus.domain.usecases.userterms.GetUserTermsConfigUseCase
import com.veltavo.plus.domain.usecases.userterms.GetUserTermsUseCase
import com.veltavo.plus.domain.usecases.userterms.UserTermsMapper
import com.veltavo.plus.domain.usecases.userterms.UserTermsUrlProvider
import com.veltavo.plus.legacy.consent.domain.usecases.ConsentStatusUseCase
import com.veltavo.plus.legacy.consent.domain.usecases.SaveConsentUseCase
import com.veltavo.plus.splash.domain.usecases.ProfileSelectionUseCase
import com.veltavo.plus.splash.domain.usecases.ShouldShowSplashUseCase
import com.veltavo.plus.splash.domain.usecases.SplashCompleteUseCase
import com.veltavo.plus.splash.domain.usecases.SplashFetchUseCase
import com.veltavo.plus.splash.presentation.state.ProfileSelectedState
import org.koin.core.module.Module

/**
 * Because Kotlin lets a (Module) -> Unit stand in for a Module.() -> Unit, this object can be
 * passed straight to a module builder as its declaration block.
 */
object DiModuleConfigurator : (Module) -> Unit {

    /**
     * Calling this only records definitions on the module; no use case is constructed until
     * something first asks Koin for it.
     */
    override fun invoke(module: Module) {

        registerDependencies(module)
    }

    private fun registerDependencies(module: Module) {

        // Inside with, factory and single are called on this module, so each definition below is
        // registered on the module passed to invoke.
        with(module) {

            // The definition object must be a Scope.(ParametersHolder) -> T lambda; the explicit
            // type argument fixes the type callers look up, whatever concrete object the lambda
            // returns.
            factory<ShouldShowSplashUseCase>(definition = ShouldShowSplashUseCaseFactory)
            // Here this is the resolving Scope and it is the ParametersHolder built by
            // parametersOf at the call site, so the factory function can use caller-supplied
            // values as well as get(); the registered type is whatever that function returns.
            factory { SplashFetchUseCaseFactory(this, it) }
            factory<AddFavoriteUseCase>(definition = AddFavoriteUseCaseFactory)
            factory { RemoveFavoriteUseCaseFactory(this, it) }
            // Several wrappers below take the same lunaSDK dependency, resolved by the parameter's
            // type; each lookup builds a new wrapper around whatever the SDK definition returns.
            factory<LunaSdkUseCase> {
                LunaSdkUseCase(
                    lunaSDK = get()
                )
            }
            factory<LunaDomainUseCase> {
                LunaDomainUseCase(
                    lunaSDK = get()
                )
            }
            factory<ItemUpdateUseCase> {
                ItemUpdateUseCase(
                    lunaSDK = get()
                )
            }
            factory<GetSearchConfigUseCase> {
                GetSearchConfigUseCase(
                    configCache = get()
                )
            }
            // AvatarLocalDataUseCase is declared further down, which still works because Koin
            // resolves get() only when this factory runs.
            factory<LunaProfileDataSource> {
                LunaProfileDataSource(
                    lunaSDK = get(),
                    avatarLocalDataUseCase = get()
                )
            }
            // Requesting WelcomeConfigUseCase also builds a fresh IsPaywallDisabledUseCase from
            // the next definition, which in turn resolves its paywallConfigRepository.
            factory<WelcomeConfigUseCase> {
                WelcomeConfigUseCase(
                    configCache = get(),
                    isPaywallDisabledUseCase = get()
                )
            }
            factory<IsPaywallDisabledUseCase> {
                IsPaywallDisabledUseCase(
                    paywallConfigRepository = get()
                )
            }
            // One get<ShouldShowPaywallUseCase>() creates two objects from this file's
            // definitions, this one and a new IsPaywallDisabledUseCase; the login-state and
            // user-feature arguments must come from another loaded module.
            factory<ShouldShowPaywallUseCase> {
                ShouldShowPaywallUseCase(
                    isPaywallDisabledUseCase = get(),
                    getUserLoginStateUseCase = get(),
                    userFeature = get()
                )
            }
            // appVersion is resolved by its declared type, so a matching definition has to exist
            // somewhere; if none does, the failure shows up when this use case is first requested,
            // not when the module loads.
            factory<ExtendedMissingEntitlementDialogUseCase> {
                ExtendedMissingEntitlementDialogUseCase(
                    configCache = get(),
                    appVersion = get()
                )
            }
            factory<SkipOnBoardingUseCase> {
                SkipOnBoardingUseCase(
                    configCache = get()
                )
            }
            factory<GetAuthConfigUseCase> {
                GetAuthConfigUseCase(
                    configCache = get()
                )
            }
            factory<AuthConfigUseCase> {
                AuthConfigUseCase(
                    lunaSDK = get()
                )
            }
            factory<CollectionLinksUseCase> {
                CollectionLinksUseCase(
                    contentRepository = get()
                )
            }
            // These five profile use cases each wrap the same repository type; being factories,
            // every consumer gets its own use case object.
            factory<ProfileLookupUseCase> {
                ProfileLookupUseCase(
                    profilesRepository = get()
                )
            }
            factory<ProfilesListUseCase> {
                ProfilesListUseCase(
                    profilesRepository = get()
                )
            }
            factory<ProfileSyncUseCase> {
                ProfileSyncUseCase(
                    profilesRepository = get()
                )
            }
            factory<ProfilesUseCase> {
                ProfilesUseCase(
                    profilesRepository = get()
                )
            }
            factory<ProfileUpdateUseCase> {
                ProfileUpdateUseCase(
                    profilesRepository = get()
                )
            }
            factory { ContentUseCaseFactory(this, it) }
            factory<TemplateUseCase> {
                TemplateUseCase(
                    lunaSDK = get()
                )
            }
            // As a single, this is created on the first request using that request's parameters;
            // later requests get the same instance, and any parameters they pass are not used.
            single { ProfileSelectedStateFactory(this, it) }
            // Same single rule as the line above: the first caller's parameters decide how the one
            // shared instance is built.
            single { ProfileSelectionUseCaseFactory(this, it) }
            // A factory, so the parameters passed on each lookup reach a fresh call of the factory
            // function.
            factory { TabbedPageTypeUseCaseFactory(this, it) }

            factory { TabbedComponentPageTypeUseCaseFactory(this, it) }

            factory<ProfileAvatarUseCase> {
                ProfileAvatarUseCase(
                    profileFeature = get()
                )
            }
            // Forwards the scope and caller parameters like the other (this, it) definitions.
            factory { TerminatedSubscriptionUseCaseFactory(this, it) }
            // One PaywallSignal instance is shared by every consumer in the container; a factory
            // here would hand each consumer a separate object.
            single<PaywallSignal>(definition = PaywallSignalDefinition)

            // The qualifier picks the definition registered under heroPrimaryTouchQualifier rather
            // than any unqualified one of the same type; without it the lookup would resolve a
            // different definition or fail.
            factory<PaywallSignalUseCase> {
                PaywallSignalUseCase(
                    publishSubject = get(heroPrimaryTouchQualifier)
                )
            }

            // This asks for the same qualified definition as PaywallSignalUseCase, so both use
            // cases work on whatever that definition returns.
            factory<SignalSinkUseCase> {
                SignalSinkUseCase(
                    publishSubject = get(heroPrimaryTouchQualifier)
                )
            }

            factory<GetContentByAliasUseCase> {
                GetContentByAliasUseCase(
                    contentRepository = get()
                )
            }
            factory<ContentRequestUseCase> {
                ContentRequestUseCase(
                    contentRepository = get()
                )
            }
            // Notifier and observable are both singles, so each is one object for the whole
            // container and whatever one caller stores in it is seen by later callers.
            single<FavoriteToggleNotifier>(definition = FavoriteToggleNotifierFactory)
            single<FavoriteToggleObservable>(definition = FavoriteToggleObservableFactory)
            factory<ProfileLanguageUseCase> {
                ProfileLanguageUseCase(
                    userFeature = get()
                )
            }
            factory<ContentFeatureUseCase> {
                ContentFeatureUseCase(
                    contentFeature = get()
                )
            }
            factory<ChangeLanguageFlag>(definition = ChangeLanguageFlagFactory)
            // versionName, like appVersion above, is found purely by its parameter type, so it
            // depends on a definition of that type being loaded.
            factory<VersionedFeatureFlag> {
                VersionedFeatureFlag(
                    configCache = get(),
                    versionName = get()
                )
            }
            factory<AsyncCollectionsFlag>(definition = AsyncCollectionsFlagFactory)
            factory<AvatarLocalDataUseCase> {
                AvatarLocalDataUseCase(
                    lunaSDK = get()
                )
            }
            factory<GetShowByIdUseCase> {
                GetShowByIdUseCase(
                    getShowByIdRepository = get()
                )
            }
            // Registered under the IsEnabledUseCase type with no qualifier, so every unqualified
            // get<IsEnabledUseCase>() resolves to this definition.
            factory<IsEnabledUseCase>(definition = PrivacyPolicyEnabledUseCaseFactory)
            factory<AgeRestrictionFlag>(definition = AgeRestrictionFlagFactory)
            // ProfilePinPromptFlag reads both the cached config and a local config source;
            // MyListFlag below is built from the same pair.
            factory<ProfilePinPromptFlag> {
                ProfilePinPromptFlag(
                    configCache = get(),
                    localConfigDataSource = get()
                )
            }
            // The registered type here is whatever FeatureFlagProviderFactory returns, and caller
            // parameters are forwarded to it.
            factory { FeatureFlagProviderFactory(this, it) }
            // The PIN restriction flag, read from the cached config.
            factory<FeatureFlagUseCase>(definition = CacheFeatureUseCaseFactory)
            factory<UserListsUseCase> {
                UserListsUseCase(
                    userFeature = get()
                )
            }
            // Four user-terms definitions forward scope and caller parameters; the mapper and
            // GetUserTermsUseCase below come from definition objects that receive the same Scope
            // and ParametersHolder.
            factory { AcceptUserTermsUseCaseFactory(this, it) }
            factory { UserTermsUrlProviderFactory(this, it) }
            factory { GetAcceptedUserTermsUseCaseFactory(this, it) }
            factory { GetUserTermsConfigUseCaseFactory(this, it) }
            factory<UserTermsMapper>(definition = UserTermsMapperDefinition)
            factory<GetUserTermsUseCase>(definition = GetUserTermsUseCaseDefinition)
            // The type argument, not the definition's name, decides that lookups for
            // FeatureFlagsRepository reach this definition.
            factory<FeatureFlagsRepository>(definition = FeatureFlagUseCaseDefinition)
            factory<ConfigEnabledUseCase>(definition = ConfigUseCaseFactory)
            factory<ShouldRefreshConfigUseCase>(definition = ShouldRefreshConfigUseCaseFactory)
            // Each of these definition objects is called on every lookup, since all are registered
            // as factories.
            factory<SplashCompleteUseCase>(definition = SplashUseCaseFactory)
            factory<ConsentStatusUseCase>(definition = ConsentUseCaseFactory)
            factory<SaveConsentUseCase>(definition = SaveConsentUseCaseFactory)
            factory<GetContentUseCase>(definition = GetContentUseCaseFactory)
            factory<GetDataUseCase>(definition = GetDataUseCaseFactory)
            factory<GetProfileUseCase>(definition = GetProfileUseCaseFactory)
            factory<MyListFlag> {
                MyListFlag(
                    configCache = get(),
                    localConfigDataSource = get()
                )
            }
            // repository is resolved by the constructor's declared type when MyListUseCase is
            // requested.
            factory<MyListUseCase> {
                MyListUseCase(
                    repository = get()
                )
            }
        }
    }
}

/*
 * Registers the domain layer's use cases, mappers, repositories and device helpers with a Koin
 * module, mapping each requested type to a definition held in a named object or its instance
 * property. UseCaseModules is itself a (Module) -> Unit, so Koin's module builder calls invoke
 * with the new Module, and invoke forwards to defineModule, which makes every registration in one
 * pass. Most entries are factories, so each lookup builds a new object; a few are singles, built
 * once on first lookup and then shared. Nothing is constructed here: definitions run lazily when a
 * type is resolved, so the order of these lines doesn't set the order in which objects are
 * created.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.contentresolver.ResolverProviderFactory
import com.veltavo.luna.data.player.PlayerClientIdProvider
import com.veltavo.luna.data.player.PlayerNetworkRepository
import com.veltavo.luna.data.player.PlayerRepository
import com.veltavo.luna.data.player.PlayerUserAttributesMapper
import com.veltavo.luna.data.player.PlayerUserAttributesStore
import com.veltavo.luna.domain.repository.NextVideosRepository
import com.veltavo.luna.domain.repository.SessionRepository
import com.veltavo.luna.domain.usecases.ConfigAliasUseCase
import com.veltavo.luna.domain.usecases.ConfigUseCase
import com.veltavo.luna.domain.usecases.ContentUseCase
import com.veltavo.luna.domain.usecases.CastMetadataUseCase
import com.veltavo.luna.domain.usecases.GetArticleUseCase
import com.veltavo.luna.domain.usecases.GetChannelUseCase
import com.veltavo.luna.domain.usecases.GetCollectionUseCase
import com.veltavo.luna.domain.usecases.GetAliasPageUseCase
import com.veltavo.luna.domain.usecases.GetLinkUseCase
import com.veltavo.luna.domain.usecases.GetNextVideosUseCase
import com.veltavo.luna.domain.usecases.GetPageFromUrlUseCase
import com.veltavo.luna.domain.usecases.GetPageRefreshStrategyUseCase
import com.veltavo.luna.domain.usecases.GetProfileUseCase
import com.veltavo.luna.domain.usecases.GetRemoteMetaUseCase
import com.veltavo.luna.domain.usecases.GetSessionIdUseCase
import com.veltavo.luna.domain.usecases.GetShowUseCase
import com.veltavo.luna.domain.usecases.GetVideoUseCase
import com.veltavo.luna.domain.usecases.MetaUseCase
import com.veltavo.luna.domain.usecases.PerformRequestUseCase
import com.veltavo.luna.domain.usecases.SearchShowsUseCase
import com.veltavo.luna.domain.usecases.SearchVideosUseCase
import com.veltavo.luna.domain.usecases.SessionInitUseCase
import com.veltavo.luna.domain.usecases.SonicUseCase
import com.veltavo.luna.domain.usecases.UpdateItemsUseCase
import com.veltavo.luna.domain.usecases.bootstrap.BootstrapDataUseCase
import com.veltavo.luna.domain.usecases.bootstrap.BootstrapSaveUseCase
import com.veltavo.luna.domain.usecases.bootstrap.BootstrapUseCase
import com.veltavo.luna.domain.usecases.bootstrap.DeviceIdUseCase
import com.veltavo.luna.domain.usecases.bootstrap.TokenUseCase
import com.veltavo.luna.domain.usecases.client.ClientEventUseCase
import com.veltavo.luna.domain.usecases.client.ClientStateUseCase
import com.veltavo.luna.domain.usecases.favorites.AddFavoriteUseCase
import com.veltavo.luna.domain.usecases.favorites.FavoritesUseCases
import com.veltavo.luna.domain.usecases.favorites.RemoveFavoriteUseCase
import com.veltavo.luna.domain.usecases.featureFlags.FeatureFlagsMarker
import com.veltavo.luna.domain.usecases.language.GetUserLanguageUseCase
import com.veltavo.luna.domain.usecases.language.LanguageUseCase
import com.veltavo.luna.domain.usecases.language.SupportedLanguagesUseCase
import com.veltavo.luna.domain.usecases.language.UpdateSonicLanguageUseCase
import com.veltavo.luna.domain.usecases.language.UserLanguageEnforcer
import com.veltavo.luna.domain.usecases.language.UserLanguageOptionsUseCase
import com.veltavo.luna.domain.usecases.login.GetTokenUseCase
import com.veltavo.luna.domain.usecases.login.GetUserStreamUseCase
import com.veltavo.luna.domain.usecases.login.GetUserUseCase
import com.veltavo.luna.domain.usecases.login.LogoutUseCase
import com.veltavo.luna.domain.usecases.login.LoginUseCase
import com.veltavo.luna.domain.usecases.login.LoginUseCase2
import com.veltavo.luna.domain.usecases.login.RestorePurchaseUseCase
import com.veltavo.luna.domain.usecases.login.SocialLoginUseCase
import com.veltavo.luna.domain.usecases.login.UpdateUserTokenUseCase
import com.veltavo.luna.domain.usecases.logout.LogoutCompletableUseCase
import com.veltavo.luna.domain.usecases.player.ClearPlayerUserDataUseCase
import com.veltavo.luna.domain.usecases.player.GetPlayerUserDataUseCase
import com.veltavo.luna.domain.usecases.player.UpdatePlayerUserAttributesUseCase
import com.veltavo.luna.domain.usecases.pictureinpicture.IsPipEnabledUseCase
import com.veltavo.luna.domain.usecases.pictureinpicture.PipEnterUseCase
import com.veltavo.luna.domain.usecases.pictureinpicture.PipExitUseCase
import com.veltavo.luna.domain.usecases.profiles.CreateProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.DeleteProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.GetProfilesUseCase
import com.veltavo.luna.domain.usecases.profiles.ProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.UpdateProfileUseCase
import com.veltavo.luna.domain.usecases.progress.ProgressUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseActionUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseDetailsUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseInfoUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseMarker
import com.veltavo.luna.domain.usecases.purchase.PurchaseRefreshUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseStatusUseCase
import com.veltavo.luna.domain.usecases.subscriptions.EntitlementsWithFallbackUseCase
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionListUseCase
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionPauseUseCase
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionUseCase
import com.veltavo.luna.domain.usecases.state.LunaStateUseCase
import com.veltavo.luna.domain.usecases.user.UpdateConsentUseCase
import com.veltavo.luna.domain.usecases.user.CheckActiveSubscriptionUseCase
import com.veltavo.luna.domain.usecases.user.ClearUserDataUseCase
import com.veltavo.luna.domain.usecases.user.FetchAndStoreUserInformationUseCase
import com.veltavo.luna.domain.usecases.user.GetAccessTokenUseCase
import com.veltavo.luna.domain.usecases.user.GetAnonymousIdUseCase
import com.veltavo.luna.domain.usecases.user.GetCurrentUserUseCase
import com.veltavo.luna.domain.usecases.user.GetPartnerAttributesUseCase
import com.veltavo.luna.domain.usecases.user.GetTermsUseCase
import com.veltavo.luna.domain.usecases.user.GetUserLocaleUseCase
import com.veltavo.luna.domain.usecases.user.GetUserRegionUseCase
import com.veltavo.luna.domain.usecases.user.LogoutUserUseCase
import com.veltavo.luna.domain.usecases.user.ObservePartnerAttributesUseCase
import com.veltavo.luna.domain.usecases.user.RefreshUserDataUseCase
import com.veltavo.luna.domain.usecases.user.ShowVideoUseCase
import com.veltavo.luna.domain.usecases.user.SyncUserDataUseCase
import com.veltavo.luna.domain.usecases.user.UpdateUserProfileUseCase
import com.veltavo.luna.domain.usecases.user.UserIdUseCase
import com.veltavo.luna.domain.usecases.user.UserMarker
import com.veltavo.luna.domain.usecases.user.UserPreferencesUseCase
import com.veltavo.luna.domain.usecases.user.UserProfileUseCase
import com.veltavo.luna.mappers.CollectionItemPairMapper
import com.veltavo.luna.mappers.CollectionMapper
import com.veltavo.luna.mappers.ContentActionsMapper
import com.veltavo.luna.mappers.ErrorMapper
import com.veltavo.luna.mappers.MapperUtils
import com.veltavo.luna.mappers.PageItemMapper
import com.veltavo.luna.mappers.PageMapper
import com.veltavo.luna.mappers.PlaybackMapper
import com.veltavo.luna.mappers.ShowMapper
import com.veltavo.luna.mappers.StringTagMapper
import com.veltavo.luna.mappers.ThrowableMapper
import com.veltavo.luna.mappers.VideoMapper
import com.veltavo.luna.presentation.viewmodel.helpers.PageItemsPaginationLoader
import com.veltavo.luna.utils.DeviceCapabilities
import com.veltavo.luna.utils.DeviceInfoProvider

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Implementing the function type lets the object be passed straight to module(moduleDeclaration =
 * ...), because Kotlin accepts a value of type (Module) -> Unit where the Module.() -> Unit
 * declaration type is expected; the Module arrives as the parameter rather than as a receiver.
 */
object UseCaseModules : (Module) -> Unit {
    /**
     * Each call adds the whole set to the given Module, so calling it twice on one Module would
     * register every type a second time. The Koin key for each entry is the type argument in angle
     * brackets, not the class its definition builds, and that key is what consumers must request.
     */
    fun defineModule(module: Module) {
        // This SessionInitUseCase is the one imported from domain.usecases. The login package has
        // a class with the same simple name, registered below under its full name; the two keys
        // don't clash because Koin keys by class, not by simple name.
        module.factory<SessionInitUseCase>(definition = SessionInitUseCaseFactory)
        module.factory<ConfigUseCase>(definition = ConfigUseCaseFactory)
        module.factory<ConfigAliasUseCase>(definition = ConfigAliasUseCaseFactory)
        module.factory<ContentUseCase>(definition = ContentUseCaseFactory)
        // Registered as a single, so DeviceCapabilities is built once per Koin context on its
        // first lookup, and every later consumer receives that same object; DeviceInfoProvider on
        // the next line follows the same rule.
        module.single<DeviceCapabilities>(definition = DeviceCapabilitiesFactory.instance)
        module.single<DeviceInfoProvider>(definition = DeviceInfoProviderFactory.instance)
        // A new object is produced on each lookup of ResolverProviderFactory, built by the
        // definition held in ContentResolverFactory.instance; the definition is referenced here
        // rather than written inline.
        module.factory<ResolverProviderFactory>(definition = ContentResolverFactory.instance)
        // The mappers are factories as well, so two consumers never share a mapper object through
        // these definitions, and each resolution repeats whatever construction the definition
        // performs.
        module.factory<ContentActionsMapper>(definition = ContentActionsMapperFactory.instance)
        module.factory<StringTagMapper>(definition = StringTagMapperFactory)
        module.factory<VideoMapper>(definition = VideoMapperFactory)
        module.factory<ShowMapper>(definition = ShowMapperFactory.instance)
        module.factory<CollectionItemPairMapper>(definition = CollectionItemPairMapperFactory.instance)
        module.factory<CollectionMapper>(definition = CollectionMapperFactory.instance)
        module.factory<PageItemMapper>(definition = PageItemMapperFactory)
        module.factory<PageMapper>(definition = PageMapperFactory)
        module.factory<GetPageFromUrlUseCase>(definition = GetPageFromUrlUseCaseFactory)
        module.factory<GetAliasPageUseCase>(definition = GetAliasPageUseCaseFactory)
        module.factory<GetLinkUseCase>(definition = GetLinkUseCaseFactory)
        module.factory<GetCollectionUseCase>(definition = GetCollectionUseCaseFactory)
        module.factory<SupportedLanguagesUseCase>(definition = SupportedLanguagesUseCaseFactory.instance)
        module.factory<LanguageUseCase>(definition = LanguageUseCaseFactory.instance)
        module.factory<MetaUseCase>(definition = MetaUseCaseFactory.instance)
        module.factory<GetAccessTokenUseCase>(definition = GetAccessTokenUseCaseFactory.instance)
        module.factory<GetUserRegionUseCase>(definition = GetUserRegionUseCaseFactory)
        module.factory<UpdateUserProfileUseCase>(definition = UpdateUserProfileUseCaseFactory)
        module.factory<UserIdUseCase>(definition = UserIdUseCaseFactory)
        module.factory<ClearUserDataUseCase>(definition = ClearUserDataUseCaseFactory)
        module.factory<GetPartnerAttributesUseCase>(definition = GetPartnerAttributesUseCaseFactory)
        module.factory<ObservePartnerAttributesUseCase>(definition = ObservePartnerAttributesUseCaseFactory)
        module.factory<SonicUseCase>(definition = SonicUseCaseFactory)
        module.factory<ShowVideoUseCase>(definition = ShowVideoUseCaseFactory)
        module.factory<FetchAndStoreUserInformationUseCase>(definition = FetchAndStoreUserInformationUseCaseFactory)
        module.factory<GetUserLocaleUseCase>(definition = GetUserLocaleUseCaseFactory.instance)
        module.factory<GetAnonymousIdUseCase>(definition = GetAnonymousIdUseCaseFactory.instance)
        module.factory<GetUserLanguageUseCase>(definition = GetUserLanguageUseCaseFactory.instance)
        // SessionRepository is bound as a factory, so separate consumers each receive their own
        // repository object from this definition; anything they must share has to live in objects
        // it depends on, not in this instance.
        module.factory<SessionRepository>(definition = SessionRepositoryFactory.instance)
        module.factory<LogoutCompletableUseCase>(definition = LogoutCompletableUseCaseFactory.instance)
        // Written with its full package because the plain name LogoutUseCase is taken by the login
        // package import. This entry is the logout package's class; the login one is bound further
        // down with LoginMethodUseCaseFactory.instance, and both keys coexist.
        module.factory<com.veltavo.luna.domain.usecases.logout.LogoutUseCase>(definition = LogoutUseCaseFactory)
        module.factory<GetUserUseCase>(definition = GetUserUseCaseFactory)
        module.factory<GetUserStreamUseCase>(definition = GetUserStreamUseCaseFactory)
        module.factory<SocialLoginUseCase>(definition = SocialLoginUseCaseFactory)
        module.factory<LoginUseCase>(definition = LoginUseCaseFactory)
        // Full name needed for the login package's SessionInitUseCase, since the plain name
        // already points to the domain.usecases class registered at the top; requesting either
        // type returns only its own definition.
        module.factory<com.veltavo.luna.domain.usecases.login.SessionInitUseCase>(definition = LoginSessionInitUseCaseFactory)
        module.factory<LunaStateUseCase>(definition = LunaStateUseCaseFactory.instance)
        module.factory<UpdateUserTokenUseCase>(definition = UpdateUserTokenUseCaseFactory.instance)
        module.factory<GetTokenUseCase>(definition = GetTokenUseCaseFactory.instance)
        module.factory<GetArticleUseCase>(definition = GetArticleUseCaseFactory.instance)
        module.factory<LogoutUserUseCase>(definition = LogoutUserUseCaseFactory)
        module.factory<CastMetadataUseCase>(definition = CastMetadataUseCaseFactory)
        module.factory<ErrorMapper>(definition = ErrorMapperFactory)
        module.factory<PlaybackMapper>(definition = PlaybackMapperFactory)
        module.factory<SearchVideosUseCase>(definition = SearchVideosUseCaseFactory)
        module.factory<SearchShowsUseCase>(definition = SearchShowsUseCaseFactory)
        module.factory<GetRemoteMetaUseCase>(definition = GetRemoteMetaUseCaseFactory)
        module.factory<RestorePurchaseUseCase>(definition = RestorePurchaseUseCaseFactory)
        module.factory<UserLanguageEnforcer>(definition = UserLanguageEnforcerFactory.instance)
        module.factory<UpdateSonicLanguageUseCase>(definition = UpdateSonicLanguageUseCaseFactory.instance)
        module.factory<UserLanguageOptionsUseCase>(definition = UserLanguageOptionsUseCaseFactory.instance)
        // The player entries bind data-layer types (client id provider, attributes mapper and
        // store, network and plain repositories) alongside the player use cases; all of them are
        // factories, so each lookup gets a fresh object.
        module.factory<PlayerClientIdProvider>(definition = PlayerClientIdProviderFactory.instance)
        module.factory<PlayerUserAttributesMapper>(definition = PlayerUserAttributesMapperFactory)
        module.factory<UpdatePlayerUserAttributesUseCase>(definition = UpdatePlayerUserAttributesUseCaseFactory)
        module.factory<GetPlayerUserDataUseCase>(definition = GetPlayerUserDataUseCaseFactory)
        module.factory<ClearPlayerUserDataUseCase>(definition = ClearPlayerUserDataUseCaseFactory)
        module.factory<PlayerNetworkRepository>(definition = PlayerNetworkRepositoryFactory)
        module.factory<PlayerUserAttributesStore>(definition = PlayerUserAttributesStoreFactory)
        module.factory<PlayerRepository>(definition = PlayerRepositoryFactory)
        module.factory<UserPreferencesUseCase>(definition = UserPreferencesUseCaseFactory)
        module.factory<ProgressUseCase>(definition = ProgressUseCaseFactory.instance)
        // LogoutUseCase here resolves to the login package import, so this key is distinct from
        // the logout.LogoutUseCase entry above; a request for this type yields whatever
        // LoginMethodUseCaseFactory.instance builds.
        module.factory<LogoutUseCase>(definition = LoginMethodUseCaseFactory.instance)
        module.factory<AddFavoriteUseCase>(definition = AddFavoriteUseCaseFactory.instance)
        module.factory<FavoritesUseCases>(definition = FavoritesUseCasesFactory)
        module.factory<RemoveFavoriteUseCase>(definition = RemoveFavoriteUseCaseFactory)
        // UpdateItemsUseCase is a single: one object is shared by every consumer, so any state it
        // holds is visible to all of them. Dependencies it resolves when first built are kept for
        // its whole life, even those registered as factories.
        module.single<UpdateItemsUseCase>(definition = UpdateItemsUseCaseFactory)
        module.factory<GetVideoUseCase>(definition = GetVideoUseCaseFactory)
        module.factory<GetChannelUseCase>(definition = GetChannelUseCaseFactory)
        module.factory<GetNextVideosUseCase>(definition = GetNextVideosUseCaseFactory)
        // MapperUtils, ThrowableMapper and NextVideosRepository are singles too, each created on
        // its first get and then reused; the same rule as above applies to factory-made
        // dependencies they capture.
        module.single<MapperUtils>(definition = MapperUtilsFactory)
        module.single<ThrowableMapper>(definition = ThrowableMapperFactory)
        module.single<NextVideosRepository>(definition = NextVideosRepositoryFactory)
        module.factory<GetProfilesUseCase>(definition = GetProfilesUseCaseFactory.instance)
        module.factory<DeleteProfileUseCase>(definition = DeleteProfileUseCaseFactory.instance)
        module.factory<UpdateProfileUseCase>(definition = UpdateProfileUseCaseFactory.instance)
        module.factory<CreateProfileUseCase>(definition = CreateProfileUseCaseFactory)
        module.factory<RefreshUserDataUseCase>(definition = RefreshUserDataUseCaseFactory)
        module.factory<GetShowUseCase>(definition = GetShowUseCaseFactory)
        module.factory<SyncUserDataUseCase>(definition = SyncUserDataUseCaseFactory)
        // The key is UserMarker while the definition is ResetUserDataUseCaseFactory, so consumers
        // must ask for UserMarker; asking for the built class under its own type finds no
        // definition from this module.
        module.factory<UserMarker>(definition = ResetUserDataUseCaseFactory)
        module.factory<SubscriptionListUseCase>(definition = SubscriptionListUseCaseFactory)
        // The only inline definition in the block. Each get() is typed by the constructor
        // parameter it fills; if either type has no definition in the loaded modules, Koin throws
        // at the moment CheckActiveSubscriptionUseCase is requested.
        module.factory<CheckActiveSubscriptionUseCase> { CheckActiveSubscriptionUseCase(get(), get()) }
        module.factory<UpdateConsentUseCase>(definition = UpdateConsentUseCaseFactory)
        module.factory<GetTermsUseCase>(definition = GetTermsUseCaseFactory)
        module.factory<EntitlementsWithFallbackUseCase>(definition = EntitlementsWithFallbackUseCaseFactory.instance)
        module.factory<SubscriptionUseCase>(definition = SubscriptionUseCaseFactory.instance)
        // GetPageRefreshStrategyUseCase and PurchaseStatusUseCase are singles, unlike most
        // neighbouring use cases, so every consumer shares one object of each;
        // SubscriptionPauseUseCase below is likewise a single.
        module.single<GetPageRefreshStrategyUseCase>(definition = GetPageRefreshStrategyUseCaseFactory.instance)
        module.single<PurchaseStatusUseCase>(definition = PurchaseStatusUseCaseFactory.instance)
        module.factory<GetSessionIdUseCase>(definition = GetSessionIdUseCaseFactory)
        module.single<SubscriptionPauseUseCase>(definition = SubscriptionPauseUseCaseFactory)
        // A factory, so each injection point receives its own PageItemsPaginationLoader; nothing
        // is shared between consumers through this definition, even though the class comes from
        // the presentation package.
        module.factory<PageItemsPaginationLoader>(definition = PageItemsPaginationLoaderFactory)
        module.factory<ProfileUseCase>(definition = ProfileUseCaseFactory)
        module.factory<DeviceIdUseCase>(definition = DeviceIdUseCaseFactory)
        module.factory<TokenUseCase>(definition = TokenUseCaseFactory)
        module.factory<BootstrapSaveUseCase>(definition = BootstrapSaveUseCaseFactory)
        module.factory<BootstrapUseCase>(definition = BootstrapUseCaseFactory)
        module.factory<BootstrapDataUseCase>(definition = BootstrapDataUseCaseFactory)
        module.factory<ClientEventUseCase>(definition = ClientEventUseCaseFactory.instance)
        module.factory<ClientStateUseCase>(definition = ClientStateUseCaseFactory.instance)
        // As with UserMarker, only the key type is reachable: FeatureFlagsMarker is what consumers
        // request, and the object returned is whatever LabsFeatureFlagUseCaseFactory.instance
        // builds.
        module.factory<FeatureFlagsMarker>(definition = LabsFeatureFlagUseCaseFactory.instance)
        // LoginUseCase2 is keyed separately from LoginUseCase, so asking for one never returns the
        // other's definition, even though both come from the login package.
        module.factory<LoginUseCase2>(definition = LoginLogoutUseCaseFactory.instance)
        module.factory<PurchaseRefreshUseCase>(definition = PurchaseRefreshUseCaseFactory.instance)
        module.factory<PurchaseDetailsUseCase>(definition = PurchaseDetailsUseCaseFactory)
        module.factory<PurchaseInfoUseCase>(definition = PurchaseInfoUseCaseFactory)
        module.factory<PurchaseActionUseCase>(definition = PurchaseActionUseCaseFactory)
        // bind adds UserProfileUseCase as a second key for this same definition, so
        // get<GetCurrentUserUseCase>() and get<UserProfileUseCase>() both run
        // GetCurrentUserUseCaseFactory; being a factory, each of those calls still gets a separate
        // object.
        module.factory<GetCurrentUserUseCase>(definition = GetCurrentUserUseCaseFactory) bind UserProfileUseCase::class
        // PurchaseMarker is another key-only type: consumers resolve the marker, and
        // PurchaseMarkerFactory decides what object stands behind it.
        module.factory<PurchaseMarker>(definition = PurchaseMarkerFactory)
        module.factory<GetProfileUseCase>(definition = GetProfileUseCaseFactory)
        module.factory<PerformRequestUseCase>(definition = PerformRequestUseCaseFactory)
        module.factory<PipExitUseCase>(definition = PipExitUseCaseFactory)
        module.factory<PipEnterUseCase>(definition = PipEnterUseCaseFactory.instance)
        // Every dependency these definitions request with get() must be resolvable in the Koin
        // context that loads domainModule; a definition with an unresolved dependency fails only
        // when its own type is first requested.
        module.factory<IsPipEnabledUseCase>(definition = IsPipEnabledUseCaseFactory.instance)
    }

    /**
     * Koin calls this while building domainModule; it only forwards to defineModule, so the same
     * registrations can also be applied to another Module by calling defineModule directly.
     */
    override fun invoke(module: Module) {
        defineModule(module)
    }
}

/** Luna's domain Koin module, as LunaDiModules lists it: the use cases and mappers above. */
val domainModule = module(moduleDeclaration = UseCaseModules)

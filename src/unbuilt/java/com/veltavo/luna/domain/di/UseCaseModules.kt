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
import com.veltavo.luna.domain.usecases.user.BeaconingConfig
import com.veltavo.luna.domain.usecases.user.ClearUserDataUseCase
import com.veltavo.luna.domain.usecases.user.FetchAndStoreUserInformationUseCase
import com.veltavo.luna.domain.usecases.user.GetAccessTokenUseCase
import com.veltavo.luna.domain.usecases.user.GetAnonymousIdUseCase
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

/**
 * Implementing (Module) -> Unit lets this object be passed wherever a Module.() -> Unit is
 * expected, such as Koin's module { } builder, because Kotlin treats a function type with a
 * receiver and one taking that receiver as its first parameter as the same type. Calling it
 * applies every definition below to the given module.
 */
object UseCaseModules : (Module) -> Unit {
    /**
     * The object names passed as definition do not determine what gets registered. The type
     * argument of each call is the key that consumers resolve by. Definitions are only run when
     * first requested, so the order of the calls does not need to follow the dependency order.
     */
    fun defineModule(module: Module) {
        // factory runs its definition on every resolution, so each injection point gets a fresh
        // use case and nothing is shared between callers. This holds for every factory binding in
        // this method.
        module.factory<SessionInitUseCase>(definition = LanguageFactory.INSTANCE)
        module.factory<ConfigUseCase>(definition = ConfigUseCaseFactory.INSTANCE)
        module.factory<ConfigAliasUseCase>(definition = SessionUseCaseFactory.INSTANCE)
        module.factory<ContentUseCase>(definition = ContentUseCaseFactory.INSTANCE)
        // single keeps one lazily created instance for the whole Koin application. Every consumer
        // of DeviceCapabilities and DeviceInfoProvider sees the same object and any state it
        // holds. Changing either to factory would give each injection point its own copy.
        module.single<DeviceCapabilities>(definition = SingleUtilityFactory.INSTANCE)
        module.single<DeviceInfoProvider>(definition = ContextUtilsSingleFactory.INSTANCE)
        module.factory<ResolverProviderFactory>(definition = ContentResolverFactory.INSTANCE)
        // Mappers bound with factory are rebuilt on each injection. Only MapperUtils and
        // ThrowableMapper are shared, as singles.
        module.factory<ContentActionsMapper>(definition = MapperFactory.INSTANCE)
        module.factory<StringTagMapper>(definition = StringTagMapperFactory.INSTANCE)
        module.factory<VideoMapper>(definition = VideoMapperFactory.INSTANCE)
        module.factory<ShowMapper>(definition = QueryMapperFactory.INSTANCE)
        module.factory<CollectionItemPairMapper>(definition = CompositeMapperFactory.INSTANCE)
        module.factory<CollectionMapper>(definition = MapperWrapperFactory.INSTANCE)
        module.factory<PageItemMapper>(definition = CompositeMapperFactory2.INSTANCE)
        module.factory<PageMapper>(definition = MapperWrapperFactory2.INSTANCE)
        module.factory<GetPageFromUrlUseCase>(definition = ComposedUseCaseFactory.INSTANCE)
        module.factory<GetAliasPageUseCase>(definition = UserFactory.INSTANCE)
        module.factory<GetLinkUseCase>(definition = UserSessionFactory.INSTANCE)
        module.factory<GetCollectionUseCase>(definition = UserMappingFactory.INSTANCE)
        module.factory<SupportedLanguagesUseCase>(definition = LanguageUseCaseFactory.INSTANCE)
        module.factory<LanguageUseCase>(definition = LanguageLocalizationUseCaseFactory.INSTANCE)
        module.factory<MetaUseCase>(definition = MetaUseCaseFactory.INSTANCE)
        module.factory<GetAccessTokenUseCase>(definition = UserUseCaseFactory.INSTANCE)
        module.factory<GetUserRegionUseCase>(definition = GetUserRegionUseCaseFactory.INSTANCE)
        module.factory<UpdateUserProfileUseCase>(definition = UpdateUserProfileUseCaseFactory.INSTANCE)
        module.factory<UserIdUseCase>(definition = UserIdUseCaseFactory.INSTANCE)
        module.factory<ClearUserDataUseCase>(definition = ClearUserDataUseCaseFactory.INSTANCE)
        module.factory<GetPartnerAttributesUseCase>(definition = GetPartnerAttributesUseCaseFactory.INSTANCE)
        module.factory<ObservePartnerAttributesUseCase>(definition = ObservePartnerAttributesUseCaseFactory.INSTANCE)
        module.factory<SonicUseCase>(definition = SonicUseCaseFactory.INSTANCE)
        module.factory<ShowVideoUseCase>(definition = ShowVideoUseCaseFactory.INSTANCE)
        module.factory<FetchAndStoreUserInformationUseCase>(definition = FetchAndStoreUserInformationUseCaseFactory.INSTANCE)
        module.factory<GetUserLocaleUseCase>(definition = UserUseCaseFactory2.INSTANCE)
        module.factory<GetAnonymousIdUseCase>(definition = UserSessionFactory2.INSTANCE)
        module.factory<GetUserLanguageUseCase>(definition = LocalizedLanguageFactory.INSTANCE)
        // SessionRepository is a factory binding, so each consumer receives its own repository
        // instance. Anything it keeps in memory is not visible to other consumers.
        module.factory<SessionRepository>(definition = RepositoryFactory.INSTANCE)
        module.factory<LogoutCompletableUseCase>(definition = LogoutFactory2.INSTANCE)
        // This is the logout package's LogoutUseCase, written out in full because the imported
        // LogoutUseCase registered further down comes from the login package. Koin keys
        // definitions by class, so these are two separate bindings. Shortening this name to the
        // simple name would bind the login type a second time instead.
        module.factory<com.veltavo.luna.domain.usecases.logout.LogoutUseCase>(definition = LogoutUseCaseFactory.INSTANCE)
        module.factory<GetUserUseCase>(definition = LoginUseCaseFactory3.INSTANCE)
        module.factory<GetUserStreamUseCase>(definition = LoginFactory.INSTANCE)
        module.factory<SocialLoginUseCase>(definition = LoginMapperFactory.INSTANCE)
        module.factory<LoginUseCase>(definition = LoginUseCaseFactory.INSTANCE)
        // This is the login package's SessionInitUseCase. It is a different class from the
        // imported SessionInitUseCase bound at the top of this method, so the two do not collide.
        // Keep the full name here for the same reason as the logout binding.
        module.factory<com.veltavo.luna.domain.usecases.login.SessionInitUseCase>(definition = LogoutFactory.INSTANCE)
        module.factory<LunaStateUseCase>(definition = StateUseCaseFactory.INSTANCE)
        module.factory<UpdateUserTokenUseCase>(definition = LoginUseCaseFactory2.INSTANCE)
        module.factory<GetTokenUseCase>(definition = LoginSessionUseCaseFactory.INSTANCE)
        module.factory<GetArticleUseCase>(definition = BasicUseCaseFactory.INSTANCE)
        module.factory<LogoutUserUseCase>(definition = LogoutUserUseCaseFactory.INSTANCE)
        module.factory<CastMetadataUseCase>(definition = CastMetadataUseCaseFactory.INSTANCE)
        module.factory<ErrorMapper>(definition = ErrorMapperFactory.INSTANCE)
        module.factory<PlaybackMapper>(definition = PlaybackMapperFactory.INSTANCE)
        module.factory<SearchVideosUseCase>(definition = SearchVideosUseCaseFactory.INSTANCE)
        module.factory<SearchShowsUseCase>(definition = SearchShowsUseCaseFactory.INSTANCE)
        module.factory<GetRemoteMetaUseCase>(definition = GetRemoteMetaUseCaseFactory.INSTANCE)
        module.factory<RestorePurchaseUseCase>(definition = RestorePurchaseUseCaseFactory.INSTANCE)
        module.factory<UserLanguageEnforcer>(definition = LanguageUseCaseFactory2.INSTANCE)
        module.factory<UpdateSonicLanguageUseCase>(definition = LanguageQueryFactory.INSTANCE)
        module.factory<UserLanguageOptionsUseCase>(definition = LanguageFactory2.INSTANCE)
        module.factory<PlayerClientIdProvider>(definition = PlayerFactory2.INSTANCE)
        module.factory<PlayerUserAttributesMapper>(definition = PlayerDataFactory.INSTANCE)
        module.factory<UpdatePlayerUserAttributesUseCase>(definition = PlayerControlUseCaseFactory.INSTANCE)
        module.factory<GetPlayerUserDataUseCase>(definition = PlayerActionUseCaseFactory.INSTANCE)
        module.factory<ClearPlayerUserDataUseCase>(definition = PlayerSecondaryUseCaseFactory.INSTANCE)
        // The player repositories and PlayerUserAttributesStore are factories. Each resolution
        // builds a new instance, so in-memory state is not shared between the use cases that
        // depend on them.
        module.factory<PlayerNetworkRepository>(definition = PlayerFactory.INSTANCE)
        module.factory<PlayerUserAttributesStore>(definition = PersistenceFactory.INSTANCE)
        module.factory<PlayerRepository>(definition = PlayerControllerFactory.INSTANCE)
        module.factory<UserPreferencesUseCase>(definition = PlayerUserFactory.INSTANCE)
        module.factory<ProgressUseCase>(definition = ProgressUseCaseFactory.INSTANCE)
        // This binds the LogoutUseCase imported from the login package, not the logout package
        // type bound earlier under its full name.
        module.factory<LogoutUseCase>(definition = LoginMethodUseCaseFactory.INSTANCE)
        module.factory<AddFavoriteUseCase>(definition = FavoritesUseCaseFactory.INSTANCE)
        module.factory<FavoritesUseCases>(definition = FavoritesUseCasesFactory.INSTANCE)
        module.factory<RemoveFavoriteUseCase>(definition = RemoveFavoriteUseCaseFactory.INSTANCE)
        // UpdateItemsUseCase is a single, unlike the other use cases around it, so every consumer
        // shares one instance and any state inside it. Turning it into a factory would give each
        // consumer its own instance, so state would no longer be shared between them.
        module.single<UpdateItemsUseCase>(definition = UpdateItemsUseCaseFactory.INSTANCE)
        module.factory<GetVideoUseCase>(definition = GetVideoUseCaseFactory.INSTANCE)
        module.factory<GetChannelUseCase>(definition = GetChannelUseCaseFactory.INSTANCE)
        module.factory<GetNextVideosUseCase>(definition = GetNextVideosUseCaseFactory.INSTANCE)
        // MapperUtils, ThrowableMapper and NextVideosRepository are singles. They are built once,
        // on first request, and reused by every mapper and use case that injects them. Whatever
        // NextVideosRepository holds is therefore shared across all consumers.
        module.single<MapperUtils>(definition = MapperUtilsFactory.INSTANCE)
        module.single<ThrowableMapper>(definition = ThrowableMapperFactory.INSTANCE)
        module.single<NextVideosRepository>(definition = NextVideosRepositoryFactory.INSTANCE)
        module.factory<GetProfilesUseCase>(definition = ProfilesFactory.INSTANCE)
        module.factory<DeleteProfileUseCase>(definition = ProfileBindingFactory.INSTANCE)
        module.factory<UpdateProfileUseCase>(definition = ProfileFactory.INSTANCE)
        module.factory<CreateProfileUseCase>(definition = ProfilesUseCaseFactory.INSTANCE)
        module.factory<RefreshUserDataUseCase>(definition = UserUseCaseFactory3.INSTANCE)
        module.factory<GetShowUseCase>(definition = ServiceUseCaseFactory.INSTANCE)
        module.factory<SyncUserDataUseCase>(definition = UserSecondaryUseCaseFactory.INSTANCE)
        module.factory<UserMarker>(definition = UserProfileFactory.INSTANCE)
        module.factory<SubscriptionListUseCase>(definition = SubscriptionFactory.INSTANCE)
        module.factory<BeaconingConfig>(definition = UserPreferenceFactory.INSTANCE)
        module.factory<GetTermsUseCase>(definition = UserQueryFactory.INSTANCE)
        module.factory<EntitlementsWithFallbackUseCase>(definition = SubscriptionUseCaseFactory.INSTANCE)
        module.factory<SubscriptionUseCase>(definition = SubscriptionRegisterUseCaseFactory.INSTANCE)
        // These use cases are singles, so one instance serves every consumer for the life of the
        // Koin application. GetPageRefreshStrategyUseCase, PurchaseStatusUseCase and
        // SubscriptionPauseUseCase behave this way, while GetSessionIdUseCase between them remains
        // a factory.
        module.single<GetPageRefreshStrategyUseCase>(definition = TemplateEngineUseCaseFactory.INSTANCE)
        module.single<PurchaseStatusUseCase>(definition = PurchaseUseCaseFactory.INSTANCE)
        module.factory<GetSessionIdUseCase>(definition = GetSessionIdUseCaseFactory.INSTANCE)
        module.single<SubscriptionPauseUseCase>(definition = SubscriptionPauseUseCaseFactory.INSTANCE)
        // PageItemsPaginationLoader is a factory, so each consumer that injects it gets its own
        // loader. One consumer's paging position is therefore not seen by another.
        module.factory<PageItemsPaginationLoader>(definition = PageItemsPaginationLoaderFactory.INSTANCE)
        module.factory<ProfileUseCase>(definition = ProfileUseCaseFactory.INSTANCE)
        module.factory<DeviceIdUseCase>(definition = BootstrapUseCaseFactory.INSTANCE)
        module.factory<TokenUseCase>(definition = BootstrapStepFactory.INSTANCE)
        module.factory<BootstrapSaveUseCase>(definition = BootstrapAltFactory.INSTANCE)
        module.factory<BootstrapUseCase>(definition = BootstrapConfigFactory.INSTANCE)
        module.factory<BootstrapDataUseCase>(definition = BootstrapSyncFactory.INSTANCE)
        module.factory<ClientEventUseCase>(definition = ClientUseCaseFactory.INSTANCE)
        module.factory<ClientStateUseCase>(definition = ClientSessionUseCaseFactory.INSTANCE)
        module.factory<FeatureFlagsMarker>(definition = FeatureFlagUseCaseFactory.INSTANCE)
        module.factory<LoginUseCase2>(definition = LoginLogoutUseCaseFactory.INSTANCE)
        module.factory<PurchaseRefreshUseCase>(definition = PurchaseProductUseCaseFactory.INSTANCE)
        module.factory<PurchaseDetailsUseCase>(definition = PurchaseDetailsUseCaseFactory.INSTANCE)
        module.factory<PurchaseInfoUseCase>(definition = PurchaseInfoUseCaseFactory.INSTANCE)
        module.factory<PurchaseActionUseCase>(definition = PurchaseActionUseCaseFactory.INSTANCE)
        module.factory<UserProfileUseCase>(definition = UserProfileUseCaseFactory.INSTANCE)
        module.factory<PurchaseMarker>(definition = PurchaseMarkerFactory.INSTANCE)
        module.factory<GetProfileUseCase>(definition = GetProfileUseCaseFactory.INSTANCE)
        module.factory<PerformRequestUseCase>(definition = PerformRequestUseCaseFactory.INSTANCE)
        module.factory<PipExitUseCase>(definition = PipExitUseCaseFactory.INSTANCE)
        module.factory<PipEnterUseCase>(definition = PictureInPictureUseCaseFactory.INSTANCE)
        module.factory<IsPipEnabledUseCase>(definition = PictureInPictureFactory.INSTANCE)
    }

    /**
     * This delegates to defineModule, so applying the object as a function and calling
     * defineModule directly register the same definitions. Applying it twice to one module
     * registers every type twice.
     */
    override fun invoke(module: Module) {
        defineModule(module)
    }
}

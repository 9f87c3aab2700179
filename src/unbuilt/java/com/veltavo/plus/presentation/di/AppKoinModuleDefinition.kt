/*
 * Declares how Koin builds the presentation layer's objects: which ones are shared, which are made
 * fresh on each request, and which live only inside a session scope. The object is itself a
 * function from Module to Unit. invoke passes the module to registerDefinitions, which adds a
 * scope and then a long run of single and factory bindings. Only recipes are declared here;
 * instances are built later, when Koin resolves a type. Some types are bound more than once (Long,
 * ConfigLoader and MviStore), so the qualifier passed at the injection site picks which binding is
 * used.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.presentation.debug.DebugDataCleaner
import com.veltavo.newCommons.AssetReader
import com.veltavo.newCommons.KoinHolder
import com.veltavo.plus.adtech.config.api.AdTechConfigFetcher
import com.veltavo.plus.adtech.config.data.infrastructure.api.mappers.AdTechApiMappings
import com.veltavo.plus.common.config.data.mediators.ConfigMediator
import com.veltavo.plus.common.config.data.network.ConfigApi
import com.veltavo.plus.common.config.data.repositories.cache.mappers.ConfigCacheMapper
import com.veltavo.plus.common.config.data.repositories.network.mappers.ConfigNetworkMappers
import com.veltavo.plus.common.config.domain.ConfigFetcher
import com.veltavo.plus.common.config.domain.ConfigLoader
import com.veltavo.plus.common.config.domain.ConfigRefresher
import com.veltavo.plus.deeplink.DeepLinkViewModel
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.presentation.CountdownTimer
import com.veltavo.plus.presentation.fragments.utils.RestorePurchaseUiDelegate
import com.veltavo.plus.presentation.mappers.CollectionTypeToReceiverTypeMapper
import com.veltavo.plus.presentation.mappers.ContentRatingStateModelMapper
import com.veltavo.plus.presentation.mappers.IapEntityToModelMapper
import com.veltavo.plus.presentation.mappers.RatingDataToListRatingItemMapper
import com.veltavo.plus.presentation.mappers.SubscriptionStateMapper
import com.veltavo.plus.presentation.reducers.ToggleStateReducer
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.utils.ArkoseSiteKeyProvider
import com.veltavo.plus.presentation.viewmodel.AccountMenuViewModel
import com.veltavo.plus.presentation.viewmodel.AccountViewModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.viewmodel.BaseViewModel
import com.veltavo.plus.presentation.viewmodel.ContentViewModel
import com.veltavo.plus.presentation.viewmodel.EmailInputViewModel
import com.veltavo.plus.presentation.viewmodel.HeroCtaViewModel
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import com.veltavo.plus.presentation.viewmodel.ItemDetailHeroViewModel
import com.veltavo.plus.presentation.viewmodel.ItemSelectionViewModel
import com.veltavo.plus.presentation.viewmodel.LapsedUserExitViewModel
import com.veltavo.plus.presentation.viewmodel.PageErrorViewModel
import com.veltavo.plus.presentation.viewmodel.PageListViewModel
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.plus.presentation.viewmodel.PaywallViewModel
import com.veltavo.plus.presentation.viewmodel.ProfileViewModel
import com.veltavo.plus.presentation.viewmodel.PurchaseLaunchViewModel
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel2
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel3
import com.veltavo.plus.presentation.viewmodel.ResetPasswordViewModel
import com.veltavo.plus.presentation.viewmodel.RatingsViewModel
import com.veltavo.plus.presentation.viewmodel.ScopedViewModel
import com.veltavo.plus.presentation.viewmodel.ScreenViewModel
import com.veltavo.plus.presentation.viewmodel.SectionViewModel
import com.veltavo.plus.presentation.viewmodel.SubscriptionViewModel
import com.veltavo.plus.presentation.viewmodel.SignUpViewModel
import com.veltavo.plus.presentation.viewmodel.UserProfilesViewModel
import com.veltavo.plus.presentation.viewmodel.VideoViewModel
import com.veltavo.plus.presentation.viewmodel.EmptyStateViewModel
import com.veltavo.plus.presentation.viewmodel.debug.DebugSettingsViewModel
import com.veltavo.plus.presentation.viewmodel.player.BasePlayerSubscriptionViewModel
import com.veltavo.plus.presentation.viewmodel.player.BasePlayerViewModel
import com.veltavo.plus.presentation.viewmodel.player.BasePlayerViewModel2
import com.veltavo.plus.presentation.viewmodel.player.LiveLabelFormatter
import com.veltavo.plus.presentation.viewmodel.player.PlaybackViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerControlsViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerInteractor
import com.veltavo.plus.presentation.viewmodel.player.PlayerOverlayViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlayerVideoMapper
import com.veltavo.plus.presentation.viewmodel.player.PlayerViewModelBase
import com.veltavo.plus.presentation.viewmodel.ratings.RatingsContract
import com.veltavo.plus.presentation.viewmodel.ratings.RatingsViewModelBase
import com.veltavo.plus.presentation.viewmodel.userterms.CommunicationSettingsViewModel
import com.veltavo.plus.presentation.viewmodel.userterms.UserTermsViewModel
import com.veltavo.plus.presentation.viewmodel.utils.ResettableUiEvents
import com.veltavo.plus.splash.presentation.viewmodels.NotifyProfileSelectedViewModel
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel2
import com.veltavo.plus.ui.components.factories.contentgrid.DateHeaderFactory
import com.veltavo.plus.ui.components.mappers.HeroCardMapper
import com.veltavo.plus.ui.components.mappers.SportsTaxonomyFilter
import com.veltavo.plus.ui.components.mappers.VideoCardModelMapper
import com.veltavo.plus.ui.components.presenters.VideoMetadataFormatter
import com.veltavo.plus.ui.components.utils.TimestampFormatter
import com.veltavo.plus.ui.components.viewmodels.MyListButtonViewModel
import com.veltavo.plus.ui.components.views.ContentTitleState
import com.veltavo.plus.ui.components.views.hero.HeroViewModel
import com.veltavo.plus.ui.components.views.tabbed.TabbedCollectionsViewModel
import com.veltavo.plus.ui.components.views.tabbed.taxonomies.TabbedTaxonomiesViewModel
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardSubtitleMapper
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Registers the presentation layer's Koin scope, singletons and factories on a module.
 */
object AppKoinModuleDefinition : (Module) -> Unit {
   /**
    * Adds every binding in one pass to the module it is given. Each line pairs a declared type
    * with a definition object, and that object's code decides how the instance is built. single
    * keeps one instance for the life of the Koin context, while factory builds a new one on every
    * get or inject. To change how a type is shared, switch between single and factory here, not in
    * the definition object.
    */
   fun registerDefinitions(module: Module) {
      KoinHolder()
      // The scope is keyed by the fully qualified class name of ScopedSession, for example
      // "com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession". Definitions declared
      // inside ScopedSessionScopeDefinition can only be resolved from a scope created with that
      // same qualifier. The !! throws if qualifiedName is null, which Kotlin returns for local or
      // anonymous classes. ScopedSession is imported here as a named top-level type, so the name
      // is present.
      module.scope(named(ScopedSession::class.qualifiedName!!), ScopedSessionScopeDefinition)
      // As a single, one CountdownTimer is shared by every consumer. Any state it holds is
      // therefore seen by all screens that inject it.
      module.single<CountdownTimer>(definition = CountdownTimerDefinition)
      module.single<ArkoseSiteKeyProvider>(definition = ArkoseSiteKeyProviderDefinition)
      module.single<ContentTitleState>(definition = ContentTitleStateDefinition)
      module.single<AssetReader>(definition = AssetReaderDefinition)
      // This Long is only reachable through PresentationModules.splashTimeQualifier. A plain
      // request for Long without that qualifier will not match this binding.
      module.single<Long>(PresentationModules.splashTimeQualifier, definition = SplashTimeDefinition)
      // From this point most bindings are factories, so each screen or holder gets its own reducer
      // or view model, and state is not shared between them.
      module.factory<ToggleStateReducer>(definition = ToggleStateReducerDefinition)
      module.factory<SplashViewModel2>(definition = SplashViewModel2Definition)
      module.factory<DebugSettingsViewModel>(definition = DebugSettingsViewModelDefinition)
      // The config group below (AdTech fetcher, mediator, API, mappers, loaders, refresher,
      // fetcher) is also made of factories. Each request rebuilds the whole chain of objects that
      // Koin resolves for it.
      module.factory<AdTechConfigFetcher>(definition = AdTechConfigFetcherDefinition)
      module.factory<ConfigMediator>(definition = ConfigMediatorDefinition)
      module.factory<AdTechApiMappings>(definition = AdTechApiMappingsDefinition)
      module.factory<ConfigApi>(definition = ConfigApiDefinition)
      module.factory<ConfigCacheMapper>(definition = ConfigCacheMapperDefinition)
      module.factory<ConfigNetworkMappers>(definition = ConfigNetworkMappersDefinition)
      // ConfigLoader is bound twice, told apart only by the strings "network" and "cache". An
      // injection site must pass named("network") or named("cache") with exactly the same text. A
      // request with no qualifier matches neither binding.
      module.factory<ConfigLoader>(named("network"), definition = NetworkConfigLoaderDefinition)
      module.factory<ConfigLoader>(named("cache"), definition = CacheConfigLoaderDefinition)
      module.factory<ConfigRefresher>(definition = ConfigRefresherDefinition)
      // DebugDataCleaner comes from the luna package rather than plus, but it is registered in
      // this module like the others.
      module.factory<DebugDataCleaner>(definition = DebugDataCleanerDefinition)
      module.factory<ConfigFetcher>(definition = ConfigFetcherDefinition)
      // The view models from here on are factories, so two fragments asking for the same type each
      // receive a separate instance.
      module.factory<PaywallViewModel>(definition = PaywallViewModelDefinition)
      module.factory<SignUpViewModel>(definition = SignUpViewModelDefinition)
      module.factory<SubscriptionViewModel>(definition = SubscriptionViewModelDefinition)
      module.factory<EmailInputViewModel>(definition = EmailInputViewModelDefinition)
      module.factory<ContentViewModel>(definition = ContentViewModelDefinition)
      module.factory<ScreenViewModel>(definition = ScreenViewModelDefinition)
      module.factory<PurchaseViewModel3>(definition = PurchaseViewModel3Definition)
      module.factory<SectionViewModel>(definition = SectionViewModelDefinition)
      module.factory<PurchaseViewModel>(definition = PurchaseViewModelDefinition)
      module.factory<PurchaseLaunchViewModel>(definition = PurchaseLaunchViewModelDefinition)
      module.factory<VideoViewModel>(definition = VideoViewModelDefinition)
      module.factory<RatingsViewModel>(definition = RatingsViewModelDefinition)
      // MviStore has three bindings, and each is picked by its PresentationModules qualifier. The
      // video reducer store is a factory, so every request gets a fresh store with fresh state.
      module.factory<MviStore>(PresentationModules.videoReducerQualifier, definition = VideoReducerStoreDefinition)
      // The account state store is a single. Every consumer that asks with
      // accountStateReducerQualifier reads and updates the same store, so its state outlives any
      // one screen.
      module.single<MviStore>(PresentationModules.accountStateReducerQualifier, definition = AccountStateStoreDefinition)
      // The purchase registration store is also a single. Its state is shared by all users of
      // purchaseRegistrationStateQualifier for as long as the Koin context lives.
      module.single<MviStore>(PresentationModules.purchaseRegistrationStateQualifier, definition = PurchaseRegistrationStateStoreDefinition)
      module.factory<ResetPasswordViewModel>(definition = ResetPasswordViewModelDefinition)
      module.factory<AccountMenuViewModel>(definition = AccountMenuViewModelDefinition)
      // ItemSelectionViewModel is a single, unlike the view models around it. All screens that
      // inject it share one instance, and therefore one selection.
      module.single<ItemSelectionViewModel>(definition = ItemSelectionViewModelDefinition)
      module.factory<DeepLinkViewModel>(definition = DeepLinkViewModelDefinition)
      module.factory<UserProfilesViewModel>(definition = UserProfilesViewModelDefinition)
      module.factory<NotifyProfileSelectedViewModel>(definition = NotifyProfileSelectedViewModelDefinition)
      module.factory<AccountViewModel>(definition = AccountViewModelDefinition)
      module.factory<CommunicationSettingsViewModel>(definition = CommunicationSettingsViewModelDefinition)
      module.factory<UserTermsViewModel>(definition = UserTermsViewModelDefinition)
      module.factory<TabbedCollectionsViewModel>(definition = TabbedCollectionsViewModelDefinition)
      module.factory<InteractiveHeroViewModel>(definition = InteractiveHeroViewModelDefinition)
      module.factory<VideoCardSubtitleMapper>(definition = VideoCardSubtitleMapperDefinition)
      module.factory<TabbedTaxonomiesViewModel>(definition = TabbedTaxonomiesViewModelDefinition)
      module.factory<HeroViewModel>(definition = HeroViewModelDefinition)
      module.factory<PageListViewModel>(definition = PageListViewModelDefinition)
      module.factory<EmptyStateViewModel>(definition = EmptyStateViewModelDefinition)
      module.factory<AnalyticsViewModel>(definition = AnalyticsViewModelDefinition)
      module.factory<RestorePurchaseUiDelegate>(definition = RestorePurchaseUiDelegateDefinition)
      module.factory<ResettableUiEvents>(definition = ResettableUiEventsDefinition)
      module.factory<ItemDetailHeroViewModel>(definition = ItemDetailHeroViewModelDefinition)
      module.factory<SplashViewModel>(definition = SplashViewModelDefinition)
      module.factory<LapsedUserExitViewModel>(definition = LapsedUserExitViewModelDefinition)
      module.factory<PageErrorViewModel>(definition = PageErrorViewModelDefinition)
      module.factory<PurchaseViewModel2>(definition = PurchaseViewModel2Definition)
      module.factory<ProfileViewModel>(definition = ProfileViewModelDefinition)
      module.factory<MyListButtonViewModel>(definition = MyListButtonViewModelDefinition)
      module.factory<HeroCtaViewModel>(definition = HeroCtaViewModelDefinition)
      // The player group (base, controls, overlay, playback, interactor, mapper and formatters) is
      // all factories. Separate player screens do not share these objects.
      module.factory<PlayerViewModelBase>(definition = PlayerViewModelBaseDefinition)
      module.factory<PlayerControlsViewModel>(definition = PlayerControlsViewModelDefinition)
      module.factory<PlayerOverlayViewModel>(definition = PlayerOverlayViewModelDefinition)
      module.factory<PlaybackViewModel>(definition = PlaybackViewModelDefinition)
      module.factory<BasePlayerViewModel>(definition = BasePlayerViewModelDefinition)
      module.factory<LiveLabelFormatter>(definition = LiveLabelFormatterDefinition)
      module.factory<VideoMetadataFormatter>(definition = VideoMetadataFormatterDefinition)
      module.factory<BasePlayerSubscriptionViewModel>(definition = BasePlayerSubscriptionViewModelDefinition)
      module.factory<BasePlayerViewModel2>(definition = BasePlayerViewModel2Definition)
      module.factory<PlayerInteractor>(definition = PlayerInteractorDefinition)
      module.factory<PlayerVideoMapper>(definition = PlayerVideoMapperDefinition)
      module.factory<ScopedViewModel>(definition = ScopedViewModelDefinition)
      module.factory<BaseViewModel>(definition = BaseViewModelDefinition)
      // PageViewModel is imported from the luna presentation package, not from
      // plus.presentation.viewmodel where most view models here come from.
      module.factory<PageViewModel>(definition = PageViewModelDefinition)
      // Mappers, formatters and factories below are bound as factories as well, so each consumer
      // gets its own instance.
      module.factory<IapEntityToModelMapper>(definition = IapEntityToModelMapperDefinition)
      module.factory<SubscriptionStateMapper>(definition = SubscriptionStateMapperDefinition)
      module.factory<RatingsContract>(definition = RatingsContractDefinition)
      module.factory<ContentRatingStateModelMapper>(definition = ContentRatingStateModelMapperDefinition)
      module.factory<RatingsViewModelBase>(definition = RatingsViewModelBaseDefinition)
      module.factory<RatingDataToListRatingItemMapper>(definition = RatingDataToListRatingItemMapperDefinition)
      module.factory<CollectionTypeToReceiverTypeMapper>(definition = CollectionTypeToReceiverTypeMapperDefinition)
      module.factory<DateHeaderFactory>(definition = DateHeaderFactoryDefinition)
      module.factory<HeroCardMapper>(definition = HeroCardMapperDefinition)
      module.factory<VideoCardModelMapper>(definition = VideoCardModelMapperDefinition)
      module.factory<TimestampFormatter>(definition = TimestampFormatterDefinition)
      // This is the last binding, and registerDefinitions adds nothing after it.
      module.factory<SportsTaxonomyFilter>(definition = SportsTaxonomyFilterDefinition)
   }

   /**
    * Because the object implements (Module) -> Unit, it can be called like a function, as in
    * AppKoinModuleDefinition(module), or passed wherever such a function is expected. The call
    * does nothing more than forward to registerDefinitions.
    */
   override fun invoke(module: Module) {
      registerDefinitions(module)
   }
}

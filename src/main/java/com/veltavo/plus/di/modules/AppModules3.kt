/*
 * Declares a Koin module binding app interfaces to implementations, then joins it with other
 * feature modules into one list meant to be loaded together. Each `single` binding is built once
 * on first request and shared; each `factory` binding builds a new instance on every request.
 * Constructor arguments come from `get()`, which Koin resolves by the requested type across all
 * loaded modules, so each such type must be bound in one of them. Several bindings take their
 * parts from `FactoryProvider`, which this module uses but does not bind.
 */
package com.veltavo.plus.di.modules

import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.tv.di.tvModule
import com.veltavo.newCommons.isTelevision
import com.veltavo.plus.AuthCallbackHandler
import com.veltavo.plus.NoOpPlayerListener
import com.veltavo.plus.NoOpPresentationConfig
import com.veltavo.plus.analytics.NoOpFeedbackReporter
import com.veltavo.plus.data.HelpArticleRepositoryImpl
import com.veltavo.plus.data.PlusDataSource
import com.veltavo.plus.data.persistence.repositories.FeatureAvailabilityRepository
import com.veltavo.plus.data.reporting.PlayerErrorReporter
import com.veltavo.plus.deeplink.DeepLinkResolver
import com.veltavo.plus.di.modules.CoreModules.coreModules
import com.veltavo.plus.di.SignInDiModule
import com.veltavo.plus.domain.repositories.SessionRepository
import com.veltavo.plus.domain.repositories.TokenRepository
import com.veltavo.plus.domain.usecases.AccountArticlesUseCase
import com.veltavo.plus.domain.usecases.GetProfilesUseCase
import com.veltavo.plus.domain.usecases.NoOpUseCase
import com.veltavo.plus.domain.usecases.ProfileIdUseCase
import com.veltavo.plus.domain.usecases.ProfilesPinRestrictionUseCase
import com.veltavo.plus.epg.interactor.FactoryProvider
import com.veltavo.plus.feedback.FeedbackSender
import com.veltavo.plus.infrastructure.controller.SubscriptionAuthLauncher
import com.veltavo.plus.infrastructure.deeplink.ActionDeepLinkResolver
import com.veltavo.plus.infrastructure.deeplink.HomeDeepLinkResolver
import com.veltavo.plus.infrastructure.deeplink.HostDeepLinkResolver
import com.veltavo.plus.infrastructure.deeplink.SeasonDeepLinkResolver
import com.veltavo.plus.infrastructure.deeplink.ShowDeepLinkResolver
import com.veltavo.plus.managesubscription.presentation.di.managePlanModules
import com.veltavo.plus.monetization.subscription.data.SubscriptionPurchaseLauncher
import com.veltavo.plus.presentation.FragmentClassProvider
import com.veltavo.plus.presentation.PageFactoryHolder
import com.veltavo.plus.presentation.TemplateItemsProvider
import com.veltavo.plus.presentation.TemplateListProvider
import com.veltavo.plus.presentation.di.presentationModule
import com.veltavo.plus.presentation.factories.PageTemplateFactory
import com.veltavo.plus.presentation.factories.TabbedPageTemplateFactory
import com.veltavo.plus.presentation.mappers.FragmentClassMapper
import com.veltavo.plus.presentation.mappers.SearchFragmentMapper
import com.veltavo.plus.presentation.providers.DashboardFragmentProvider
import com.veltavo.plus.presentation.providers.NavigationFactoriesProvider
import com.veltavo.plus.presentation.routers.ActivityRouter
import com.veltavo.plus.presentation.routers.DebugRouter
import com.veltavo.plus.presentation.utils.Resettable
import com.veltavo.plus.presentation.utils.ToggleState
import com.veltavo.plus.presentation.utils.UtilityMarker
import com.veltavo.plus.sportsschedule.television.ui.components.factories.ShowEarlierCtaFactory
import com.veltavo.plus.splash.router.di.getRouterModule
import com.veltavo.plus.switchprofile.di.switchProfileModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import com.veltavo.plus.presentation.EpgComponentFactoryProvider

val appModule = module {

    // Built once; the holder gets its four factories in the order listed, two created here and two
    // taken from `FactoryProvider`.
    single<PageFactoryHolder> {
        PageFactoryHolder(
            listOf(
                PageTemplateFactory(),
                TabbedPageTemplateFactory(),
                get<FactoryProvider>().stateFactory,
                get<FactoryProvider>().templateFactory
            )
        )
    }
    // The interface is served by the EPG implementation, built around the `formatFactory` taken
    // from `FactoryProvider`.
    single<TemplateListProvider> { EpgComponentFactoryProvider(get<FactoryProvider>().formatFactory) }

    // Koin keys this binding by the `List` class alone, since generic arguments are erased, so any
    // other unqualified `List` binding in the loaded modules would share its key.
    single<List<DeepLinkResolver>> {
        // Being a `single`, `isTelevision()` is read once when the list is first built, and the
        // result stays fixed for the resolvers' lifetime.
        listOf<DeepLinkResolver>(
            HomeDeepLinkResolver(),
            ShowDeepLinkResolver(get()),
            HostDeepLinkResolver(androidContext().isTelevision(), "https"),
            ActionDeepLinkResolver("https", get()),
            SeasonDeepLinkResolver(androidContext().isTelevision(), "https")
        )
    }
    // A `factory`, so each injection gets a fresh repository built from three resolved
    // dependencies.
    factory<SessionRepository> { FeatureAvailabilityRepository(get(), get(), get()) }
    single<FragmentClassMapper> { SearchFragmentMapper() }
    single<FragmentClassProvider> { DashboardFragmentProvider(get(), get()) }
    single<TemplateItemsProvider> { NavigationFactoriesProvider(get()) }
    single<PlusDataSource> { PlusDataSource(get()) }

    // Bound under the nested `LoginFeature.AuthCallbackHandler` type, so callers must request that
    // type, not the same-named class.
    single<LoginFeature.AuthCallbackHandler> { AuthCallbackHandler() }
    single<NoOpUseCase> { NoOpUseCase() }

    single<ToggleState> { ToggleState() }
    // A `factory`, so every request for `Resettable` returns a separate no-op listener.
    factory<Resettable> { NoOpPlayerListener() }

    factory<UtilityMarker> { NoOpPresentationConfig() }
    factory<SubscriptionPurchaseLauncher> { SubscriptionAuthLauncher() }
    single<FeedbackSender> { NoOpFeedbackReporter() }

    // Every `ActivityRouter` request gets the one shared `DebugRouter` instance.
    single<ActivityRouter> { DebugRouter() }
    // With no explicit type, this is bound under `PlayerErrorReporter` itself.
    factory { PlayerErrorReporter(get(), get()) }
    factory<GetProfilesUseCase> { ProfilesPinRestrictionUseCase(get(), get()) }
    factory<TokenRepository> { HelpArticleRepositoryImpl(get(), get()) }
    factory<ProfileIdUseCase> { AccountArticlesUseCase(get()) }
    factory<ShowEarlierCtaFactory> { ShowEarlierCtaFactory() }
}

/**
 * Koin's `plus` on modules yields a `List<Module>`; the list keeps the order written here and is
 * built once, when this top-level value is initialized, which also calls `getRouterModule()` a
 * single time.
 */
val modules: List<Module> =
    appModule + presentationModule + getRouterModule() + switchProfileModule +
        managePlanModules + SignInDiModule.module + coreModules + tvModule

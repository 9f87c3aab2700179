/*
 * Builds the app's Koin module list. One inline module binds the analytics trackers, use cases,
 * repositories, deep-link handler, advertising observer and state-event plugin; the analytics
 * modules, the session module and a module made from AppModuleDefinition.instance are then
 * appended with plus. Each get() resolves its argument by type from the whole loaded graph, so a
 * binding here may rely on definitions from any of the appended modules. A single is built once
 * and shared, while a factory builds a new object on every request.
 */
@file:JvmName("AppModules")

package com.veltavo.plus.di.modules

import com.veltavo.plus.advertising.infrastructure.AdvertisingEventSource
import com.veltavo.plus.advertising.infrastructure.AdvertisingIdObserverImpl
import com.veltavo.plus.analytics.data.AnalyticsSourceProvider
import com.veltavo.plus.analytics.data.DefaultAnalyticsSourceProvider
import com.veltavo.plus.analytics.di.analyticsModules
import com.veltavo.plus.analytics.domain.usecases.account.AccountEventTracker
import com.veltavo.plus.analytics.domain.usecases.account.DefaultAccountEventUseCase
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseAnalyticsTracker
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseDeepLinkHelper
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseEventSender
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseEventTracker
import com.veltavo.plus.analytics.domain.usecases.geoblock.GeoBlockEventUseCase
import com.veltavo.plus.analytics.domain.usecases.geoblock.GeoblockEventTracker
import com.veltavo.plus.analytics.domain.usecases.startTime.AppStartTimeUseCaseImpl
import com.veltavo.plus.analytics.domain.usecases.startTime.StartTimeTracker
import com.veltavo.plus.analytics.domain.usecases.state.StateEventRecorder
import com.veltavo.plus.analytics.domain.usecases.state.StateEventUseCase
import com.veltavo.plus.analytics.plugins.StateEventAnalyticsPlugin
import com.veltavo.plus.analytics.repositories.AnalyticsScreenInfoRepository
import com.veltavo.plus.analytics.repositories.AnalyticsEventSaver
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.AppStartTimeTracker
import com.veltavo.plus.analytics.repositories.AnalyticsEventRepository
import com.veltavo.plus.analytics.repositories.ScreenTracker
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.events.session.infrastructure.di.getSessionModule
import com.veltavo.plus.gi.common.GiMarker
import com.veltavo.plus.infrastructure.deeplink.DeepLinkActionHandler
import kotlinx.coroutines.MainScope
import org.koin.dsl.module

// App-level Koin definitions, followed by the analytics, session and app definition modules.
@get:JvmName("getModules")
val appModules = module {
            // The one constructor argument is resolved by type on each request, so a missing
            // binding fails when this is injected, not when Koin starts.
            factory<StateEventRecorder> {
                StateEventRecorder(get())
            }

            // It takes no dependencies, so every request simply gets a fresh provider.
            factory<AnalyticsSourceProvider> {
                DefaultAnalyticsSourceProvider()
            }

            // The AnalyticsEventSaver type is bound to AppStartTimeTracker, so every consumer of
            // AnalyticsEventSaver shares this one instance with its three injected collaborators.
            single<AnalyticsEventSaver> {
                AppStartTimeTracker(
                    dispatcherProvider = get(),
                    appStartTimeEventMapper = get(),
                    newRelicDataSource = get()
                )
            }

            // As a single, every component asking for ScreenTracker receives the same repository
            // instance.
            single<ScreenTracker> {
                AnalyticsScreenInfoRepository(
                    localConfigDataSource = get(),
                    eventsQueryParams = get()
                )
            }

            // This is also a single, so all callers share one AnalyticsEventRepository and its
            // injected tracker.
            single<AnalyticsTracker> {
                AnalyticsEventRepository(discoveryEventTracker = get())
            }

            // A new use case is built per request, while its repository argument keeps whatever
            // scope its own definition has.
            factory<StartTimeTracker> {
                AppStartTimeUseCaseImpl(appStartTimeEventRepository = get())
            }

            single<BrowseDeepLinkHelper> {
                BrowseDeepLinkHelper(
                    eventsQueryParams = get()
                )
            }

            // Each request builds a new geoblock use case around the resolved repository.
            factory<GeoblockEventTracker> {
                GeoBlockEventUseCase(
                    geoBlockEventRepository = get()
                )
            }

            // Each request gets a new sender, built from the screen-info and analytics
            // repositories resolved by type.
            factory<BrowseEventTracker> {
                BrowseEventSender(
                    screenInfoRepository = get(),
                    analyticsRepository = get()
                )
            }

            // All fourteen collaborators are resolved by type every time this factory runs, so
            // each request pays for resolving the whole set.
            factory<CompositeAnalyticsTracker> {
                CompositeAnalyticsTracker(
                    accountEventUseCase = get(),
                    authenticationEventUseCase = get(),
                    browseEventUseCase = get(),
                    clickEventUseCase = get(),
                    errorEventUseCase = get(),
                    formEventUseCase = get(),
                    impressionUseCase = get(),
                    purchaseEventUseCase = get(),
                    searchEventUseCase = get(),
                    userProfileEventHandler = get(),
                    screenInfoRepository = get(),
                    analyticsRepository = get(),
                    appStartTimeEventUseCase = get(),
                    geoBlockEventUseCase = get(),
                )
            }

            // GiMarker requests are delegated to the CompositeAnalyticsTracker definition. Because
            // both are factories, each GiMarker request builds a new composite tracker with all of
            // its dependencies.
            factory<GiMarker> {
                get<CompositeAnalyticsTracker>()
            }

            factory<AccountEventTracker> {
                DefaultAccountEventUseCase(
                    screenInfoRepository = get(),
                    analyticsRepository = get(),
                    payloadProvider = get()
                )
            }

            // Four collaborators are resolved per request. Only the outer tracker is new each
            // time; shared singles among them stay shared.
            factory<BrowseAnalyticsTracker> {
                BrowseAnalyticsTracker(
                    browseEventUseCase = get(),
                    screenInfoRepository = get(),
                    lrapBrowseEventHelper = get(),
                    eventsQueryParams = get()
                )
            }

            // It has no dependencies and is built once, on first request.
            single<DeepLinkActionHandler> {
                DeepLinkActionHandler()
            }

            factory<StateEventUseCase> {
                StateEventUseCase(
                    stateEventRepository = get()
                )
            }

            // Built once from a context resolved from the graph, so every consumer observes
            // through the same AdvertisingIdObserverImpl.
            single<AdvertisingEventSource> {
                AdvertisingIdObserverImpl(context = get())
            }

            // Each plugin gets a new scope from MainScope() instead of one shared with other plugins,
            // so work it starts follows that scope alone.
            factory<StateEventAnalyticsPlugin> {
                // MainScope() pairs a SupervisorJob with Dispatchers.Main, so coroutines the
                // plugin launches run on the main thread, and one failing child does not cancel
                // its siblings.
                StateEventAnalyticsPlugin(
                    dispatcherProvider = get(),
                    mainScope = MainScope(),
                    stateEventAdapter = get(),
                )
            }
}
        .plus(analyticsModules)
        .plus(getSessionModule())
        // The network, events and analytics service definitions that AppBootstrap resolves at start
        .plus(module(moduleDeclaration = AppModuleDefinition.instance))

/*
 * Registers Koin definitions for networking, the analytics trackers and the discovery event
 * manager, through a function object that takes a Module. invoke passes straight to
 * defineDependencies, which only records lambdas, so no object is built until a consumer resolves
 * its type. A single definition builds one instance on first request and shares it from then on,
 * while a factory definition builds a new one on every request. Each get() resolves its
 * constructor argument by type when the lambda runs, so each such type must be registered in the
 * running container by then, or resolution throws.
 */
package com.veltavo.plus.di.modules

import android.net.ConnectivityManager
import com.veltavo.android.events.DiscoveryEventManager
import com.veltavo.android.events.interfaces.IHttpService
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.eventstreamcast.EventStreamCastPluginFactory
import com.veltavo.plus.advertising.infrastructure.AdvertisingEventSource
import com.veltavo.plus.analytics.adapter.AnalyticsEventAdapter
import com.veltavo.plus.analytics.adapter.AnalyticsEventSender
import com.veltavo.plus.analytics.data.AnalyticsSourceProvider
import com.veltavo.plus.analytics.domain.usecases.account.AccountEventTracker
import com.veltavo.plus.analytics.domain.usecases.account.AccountPayloadFactory
import com.veltavo.plus.analytics.domain.usecases.account.AuthenticationEventTracker
import com.veltavo.plus.analytics.domain.usecases.account.UserProfileEventSender
import com.veltavo.plus.analytics.domain.usecases.account.UserProfileEventUseCase
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseAnalyticsTracker
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseDeepLinkHelper
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseEventTracker
import com.veltavo.plus.analytics.domain.usecases.click.ClickEventTracker
import com.veltavo.plus.analytics.domain.usecases.click.ClickPayloadFactory
import com.veltavo.plus.analytics.domain.usecases.click.InteractionEventTracker
import com.veltavo.plus.analytics.domain.usecases.click.PlayerClickTrackerImpl
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorEventTracker
import com.veltavo.plus.analytics.domain.usecases.form.FormEventTracker
import com.veltavo.plus.analytics.domain.usecases.form.FormPayloadFactory
import com.veltavo.plus.analytics.domain.usecases.form.FormPayloadMapper
import com.veltavo.plus.analytics.domain.usecases.geoblock.GeoblockEventTracker
import com.veltavo.plus.analytics.domain.usecases.impressions.ImpressionEventTracker
import com.veltavo.plus.analytics.domain.usecases.purchases.PurchaseAnalyticsTracker
import com.veltavo.plus.analytics.domain.usecases.search.SearchAnalyticsTracker
import com.veltavo.plus.analytics.domain.usecases.startTime.StartTimeTracker
import com.veltavo.plus.analytics.domain.usecases.state.StateEventRecorder
import com.veltavo.plus.analytics.domain.usecases.state.StateEventUseCase
import com.veltavo.plus.analytics.mappers.AnalyticsValueMapper
import com.veltavo.plus.analytics.plugins.StateEventAnalyticsPlugin
import com.veltavo.plus.analytics.repositories.AnalyticsEventSaver
import com.veltavo.plus.analytics.repositories.AnalyticsHook
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.AppStartTimeMapper
import com.veltavo.plus.analytics.repositories.EventFlusher
import com.veltavo.plus.analytics.repositories.ScreenTracker
import com.veltavo.plus.analytics.repositories.TerritoryQueryParams
import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.analytics.services.PropertyTracker
import com.veltavo.plus.config.CastConfigProvider
import com.veltavo.plus.gi.common.GiMarker
import com.veltavo.plus.infrastructure.deeplink.DeepLinkActionHandler
import com.veltavo.plus.network.NetworkTracker
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import com.veltavo.android.events.cache.DiskCache
import com.veltavo.android.events.reachability.ReachabilityService
import com.veltavo.plus.advertising.infrastructure.AdvertisingIdObserverImpl
import com.veltavo.plus.analytics.adapter.GeoblockAnalyticsAdapter
import com.veltavo.plus.analytics.adapter.PipAnalyticsAdapter
import com.veltavo.plus.analytics.data.DefaultAnalyticsSourceProvider
import com.veltavo.plus.analytics.domain.usecases.account.DefaultAccountEventUseCase
import com.veltavo.plus.analytics.domain.usecases.account.DefaultAuthenticationEventUseCase
import com.veltavo.plus.analytics.domain.usecases.account.DefaultUserProfileEventUseCase
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseEventSender
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorTracker
import com.veltavo.plus.analytics.domain.usecases.form.FormEventTracker2
import com.veltavo.plus.analytics.domain.usecases.geoblock.GeoBlockEventUseCase
import com.veltavo.plus.analytics.domain.usecases.startTime.AppStartTimeUseCaseImpl
import com.veltavo.plus.analytics.repositories.AnalyticsEventRepository
import com.veltavo.plus.analytics.repositories.AnalyticsScreenInfoRepository
import com.veltavo.plus.analytics.repositories.AppStartTimeTracker
import com.veltavo.plus.analytics.repositories.GeoBlockSyncer
import com.veltavo.plus.analytics.repositories.StatePayloadRepository
import com.veltavo.plus.analytics.services.DiscoveryEventTrackerImpl
import com.veltavo.plus.analytics.services.NewRelicTracker
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.common.config.extensions.toEventManagerConfig
import com.veltavo.plus.events.session.infrastructure.SessionManager2
import kotlinx.coroutines.MainScope
import org.koin.android.ext.koin.androidContext

/**
 * Registers the networking, event-tracking and analytics definitions in the given Koin module,
 * each bound to the root scope without a qualifier.
 */
class AppModuleDefinition : Function1<Module, Unit> {
    /**
     * The shared instance lets module setup use this definition without creating a new object each
     * time.
     */
    companion object {
        val instance = AppModuleDefinition()
    }

    /**
     * Because the class is a Function1, a call such as instance(module) runs the same registration
     * as defineDependencies.
     */
    override fun invoke(module: Module) {
        defineDependencies(module)
    }

    /**
     * Each lambda runs lazily, so the order of these registrations does not decide construction
     * order. Only the single or factory choice decides whether consumers share an instance.
     */
    fun defineDependencies(module: Module): Unit {
        // The three get() calls take their types from NetworkTracker's constructor parameters. One
        // shared tracker is built on first use.
        module.single<NetworkTracker> { NetworkTracker(get(), get(), get()) }
        // Named definition objects such as ConnectivityManagerFactory hold the construction code.
        // As a single, every consumer receives the same ConnectivityManager.
        module.single<ConnectivityManager>(definition = ConnectivityManagerFactory)
        module.single<AdvertisingEventSource> { AdvertisingIdObserverImpl(context = get()) }
        module.single<ClientAttributes>(definition = ClientAttributesFactory)
        module.single<ProductAttributes>(definition = ProductAttributesFactory)
        module.single<IHttpService>(definition = HttpServiceFactory)
        module.single<OkHttpClient>(definition = OkHttpClientFactory)
        // As factories, these two give each requester a new plugin factory and config provider
        // rather than a shared one.
        module.factory<EventStreamCastPluginFactory>(definition = EventStreamCastFactory)
        module.factory<CastConfigProvider>(definition = ConfigFactory)
        module.single<BrowseDeepLinkHelper> { BrowseDeepLinkHelper(eventsQueryParams = get()) }
        module.single<DeepLinkActionHandler> { DeepLinkActionHandler() }
        // The fourteen get() calls are each resolved by parameter type. Because this is a factory,
        // every injection builds a new composite and resolves all fourteen dependencies again.
        module.factory<CompositeAnalyticsTracker> { CompositeAnalyticsTracker(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // GiMarker is served by asking for CompositeAnalyticsTracker. Since that is a factory too,
        // each GiMarker request yields its own new composite rather than a shared one.
        module.factory<GiMarker> { get<CompositeAnalyticsTracker>() }
        module.factory<BrowseEventTracker> { BrowseEventSender(get(), get()) }
        module.factory<StartTimeTracker> { AppStartTimeUseCaseImpl(get()) }
        module.factory<BrowseAnalyticsTracker> { BrowseAnalyticsTracker(get(), get(), get(), get()) }
        // MainScope() is called inside the lambda, so each plugin instance gets its own new scope,
        // which uses the main dispatcher and a SupervisorJob.
        module.factory<StateEventAnalyticsPlugin> { StateEventAnalyticsPlugin(get(), MainScope(), get()) }
        // Several interfaces here are bound to implementations with different names, so consumers
        // ask for the interface type and receive the class named in the lambda.
        module.factory<AccountEventTracker> { DefaultAccountEventUseCase(get(), get(), get()) }
        module.factory<FormPayloadMapper> { FormPayloadMapper(get()) }
        module.factory<FormEventTracker> { FormEventTracker2(get(), get(), get(), get()) }
        module.factory<AuthenticationEventTracker> { DefaultAuthenticationEventUseCase(get(), get()) }
        module.factory<PlayerClickTrackerImpl> { PlayerClickTrackerImpl(get(), get(), get()) }
        module.factory<UserProfileEventSender> { UserProfileEventSender(get(), get()) }
        module.factory<UserProfileEventUseCase> { DefaultUserProfileEventUseCase(get()) }
        module.factory<ErrorEventTracker> { ErrorTracker(get(), get()) }
        // These use-case and payload factories are built by separate definition objects and
        // recreated on every request.
        module.factory<ClickPayloadFactory>(definition = ClickPayloadFactoryFactory)
        module.factory<FormPayloadFactory>(definition = FormPayloadFactoryFactory)
        module.factory<AccountPayloadFactory>(definition = AccountPayloadFactoryFactory)
        module.factory<ClickEventTracker>(definition = ClickTrackingUseCaseFactory)
        module.factory<InteractionEventTracker>(definition = ClickDispatchUseCaseFactory)
        module.factory<ImpressionEventTracker>(definition = ImpressionUseCaseFactory)
        module.factory<PurchaseAnalyticsTracker>(definition = PurchaseUseCaseFactory)
        module.factory<SearchAnalyticsTracker>(definition = SearchUseCaseFactory)
        module.factory<GeoblockEventTracker> { GeoBlockEventUseCase(get()) }
        module.factory<StateEventUseCase> { StateEventUseCase(get()) }
        module.factory<StateEventRecorder> { StateEventRecorder(get()) }
        // The screen-info, event and start-time repositories are singles, so any state they keep
        // is shared by every tracker that injects them.
        module.single<ScreenTracker> { AnalyticsScreenInfoRepository(get(), get()) }
        module.single<AnalyticsTracker> { AnalyticsEventRepository(get()) }
        module.single<AnalyticsEventSaver> { AppStartTimeTracker(get(), get(), get()) }
        // DefaultAnalyticsSourceProvider, AppStartTimeMapper and TerritoryQueryParams take no
        // arguments, and a new instance is created on each request.
        module.factory<AnalyticsSourceProvider> { DefaultAnalyticsSourceProvider() }
        // GeoBlockSyncer serves the EventFlusher type and gets its four dependencies by type on
        // each resolution.
        module.factory<EventFlusher> { GeoBlockSyncer(get(), get(), get(), get()) }
        module.factory<AnalyticsHook> { StatePayloadRepository(get(), get()) }
        module.factory<AppStartTimeMapper> { AppStartTimeMapper() }
        module.factory<TerritoryQueryParams> { TerritoryQueryParams() }
        // The two adapters are factories, so each consumer gets its own instance, built over
        // whatever its two dependencies resolve to.
        module.factory<AnalyticsEventSender> { GeoblockAnalyticsAdapter(get(), get()) }
        module.factory<AnalyticsEventAdapter> { PipAnalyticsAdapter(get(), get()) }
        // AnalyticsService is a single, so every caller shares one DiscoveryEventTrackerImpl.
        module.single<AnalyticsService> { DiscoveryEventTrackerImpl(get(), get(), get(), get(), get()) }
        // The first constructor argument is always null. The config is read from ConfigCacheImpl's
        // eventsConfig once, when this single is first built, and passes null if eventsConfig is
        // null; later changes to the cached config do not reach the built manager. ConfigCacheImpl
        // and SessionManager2 are requested by concrete type. ReachabilityService and DiskCache
        // are built here from the Android context instead of resolved, so this manager holds its
        // own copies. androidContext() throws if Koin was started without an Android context.
        module.single<DiscoveryEventManager> { DiscoveryEventManager(null, get<ConfigCacheImpl>().eventsConfig?.toEventManagerConfig(), get(), get(), get(), get<SessionManager2>(), androidContext(), ReachabilityService(androidContext()), DiskCache(androidContext())) }
        // PropertyTracker is bound to a NewRelicTracker with no injected dependencies, shared as a
        // single.
        module.single<PropertyTracker> { NewRelicTracker() }
        // ScreenLoadTimer and AnalyticsValueMapper come from their definition objects, with a new
        // instance for each request.
        module.factory<ScreenLoadTimer>(definition = ScreenLoadTimerFactory)
        module.factory<AnalyticsValueMapper>(definition = AnalyticsMapperFactory)
    }
}

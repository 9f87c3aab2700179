/*
 * Wires app-provided template, navigation, analytics, login callback, error view and video plugin
 * setup into the LunaLauncher passed in. initialize runs the one-time feature registration under a
 * lock, while video plugins are registered separately, when subscribeToSdkEvents sees an app-state
 * emission. registerVideoPlugins builds the ad click, ad tech and Mux plugin factories on demand
 * and adds the injected cast and player plugins. It then attaches progress reporting and a cast
 * meta publisher. The plugin manager's own isInitialized flag, not the initialized field, keeps
 * that second path from running twice.
 */
package com.veltavo.plus

import android.content.Context
import com.veltavo.ads.click.DiscoveryAdClickPluginConfig
import com.veltavo.ads.click.AdClickPluginFactory
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.eventstreamcast.EventStreamCastPluginFactory
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.NavigationFeature
import com.veltavo.luna.features.NavigationItems
import com.veltavo.luna.plugins.player.PlayerPlugin
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.luna.templateengine.TemplateEngineFactories
import com.veltavo.mux.plugin.MuxPluginFactory
import com.veltavo.plus.adtech.AdTechFactory
import com.veltavo.plus.adtech.AdTechSessionListener
import com.veltavo.plus.adtech.state.AdTechState
import com.veltavo.plus.adtech.state.AdTechStateStore
import com.veltavo.plus.advertising.infrastructure.AdvertisingEventSource
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseAnalyticsTracker
import com.veltavo.plus.analytics.plugins.StateEventAnalyticsPlugin
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.common.config.domain.ConfigRefresher
import com.veltavo.plus.config.CastConfigProvider
import com.veltavo.plus.config.MuxConfigFactory
import com.veltavo.plus.presentation.PageFactoryHolder
import com.veltavo.plus.presentation.PurchaseInfoProvider
import com.veltavo.plus.presentation.TemplateItemsProvider
import com.veltavo.plus.presentation.TemplateListProvider
import com.veltavo.plus.presentation.factories.ErrorViewFactory
import com.veltavo.plus.utils.PlusNavigationPolicy
import com.veltavo.adtech.integrations.luna.SessionState
import com.veltavo.videoplayer.common.plugin.Plugin
import timber.log.Timber

/**
 * Registers the app's component factories, navigation, analytics handlers, callbacks
 * and video plugins with the LunaSDK.
 *
 * [initialize] runs the setup once; later calls do nothing.
 */
class LunaSdkInitializer(
    private val lunaSDK: LunaLauncher,
    private val context: Context,
    private val componentFactoriesProvider: TemplateListProvider,
    private val navigationFactoriesProvider: TemplateItemsProvider,
    private val pageFactoriesProvider: PageFactoryHolder,
    private val callbackHandler: LoginFeature.AuthCallbackHandler,
    private val adTechSdkFactory: AdTechFactory,
    private val advertisingIdObserver: AdvertisingEventSource,
    private val configCache: ConfigCacheImpl,
    loadConfigUseCase: ConfigRefresher,
    private val iapConfigProvider: PurchaseInfoProvider,
    private val clientAttributes: ClientAttributes,
    private val productAttributes: ProductAttributes,
    private val muxConfigProvider: MuxConfigFactory,
    private val eventStreamCastPluginFactory: EventStreamCastPluginFactory,
    private val browseEventHandler: BrowseAnalyticsTracker,
    private val stateEventHandler: StateEventAnalyticsPlugin,
    private val dplusPageErrorViewFactory: ErrorViewFactory,
    private val playerPlugin: PlayerPlugin<Any>,
    private val adTechMetaPublisherRegister: AdTechSessionListener,
    private val sessionMetadataReducer: AdTechStateStore<SessionState, AdTechState>
) {
    /**
     * Guarded only by the synchronized initialize; the register methods are public and can still
     * be called directly, which bypasses this flag.
     */
    private var initialized = false

    /**
     * Initializes the LunaSDK with all necessary configurations and factories.
     * This method is idempotent and thread-safe.
     */
    @Synchronized
    fun initialize() {
        if (initialized) {
            return
        }
        // Feature registration happens before the flag is set and purchase and feature-flag setup
        // after it, so if one of the last two calls throws, a later call returns early without
        // retrying them.
        registerComponentFactories()
        registerFeaturePlugins()
        registerAnalyticsHandlers()
        registerCallbackHandler()
        registerPageErrorView()
        initialized = true
        lunaSDK.purchaseFeature.initialize(iapConfigProvider.purchaseInfo)
        lunaSDK.userFeature.featureFlags.isEnabled = true
    }

    fun registerCallbackHandler() {
        // Hands the injected callback handler to the SDK inside a LoginFeature.Config, given to
        // the playback feature's initialize.
        lunaSDK.playbackFeature.initialize(
            LoginFeature.Config(
                callbackHandler = callbackHandler
            )
        )
    }

    fun registerPageErrorView() {
        lunaSDK.navigationFeature.contentState = dplusPageErrorViewFactory
    }

    fun registerComponentFactories() {
        // Page and component factories come from the injected providers; SELECTED_COMPONENTS is
        // the refresh strategy the template engine applies when pages refresh.
        val templateEngineConfig = TemplateEngine.Config(
            templateEngineFactories = TemplateEngineFactories(
                pageFactories = pageFactoriesProvider.pageFactories,
                componentFactories = componentFactoriesProvider.templates
            ),
            pageRefreshStrategy = TemplateEngine.RefreshStrategy.SELECTED_COMPONENTS
        )

        lunaSDK.templateEngine.initialize(
            config = templateEngineConfig
        )
    }

    fun subscribeToSdkEvents() {
        // Every app-state emission calls registerVideoPlugins, which returns at once when the
        // plugin manager reports initialized; stream errors are only logged, with no retry.
        lunaSDK.observeAppState().subscribe(
            {
                registerVideoPlugins()
            },
            {
                Timber.e(it)
            }
        )
    }

    private fun registerVideoPlugins() {
        // The release call sits inside this check, so it runs only on calls that find the plugin
        // manager not yet initialized.
        if (!lunaSDK.videoPluginsManager.isInitialized) {
            lunaSDK.videoPluginsManager.run {
                // Factories are resolved on each registration: three are built by the create
                // methods here and two are injected instances, listed in that order.
                registerPlugins(
                    pluginFactoriesList = listOf(
                        createAdClickPlugin(),
                        createAdTechPlugin(),
                        createMuxPlugin(),
                        eventStreamCastPluginFactory,
                        playerPlugin
                    )
                )
                attachProgressReporting()
                // The single meta publisher combines the advertising id source with the client and
                // product attributes given to this class.
                subscribeMetaPublishers(
                    metaPublishers = listOf(
                        CastConfigProvider(
                            advertisingIdObserver = advertisingIdObserver,
                            clientAttributes = clientAttributes,
                            productAttributes = productAttributes
                        )
                    )
                )
            }
            adTechMetaPublisherRegister.release()
        }
    }

    fun registerFeaturePlugins() {
        lunaSDK.sessionFeature.applyConfig(
            config = NavigationFeature.Config(
                navigationFactories = NavigationItems(navigationFactoriesProvider.items)
            )
        )
        // Navigation callbacks are set after the config is applied and are built from the
        // constructor's context.
        lunaSDK.sessionFeature.navBarCallbacks = PlusNavigationPolicy(context)
    }

    fun registerAnalyticsHandlers() {
        // Both handlers are passed together in one list, browse first, then state.
        lunaSDK.analyticsTracker.initialize(
            config = listOf(
                browseEventHandler,
                stateEventHandler
            )
        )
    }

    /**
     * Colour resource ids, not colour values, are passed for the external page toolbar and
     * navigation bar.
     */
    fun createAdClickPlugin(): AdClickPluginFactory {
        return AdClickPluginFactory(
            config = DiscoveryAdClickPluginConfig(
                externalPageToolbarColor = R.color.colorStartGradient,
                externalPageNavigationBarColor = R.color.colorEndGradient
            )
        )
    }

    /**
     * The Mux player config is created anew from the provider on each call.
     */
    fun createMuxPlugin(): MuxPluginFactory {
        return MuxPluginFactory(
            context = context,
            config = muxConfigProvider.createMuxPlayerConfig()
        )
    }

    /**
     * Creates a new ad tech session per call and returns only its plugin; the user id is the realm
     * app name lowercased, so null realm args give an empty id and DPLUS_US becomes dplus_us.
     */
    fun createAdTechPlugin(): Plugin.PluginFactory<*, *> {
        return adTechSdkFactory.createSession(
            context = context,
            configCache = configCache,
            userId = lunaSDK.getRealmArgs()?.appName.orEmpty().lowercase(),
            sessionMetadataStateFlow = sessionMetadataReducer.state
        ).plugin
    }
}

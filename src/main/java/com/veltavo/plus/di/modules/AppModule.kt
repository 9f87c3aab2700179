/*
 * Declares the app's root Koin module, which tells the container how to build core services such
 * as SDK set-up, session config, ad state, error views, preferences and use cases. Each `single`
 * is built on first request and then shared for the container's life. Each `factory` is built anew
 * on every request. The `get()` calls resolve constructor arguments by type from this or other
 * loaded modules, so a missing definition fails only when the dependent object is first built. The
 * `@file:JvmName` and `@get:JvmName` annotations give Java callers a fixed class and getter name.
 */
@file:JvmName("AppModule")

package com.veltavo.plus.di.modules

import android.content.Context
import com.veltavo.adtech.integrations.luna.SessionState
import com.veltavo.luna.LunaLauncher
import com.veltavo.newCommons.isFireOs
import com.veltavo.newCommons.system.DeviceInfo
import com.veltavo.plus.LunaSdkInitializer
import com.veltavo.plus.SessionConfigManager
import com.veltavo.plus.adtech.AdTechFactory
import com.veltavo.plus.adtech.state.AdStateStoreImpl
import com.veltavo.plus.adtech.state.AdTechState
import com.veltavo.plus.adtech.state.AdTechStateStore
import com.veltavo.plus.analytics.domain.usecases.account.DefaultUserProfileEventUseCase
import com.veltavo.plus.common.strictmode.StrictModePolicy
import com.veltavo.plus.config.MuxConfigFactory
import com.veltavo.plus.data.DataPrefs
import com.veltavo.plus.data.DataStoreProvider
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.deeplink.DeepLinker
import com.veltavo.plus.di.qualifiers.NavigateToAccountQualifiers.navigateToAccountEventQualifier
import com.veltavo.plus.domain.usecases.ContinueWatchingUseCase
import com.veltavo.plus.domain.usecases.GetChannelCollectionUseCase
import com.veltavo.plus.infrastructure.date.api.DateFormats
import com.veltavo.plus.infrastructure.mappers.PlatformMapper
import com.veltavo.plus.presentation.WatchNextDataRefreshHandler
import com.veltavo.plus.presentation.activities.ConfigurationChangeListener
import com.veltavo.plus.presentation.activities.NoNetworkLifecycleCallbacks
import com.veltavo.plus.presentation.factories.ErrorViewFactory
import com.veltavo.plus.presentation.providers.FeatureFlag
import com.veltavo.plus.presentation.utils.DateFormatProvider
import com.veltavo.plus.presentation.utils.LoadingHelper
import com.veltavo.plus.ui.BrowseFeatureProvider
import com.veltavo.plus.ui.RecommendationWorkScheduler
import com.veltavo.plus.ui.components.utils.helpers.ErrorViewHelper
import com.veltavo.plus.ui.delegate.HomeContentLoader
import com.veltavo.plus.ui.recommendation.RecommendationFilter
import com.veltavo.plus.ui.recommendation.WatchNextCheckerImpl
import com.veltavo.plus.utils.BuildInfo
import com.veltavo.utils.AppSettings
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/*
    ----------------- Root Level module -----------------
    This module oversees the construction of the root level components of the application.
 */
@get:JvmName("getModule")
val rootLevelModule = module {

    single { DeviceInfo() }

    single { LunaLauncher() }

    /*Deeplinks*/
    single { DeepLinker(deepLinkParsers = get()) }
    single { WatchNextDataRefreshHandler(context = get(), workManagerHelper = get()) }
    /*StrictMode*/
    single { StrictModePolicy() }
    // Needs many definitions to resolve. If any of them is absent, the error appears only when
    // this initializer is first requested, not when the module loads.
    single { LunaSdkInitializer(
        lunaSDK = get(),
        context = get(),
        componentFactoriesProvider = get(),
        navigationFactoriesProvider = get(),
        pageFactoriesProvider = get(),
        callbackHandler = get(),
        adTechSdkFactory = get(),
        advertisingIdObserver = get(),
        configCache = get(),
        loadConfigUseCase = get(),
        iapConfigProvider = get(),
        clientAttributes = get(),
        productAttributes = get(),
        muxConfigProvider = get(),
        eventStreamCastPluginFactory = get(),
        browseEventHandler = get(),
        stateEventHandler = get(),
        dplusPageErrorViewFactory = get(),
        playerPlugin = get(),
        adTechMetaPublisherRegister = get(),
        sessionMetadataReducer = get()
    ) }

    single { AdTechFactory(get()) }

    single { NoNetworkLifecycleCallbacks(get(), get()) }

    single { MuxConfigFactory(get(), get()) }

    // Registered by `SharedPreferences` type, so any `get()` asking for that type receives this
    // one private preferences file.
    single { androidContext().getSharedPreferences("dtc_shared_preferences", Context.MODE_PRIVATE) }

    single { DataStoreProvider(get()) }

    // Built eagerly at container start, and `apply` hands `AppSettings.INSTANCE` the application
    // context before returning it. Code that reads the global instance directly therefore finds
    // the context already set, even if nothing asked Koin for it first.
    single(createdAtStart = true) { AppSettings.INSTANCE.apply { setContext(androidContext()) } }

    single { DefaultUserProfileEventUseCase(get()) }

    // The client id SessionConfigManager hands to the Luna SDK: the one the local config names.
    single { get<ConfigProvider>().config.clientId }

    single {
        // The `clientId = get()` argument is filled by the client id definition above it, resolved
        // by type.
        SessionConfigManager(
            context = get(),
            lunaSDK = get(),
            lunaSdkFeatureInitializer = get(),
            configCache = get(),
            clientId = get(),
            asyncCollectionsUseCase = get(),
            clientPlatformMapper = get(),
            loadConfigUseCase = get(),
            dispatcherProvider = get()
        )
    }

    single { ErrorViewHelper(get(), get()) }

    single { ErrorViewFactory(get()) }

    /*Activities*/
    factory { ConfigurationChangeListener(analyticsTracker = get()) }

    single { GetChannelCollectionUseCase(get()) }
    /*Domain*/
    single { ContinueWatchingUseCase(get()) }
    /*Delegates*/
    factory { HomeContentLoader(get(), get(), get(), get()) }

    single { DataPrefs(get(), get()) }
    single { RecommendationWorkScheduler(get()) }

    single { BuildInfo() }

    single { LoadingHelper(lunaSDK = get(), navigationFeature = get(), deepLinker = get()) }

    // Declared as a `factory`, so `isFireOs()` is evaluated against the application context on
    // every resolution rather than once.
    factory { PlatformMapper(isAndroid = androidContext().isFireOs()) }
    // Bound to the `FeatureFlag` interface, so consumers asking for `FeatureFlag` get a new
    // `BrowseFeatureProvider`. Asking for the concrete class itself does not match this
    // definition.
    factory<FeatureFlag> { BrowseFeatureProvider(context = get()) }
    factory<DateFormats> { DateFormatProvider(get(), get()) }
    factory<RecommendationFilter> { WatchNextCheckerImpl() }
    // The key is the `AdTechStateStore` class. Koin does not include the type arguments in that
    // key, so a second store binding under the same class would need a qualifier.
    single<AdTechStateStore<SessionState, AdTechState>> { AdStateStoreImpl(get()) }
    // The qualifier keeps this `MutableStateFlow<Boolean>` apart from other flows of the same
    // type. It starts at `false`, and being a `single`, every holder reads and writes the same
    // flow.
    single(navigateToAccountEventQualifier) { MutableStateFlow(false) }
}

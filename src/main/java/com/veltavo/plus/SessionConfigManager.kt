/*
 * Drives session start-up against the Luna SDK. startSession loads remote config and applies its
 * template engine settings, and initializeLunaSdk subscribes to SDK events and sets the ready
 * flag. Three more methods build realm or brand launch arguments for SDK initialization. Each of
 * those three first calls LunaSdkInitializer.initialize, which does nothing after its first run,
 * so feature registration is in place before any session is set up. Config load errors pass
 * through, except that a 404 client error is turned into a ComponentError.
 */
package com.veltavo.plus

import android.content.Context
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.luna.core.models.domain.InitialisationResult
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.newCommons.getPlatformType
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.common.config.domain.ConfigRefresher
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.domain.usecases.featureflags.AsyncCollectionsFlag
import com.veltavo.plus.infrastructure.mappers.PlatformMapper
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.splash.data.luna.models.LunaInitParams
import com.veltavo.plus.splash.data.luna.models.LunaRealmInitialisation
import com.veltavo.plus.ui.components.models.ComponentError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

/**
 * Loads the app configuration and sets up Luna SDK sessions.
 */
class SessionConfigManager(
    private val context: Context,
    private val lunaSDK: LunaLauncher,
    private val lunaSdkFeatureInitializer: LunaSdkInitializer,
    private val configCache: ConfigCacheImpl,
    private val clientId: String = "YOUR_CLIENT_ID",
    private val asyncCollectionsUseCase: AsyncCollectionsFlag,
    private val clientPlatformMapper: PlatformMapper,
    private val loadConfigUseCase: ConfigRefresher,
    private val dispatcherProvider: CoroutineDispatchers
) {

    /**
     * Set only by initializeLunaSdk, after subscribeToSdkEvents has returned; nothing resets it to
     * false.
     */
    private var ready = false

    /**
     * Loads the configuration, then applies the template engine settings from it.
     */
    fun startSession(): Completable {
        // defer waits until subscription to start the config load; the loaded config value is
        // dropped, and pagination settings are read afterwards from the config cache.
        return Single.defer { loadConfigSingle() }
            .onErrorResumeNext { handleConfigError(it) }
            .ignoreElement()
            .andThen(Completable.fromCallable {
                // Runs only if the config load succeeded; an error skips it and reaches the
                // subscriber.
                applyPaginationConfig()
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Subscribes the feature initializer to SDK events and marks the session as ready.
     */
    fun initializeLunaSdk(): Completable {
        // Both actions run in sequence on the io scheduler, so ready becomes true only if
        // subscribeToSdkEvents does not throw.
        return Completable.fromAction { lunaSdkFeatureInitializer.subscribeToSdkEvents() }
            .andThen(Completable.fromAction { ready = true })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Configures the session with specific parameters.
     */
    fun configureSession(
        realm: String,
        url: String,
        product: String,
        config: String
    ): Completable {
        // Ensure base SDK initialization is settled before session setup
        lunaSdkFeatureInitializer.initialize()
        
        // appName and the version are fixed here, and the brand id is passed as an empty string,
        // unlike the LunaRealmInitialisation variant.
        val launchArgs = LunaLauncher.LaunchArgs.Realm(
            url = url,
            realm = realm,
            configName = config,
            clientId = clientId,
            appName = "dplus_us",
            appVersionName = "17.0.1", 
            product = product,
            osName = clientPlatformMapper.mapPlatform(context.getPlatformType()),
            brandId = ""
        )
        // The initialize call above runs as soon as configureSession is called, not when the
        // returned Completable is subscribed.
        return lunaSDK.initialize(launchArgs)
    }

    /**
     * Sets up a session using LunaInitParams (Suspend).
     */
    suspend fun loadSplashSession(params: LunaInitParams): Result<InitialisationResult> {
        // Ensure base SDK initialization is settled
        lunaSdkFeatureInitializer.initialize()

        // Brand launch args carry no url or realm; the app name is fixed, while the version and
        // territory hint come from params.
        val launchArgs = LunaLauncher.LaunchArgs.Brand(
            brand = params.brand,
            configName = params.config,
            clientId = clientId,
            appName = "dplus_us",
            appVersionName = params.appVersionName,
            product = params.product,
            osName = clientPlatformMapper.mapPlatform(context.getPlatformType()),
            homeTerritoryHint = params.homeTerritoryHint
        )
        return lunaSDK.setupSession(launchArgs)
    }

    /**
     * Sets up a session using LunaRealmInitialisation (Suspend).
     */
    suspend fun sendSessionUpdate(realmInit: LunaRealmInitialisation) {
        // Ensure base SDK initialization is settled
        lunaSdkFeatureInitializer.initialize()

        // Unlike configureSession, every value except the client id and OS name comes from
        // realmInit, including the UAT flag.
        val launchArgs = LunaLauncher.LaunchArgs.Realm(
            url = realmInit.url,
            realm = realmInit.realm,
            configName = realmInit.config,
            clientId = clientId,
            appName = realmInit.appName,
            appVersionName = realmInit.appVersionName,
            product = realmInit.product,
            osName = clientPlatformMapper.mapPlatform(context.getPlatformType()),
            brandId = realmInit.brandId,
            homeTerritoryHint = realmInit.homeTerritoryHint,
            isUat = realmInit.uat
        )
        // await suspends until the SDK's Completable completes and rethrows its error, so a failed
        // initialization surfaces as an exception here.
        lunaSDK.initialize(launchArgs).await()
    }

    fun isReady() = ready

    /**
     * getOrThrow turns a failed Result into an exception, which rxSingle passes on as the Single's
     * error.
     */
    private fun loadConfigSingle(): Single<Config> {
        return rxSingle(dispatcherProvider.io) { loadConfigUseCase.fetchConfig().getOrThrow() }
    }

    private fun handleConfigError(error: Throwable): Single<Config> {
        return Single.error(error.mapNotFoundError())
    }

    /**
     * A LunaClientError with status 404 becomes a new ComponentError; a 500 client error or any
     * other throwable is returned unchanged.
     */
    fun Throwable.mapNotFoundError(): Throwable {
        return if (this is LunaError.LunaClientError && this.httpStatusCode == 404) {
            ComponentError()
        } else this
    }

    fun applyPaginationConfig() {
        // The async collections flag is applied before pagination, whatever the config cache
        // holds.
        lunaSDK.templateEngine.setAsyncCollections(asyncCollectionsUseCase())
        
        // The gated value is looked up for the same version string used in configureSession; for
        // example, with no features config cached, the chain yields null.
        val paginationConfig = configCache.featuresConfig
            ?.pageItemsPagination
            ?.getGatedValue("17.0.1")
            ?.let { data ->
                TemplateEngine.PageItemsPaginationConfig(
                    itemsSize = data.itemsSize,
                    paginationOffsetFromBottom = data.paginationOffsetFromBottom
                )
            }
        // A null result is still assigned, replacing any earlier pagination config with null.
        lunaSDK.templateEngine.paginationConfig = paginationConfig
    }

    companion object

}

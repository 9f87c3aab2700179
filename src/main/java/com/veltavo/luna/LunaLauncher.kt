package com.veltavo.luna

import com.veltavo.luna.domain.usecases.login.GetTokenUseCase
import android.content.Context
import android.content.Intent
import com.veltavo.luna.core.models.domain.InitialisationResult
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.state.StateSubject
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.domain.usecases.SessionInitUseCase
import com.veltavo.luna.features.ArticleFeature
import com.veltavo.luna.features.BootstrapFeature
import com.veltavo.luna.features.ContentFeature
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.LunaConfigurationProvider
import com.veltavo.luna.features.NavigationFeature
import com.veltavo.luna.features.ProfileManager
import com.veltavo.luna.features.UserFeature
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.luna.features.videoplugins.VideoPluginsFeature
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.sonicclient.model.SConfig
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import org.koin.core.component.inject

/**
 * The SDK's entry point for the app: its features, the start of a Sonic session from the launch
 * arguments, and the main host with its tabs, pages and modals.
 */
class LunaLauncher : KoinComponentBase {

    val authFeature: LoginFeature by inject()

    /** The login feature, which also takes the app's auth callback for playback that needs a user. */
    val playbackFeature: LoginFeature get() = authFeature

    val navigationFeature: ContentFeature by inject()

    val itemUpdateFeature: ContentFeature get() = navigationFeature

    val sessionFeature: NavigationFeature by inject()

    val profileFeature: ProfileManager by inject()

    val userFeature: UserFeature by inject()

    internal val purchaseFeature: PurchaseFeature by inject()

    val copyFeature: ArticleFeature by inject()

    val templateEngine: TemplateEngine by inject()

    val analyticsTracker: AnalyticsFeature by inject()

    val videoPluginsManager: VideoPluginsFeature by inject()

    private val sessionInitUseCase: SessionInitUseCase by inject()
    private val bootstrapFeature: BootstrapFeature by inject()
    private val stateSubject: StateSubject by inject()
    private val sonicRepository: SonicRepository by inject()
    private val configurationProvider: LunaConfigurationProvider by inject()
    private val getTokenUseCase: GetTokenUseCase by inject()

    /**
     * Starts a Sonic session for the realm or brand; once it is up, the SDK counts as initialized
     * and every state observer is told, so the user data is fetched again.
     */
    fun initialize(args: LaunchArgs): Completable =
        Completable.fromAction { SdkInitLogger.logInitialisation(args) }
            .andThen(sessionInitUseCase.requestPlayback(args))
            .doOnComplete { stateSubject.signal() }

    /**
     * Starts the session and then reads the bootstrap, which says whether the user must pick a
     * territory first.
     */
    suspend fun setupSession(args: LaunchArgs): Result<InitialisationResult> = runCatching {
        initialize(args).await()
        InitialisationResult(bootstrapFeature.loadBootstrap().getOrThrow().isTerritorySelectionRequired)
    }

    /** True once a session has been started in this process. */
    fun isStateActive(): Boolean = stateSubject.hasValue()

    /** Emits each time a session is started. */
    fun observeAppState(): Observable<Unit> = stateSubject.observe()

    fun getConfigByAlias(alias: String): Single<SConfig> = sonicRepository.getConfigByAlias(alias)

    /** The app config of the current realm, as the Sonic config endpoint serves it. */
    val config2: Single<com.veltavo.plus.config.domain.models.Config> get() = sonicRepository.fetchConfig()

    /** The realm arguments saved from the last session start, or null when none are complete. */
    fun getRealmArgs(): LaunchArgs.Realm? = configurationProvider.buildConfiguration()

    /** The current session's login token (the form events' tracker reads it). */
    fun getSessionToken(): String = getTokenUseCase.getToken()

    /**
     * Opens the main host on the given tab, clearing the task so back leaves the app from there.
     */
    fun launchMain(activityContext: Context, selectedTab: Int = 0) {
        activityContext.startActivity(
            Intent().setClassName(activityContext, MAIN_HOST)
                .putExtra(DEFAULT_TAB_INDEX, selectedTab)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    fun launchActivity(activityContext: Context) = launchMain(activityContext)

    /**
     * What a session is started with: the Sonic realm (and its server) or the brand whose realm
     * is looked up, plus the client's identity sent with every request.
     */
    sealed class LaunchArgs {
        abstract val configName: String
        abstract val clientId: String
        abstract val appName: String
        abstract val appVersionName: String
        abstract val product: String
        abstract val deviceId: String
        abstract val osName: String
        abstract val userAgent: String
        abstract val brandId: String
        abstract val homeTerritoryHint: String
        abstract val isUat: Boolean

        data class Realm(
            val url: String,
            val realm: String,
            override val configName: String,
            override val clientId: String,
            override val appName: String,
            override val appVersionName: String,
            override val product: String,
            override val deviceId: String = "",
            override val osName: String = "",
            override val userAgent: String = "",
            override val brandId: String = "",
            override val homeTerritoryHint: String = "",
            override val isUat: Boolean = false
        ) : LaunchArgs()

        data class Brand(
            val brand: String,
            override val configName: String,
            override val clientId: String,
            override val appName: String,
            override val appVersionName: String,
            override val product: String,
            override val deviceId: String = "",
            override val osName: String = "",
            override val userAgent: String = "",
            override val brandId: String = "",
            override val homeTerritoryHint: String = "",
            override val isUat: Boolean = false
        ) : LaunchArgs()
    }

    /**
     * Marks the activity that starts the SDK itself: LunaSanityChecker does not restart the app
     * for it, and it says whether its fragments need the SDK started.
     */
    interface FeatureFlag {
        fun getAppVersionName(): Boolean = false
    }

    companion object {
        /** The main host, with the side navigation of tabs and the page loader. */
        const val MAIN_HOST = "com.veltavo.luna.presentation.LunaMainActivityBase"
        const val DEFAULT_TAB_INDEX = "DEFAULT_TAB_INDEX"

        fun setDebugMode(enabled: Boolean) = LunaDebugFlags.setEnabled(enabled)
    }
}

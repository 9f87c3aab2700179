/*
 * Drives the splash screen: it picks where the app goes after launch and reports each decision
 * through LiveData and a flow for the screen to observe. startSplashFlow marks the splash as shown
 * and records its start time, then takes one of three paths. Each path ends in either
 * initializeLunaSdk or handleError. After a session starts, checkUserState either sets a target or
 * falls through to onSplashInitializationFinished, which waits for consent, asks whether a paywall
 * applies and then schedules the end of the splash on the countdown timer. splashStartTimeMillis
 * is written by startSplashFlow and read when that end is scheduled, so startSplashFlow has to run
 * first.
 */
package com.veltavo.plus.splash.presentation.viewmodels

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.domain.usecases.pictureinpicture.PipEnterUseCase
import com.veltavo.luna.domain.usecases.pictureinpicture.PipExitUseCase
import com.veltavo.luna.features.purchase.PurchaseState
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.plus.FeatureFlags
import com.veltavo.plus.SessionConfigManager
import com.veltavo.plus.amazondpbundleoffer.domain.usecases.AmazonDpBundleOfferEligibility
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorTracker
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.common.config.domain.usecases.ConfigEnabledUseCase
import com.veltavo.plus.common.config.domain.usecases.ShouldShowPaywallUseCase
import com.veltavo.plus.common.iap.domain.usecases.ObservePurchaseUpdatesUseCase
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.user.domain.usecases.UserBooleanUseCase
import com.veltavo.plus.common.user.domain.usecases.UserCheckUseCase
import com.veltavo.plus.common.user.domain.usecases.UserFlagUseCase
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.domain.usecases.GetProfilesUseCase
import com.veltavo.plus.domain.usecases.SkipOnBoardingUseCase
import com.veltavo.plus.forceupdate.domain.usecases.ForceUpdateUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.legacy.consent.ConsentManager
import com.veltavo.plus.legacy.consent.data.OneTrustConfigDataSource
import com.veltavo.plus.legacyuseronboarding.main.presentation.OnboardingPresentation
import com.veltavo.plus.legacyuseronboarding.main.presentation.OnboardingPresenter
import com.veltavo.plus.legacyuseronboarding.main.presentation.models.LegacyUserOnboardingEvent
import com.veltavo.plus.offlinesupport.domain.models.OfflineState
import com.veltavo.plus.offlinesupport.main.usecases.OfflineContentUseCase
import com.veltavo.plus.pip.domain.main.PipEnabledUseCase
import com.veltavo.plus.presentation.CountdownTimer
import com.veltavo.plus.presentation.NavigationTarget
import com.veltavo.plus.presentation.ScreenState
import com.veltavo.plus.presentation.actions.SheetAction
import com.veltavo.plus.presentation.actions.UiAction
import com.veltavo.plus.presentation.reducers.ToggleStateReducer
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.states.AccountState
import com.veltavo.plus.presentation.states.ToggleState
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.splash.domain.usecases.ShouldShowSplashUseCase
import com.veltavo.plus.splash.domain.usecases.SplashCompleteUseCase
import com.veltavo.plus.splash.domain.usecases.SplashFetchUseCase
import com.veltavo.plus.splash.navigation.api.SplashNavigation
import com.veltavo.plus.splash.presentation.state.ProfileSelectedState
import com.veltavo.plus.splash.router.SplashRouter
import com.veltavo.plus.splash.router.presentation.events.RouterEvent
import com.veltavo.plus.ui.components.models.ComponentError
import com.veltavo.plus.ui.components.utils.ComponentUtils
import com.veltavo.plus.utils.Counter
import com.google.android.gms.security.ProviderInstaller
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The many collaborators are use cases and stores that each answer one launch question; this class
 * only orders them and turns their answers into NavigationTarget values or RouterEvent values.
 */
internal class SplashViewModel2(
    private val lunaSDK: LunaLauncher,
    private val splashScreenTimer: CountdownTimer,
    private val configCache: ConfigCacheImpl,
    private val getProfileUpdatedObservableUseCase: ProfileSelectedState,
    private val lunaSdkInitializer: SessionConfigManager,
    private val getUserProfilesWithPinData: GetProfilesUseCase,
    private val analyticsService: CompositeAnalyticsTracker,
    private val showPaywallUseCase: ShouldShowPaywallUseCase,
    private val skipOnBoardingUseCase: SkipOnBoardingUseCase,
    private val idlingResourcesUtil: Counter,
    private val splashDurationMillis: Long,
    private val isTerritorySelectionRequired: ShouldShowSplashUseCase,
    private val territorySelectionEnabled: () -> Boolean,
    private val resolveContentRegionUseCase: SplashFetchUseCase,
    private val dispatcherProvider: CoroutineDispatchers,
    private val isAmazonOS: Boolean = FeatureFlags.defaultFlag,
    private val frictionlessSubscriptionEnabledUseCase: ConfigEnabledUseCase,
    private val isUserEntitled: UserBooleanUseCase,
    private val observePurchaseStateChanged: ObservePurchaseUpdatesUseCase,
    private val registerPurchase: SplashCompleteUseCase,
    private val userHasInAppPurchase: UserCheckUseCase,
    private val getUserLoginStateUseCase: LunaSessionProvider,
    private val isForceUpdateRequiredUseCase: ForceUpdateUseCase,
    private val accountStateReducer: MviStore<AccountState, UiAction>,
    private val isAmazonDPBundleOfferRedeemable: AmazonDpBundleOfferEligibility,
    private val consentsManager: ConsentManager,
    private val splashNavigationOptions: SplashNavigation,
    private val shouldEnableCourtesyLogin: UserFlagUseCase,
    private val legacyUserOnboardingViewModelDelegate: OnboardingPresenter,
    private val splashRouter: SplashRouter,
    private val oneTrustConfigDataSource: OneTrustConfigDataSource,
    private val isPipEnabled: PipEnabledUseCase,
    private val enablePictureInPicture: PipEnterUseCase,
    private val disablePictureInPicture: PipExitUseCase,
    private val launchModeUseCase: OfflineContentUseCase,
    private val connectivityProvider: ConnectivityProvider,
    private val splashFinishRequestReducer: ToggleStateReducer
) : AnalyticsViewModel(analyticsService = analyticsService), OnboardingPresentation {
    // SingleEventLiveData fields carry one-shot signals, while the plain MutableLiveData fields
    // keep their last value for observers that attach later.
    private val lunaSdkState = SingleEventLiveData<Switch2>()
    // Starts at WatchTarget, and startSplashFlow moves it to ShowTarget before any other work.
    private val splashState = MutableLiveData<NavigationTarget>(NavigationTarget.WatchTarget)
    private val userProfiles = SingleEventLiveData<List<Profile>>()
    private val errorWithState = SingleEventLiveData<Pair<ErrorEvent, NavigationTarget>>()
    private val refreshRequested = SingleEventLiveData<Unit>()
    // Wrapping each RouterEvent in OneShotEvent lets the receiver consume it once, even though the
    // LiveData itself keeps the last value.
    private val navigationEvents = MutableLiveData<OneShotEvent<RouterEvent>>()
    private val providerInstalled = SingleEventLiveData<Boolean>()
    private val providerInstallErrorCode = SingleEventLiveData<Int>()
    // Holds ErrorState until handleError replaces it; it can become null when a failure has no
    // message.
    private val connectionError = MutableLiveData<ScreenState?>(ScreenState.ErrorState)
    // A MutableSharedFlow with default settings keeps no replay, so an emission made while nothing
    // collects splashFinished is lost.
    private val splashFinishedFlow = MutableSharedFlow<Unit>()

    val splashScreenState: LiveData<NavigationTarget>
        get() = splashState

    val userLoginState: LiveData<Switch2>
        get() = lunaSdkState

    val routerEvents: LiveData<OneShotEvent<RouterEvent>>
        get() = navigationEvents

    val profiles: LiveData<List<Profile>>
        get() = userProfiles

    val providerInstallError: LiveData<Int>
        get() = providerInstallErrorCode

    val securityProviderInstalled: LiveData<Boolean>
        get() = providerInstalled

    val errorEvents: LiveData<Pair<ErrorEvent, NavigationTarget>>
        get() = errorWithState

    val connectionErrorState: LiveData<ScreenState?>
        get() = connectionError

    val splashFinished: Flow<Unit>
        get() = splashFinishedFlow

    // Stays 0 until startSplashFlow sets it. A finish scheduled before that would be timed from
    // the epoch.
    private var splashStartTimeMillis = 0L
    // The countdown timer computes the delay from the configured duration, the current clock and
    // the recorded start time. scheduleSplashFinish reads this value once and uses it as its
    // delay.
    private val splashElapsedMillis: Long
        get() =
            splashScreenTimer.remainingMillis(
                splashDurationMillis,
                System.currentTimeMillis(),
                splashStartTimeMillis
            )

    // Feeds the result of the asynchronous security provider install into the two single-event
    // LiveData fields.
    private val providerInstallListener = object : ProviderInstaller.ProviderInstallListener {
        override fun onProviderInstalled() {
            // The guard avoids emitting true a second time when the provider reports success
            // again.
            if(providerInstalled.value != true) providerInstalled.value = true
        }

        override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
            // Only the error code is published. The recovery intent is not used here.
            providerInstallErrorCode.value = errorCode
        }
    }

    // Each step here launches in viewModelScope, so nothing blocks the caller. The idling counter
    // increment is later undone by the reset in checkUserState.
    fun startSplashFlow() {
        splashState.value = NavigationTarget.ShowTarget
        splashStartTimeMillis = System.currentTimeMillis()
        idlingResourcesUtil.increment()
        // Hands onSplashInitializationFinished to the onboarding presenter as a callback, together
        // with this scope.
        legacyUserOnboardingViewModelDelegate.launchAction(::onSplashInitializationFinished, viewModelScope)

        viewModelScope.launch(dispatcherProvider.default) {
            // Turns the finish-request reducer state into splashFinished emissions. Only
            // PlanPending emits; any other state is ignored.
            splashFinishRequestReducer.state.collect { isSplashFinishRequested ->
                if (isSplashFinishRequested == ToggleState.PlanPending) {
                    splashFinishedFlow.emit(Unit)
                }
            }
        }

        viewModelScope.launch(dispatcherProvider.main) {
            // Branch order matters: an active SDK state skips the territory check and the region
            // fetch entirely. With the SDK inactive and territory selection enabled, the territory
            // check runs; otherwise the content region is fetched first.
            when {
                lunaSDK.isStateActive() -> initializeLunaSdk()
                territorySelectionEnabled() -> resolveSplashDestination()
                else -> resolveRegionAndContinue()
            }
        }
    }

    private suspend fun checkPictureInPicture() {
        applyPictureInPictureState()
    }

    private suspend fun applyPictureInPictureState() {
        // A failed lookup gives null, which counts as disabled and leads to exitPip.
        val isEnabled = isPipEnabled.isPipEnabled().getOrNull()
        if (isEnabled == true) enablePictureInPicture.enterPip() else disablePictureInPicture.exitPip()
    }

    // True only when the config source reports its feature enabled and the device is connected;
    // checkUserState uses this to choose SportsTarget.
    private fun isNetworkAvailable() = oneTrustConfigDataSource.isOneTrustEnabled()
            && connectivityProvider.isConnected()

    // Collects profile selections on the main dispatcher and clears the pending refresh signal on
    // each one. The collect suspends for as long as the observable keeps emitting.
    private suspend fun observeProfileUpdates() {
        withContext(dispatcherProvider.main) {
            getProfileUpdatedObservableUseCase
                .profileSelected
                .asFlow()
                .collect {
                    refreshRequested.clear()
                }
        }
    }

    // Only Completed and FailedToPurchase end the splash with Finish; every other purchase state
    // is ignored.
    private fun observePurchaseState() {
        viewModelScope.launch(dispatcherProvider.main) {
            observePurchaseStateChanged.execute().collect {
                when (it) {
                    is PurchaseState.Completed,
                    is PurchaseState.FailedToPurchase -> {
                        navigationEvents.value = OneShotEvent(RouterEvent.Finish)
                    }
                    else -> Unit
                }
            }
        }
    }

    // Retry and refresh both rerun the same post-initialization decision; neither restarts the
    // session.
    fun onRetry() {
        onSplashInitializationFinished()
    }

    fun onRefresh() {
        onSplashInitializationFinished()
    }

    // Runs after the session is ready. A required force update wins over the network check, and
    // only when neither applies does the flow continue to the paywall and onboarding decision.
    private fun checkUserState() {
        // Balances the idling resource increment from startSplashFlow
        idlingResourcesUtil.reset()
        viewModelScope.launch(dispatcherProvider.main) {
            when {
                isForceUpdateRequiredUseCase.execute() -> {
                    splashState.value = NavigationTarget.ProfileTarget
                }
                isNetworkAvailable() -> {
                    splashState.value = NavigationTarget.SportsTarget
                }
                else -> {
                    onSplashInitializationFinished()
                }
            }
        }
    }

    private fun onSplashInitializationFinished() {
        viewModelScope.launch(dispatcherProvider.main) {
            // Consent is awaited only when online, so an offline launch does not wait on a consent
            // update.
            if (connectivityProvider.isConnected()) consentsManager.awaitConsentUpdate()
            // Any exception while resolving the paywall is logged and treated as false, so the
            // splash still ends normally.
            val showPaywall = try {
                val showPaywallPromise = showPaywallUseCase.shouldShowPaywall()
                showPaywallPromise.await()
            } catch (e: Exception) {
                Timber.e(e)
                false
            }
            val shouldShowOnboarding = legacyUserOnboardingViewModelDelegate.shouldShowOnboarding()
            // When onboarding is to be shown, this coroutine emits nothing and leaves the next
            // step to the onboarding presenter.
            if (!shouldShowOnboarding) {
                if (showPaywall) {
                    navigationEvents.value = OneShotEvent(RouterEvent.Paywall)
                } else {
                    scheduleSplashFinish()
                }
            }
        }
    }

    // An entitled user finishes at once. Otherwise purchase observation is launched before
    // completeSplash is called, so a Completed or FailedToPurchase result can later send Finish.
    private suspend fun navigateOnEntitlement(isEntitled: Boolean) {
        if (isEntitled) {
            navigationEvents.value = OneShotEvent(RouterEvent.Finish)
            return
        }
        observePurchaseState()
        registerPurchase.completeSplash()
    }

    // A success value of true raises the TerritorySelection event; false continues into session
    // initialization, and a failure goes to handleError.
    private suspend fun resolveSplashDestination() {
        isTerritorySelectionRequired.shouldShowSplash()
            .onSuccess { handleEntitlementResult(it) }
            .onFailure { handleError(it) }
    }

    private suspend fun handleEntitlementResult(isEntitled: Boolean) {
        if (isEntitled) {
            navigationEvents.value = OneShotEvent(RouterEvent.TerritorySelection)
        } else {
            initializeLunaSdk()
        }
    }

    // On the io dispatcher it starts the session, initializes the SDK only when isReady is false
    // and then applies the picture-in-picture setting. Any exception in these steps skips
    // checkUserState and goes to handleError.
    private suspend fun initializeLunaSdk() {
        withContext(dispatcherProvider.io) {
            runCatching {
                lunaSdkInitializer.startSession().await()
                if (!lunaSdkInitializer.isReady()) {
                    lunaSdkInitializer.initializeLunaSdk().await()
                }
                checkPictureInPicture()
            }.onSuccess {
                checkUserState()
            }.onFailure {
                Timber.e(it)
                handleError(it)
            }
        }
        // Runs after both the success and the failure branch. Because it collects on main, this
        // function and its callers do not return until the profile observable completes.
        observeProfileUpdates()
    }

    // A failed entitlement lookup ends the splash with Finish, the same as an entitled user.
    fun checkCourtesyLoginEligibility() {
        viewModelScope.launch(dispatcherProvider.main) {
            isUserEntitled()
                .onSuccess { navigateOnEntitlement(it) }
                .onFailure { navigationEvents.value = OneShotEvent(RouterEvent.Finish) }
        }
    }

    private fun checkPurchaseEntitlement() {
        viewModelScope.launch(dispatcherProvider.main) {
            // A null from a failed check counts as no purchase and leads to Landing.
            val userHasInAppPurchase = userHasInAppPurchase().getOrNull()
            if (userHasInAppPurchase == true) {
                splashState.value = NavigationTarget.KidsTarget
            } else {
                navigationEvents.value = OneShotEvent(RouterEvent.Landing)
            }
        }
    }

    // The quality config is applied before the timer starts. When the timer fires, the current
    // session is published first and SearchTarget is set after it.
    private fun scheduleSplashFinish() {
        applyQualityConfig()
        val delayMillis = splashElapsedMillis
        splashScreenTimer.schedule(
            delayMillis,
            {
                lunaSdkState.value = getUserLoginStateUseCase.getSession()
                splashState.value = NavigationTarget.SearchTarget
            }
        )
    }

    // Checks run in priority order: custom navigation, then skip onboarding, then the bundle
    // offer, and only then the frictionless, offline and landing choices. For example, with the
    // first three false, frictionless enabled and isAmazonOS false, checkPurchaseEntitlement
    // decides between KidsTarget and Landing.
    fun navigateOnLaunch() {
        when {
            splashNavigationOptions.isNavigationEnabled() ->
                navigationEvents.value = OneShotEvent(RouterEvent.CustomNavigation)
            skipOnBoardingUseCase.isSkipOnBoarding() ->
                navigationEvents.value = OneShotEvent(RouterEvent.Main)
            else -> {
                viewModelScope.launch(dispatcherProvider.main) {
                    if (isAmazonDPBundleOfferRedeemable.execute()) {
                        // The account store is reset before Landing is raised for a redeemable
                        // offer.
                        accountStateReducer.dispatch(UiAction.ResetAction)
                        navigationEvents.value = OneShotEvent(RouterEvent.Landing)
                    } else {
                        when {
                            frictionlessSubscriptionEnabledUseCase() && !isAmazonOS -> {
                                checkPurchaseEntitlement()
                            }
                            // Reached only when the frictionless branch does not apply. An Offline
                            // launch mode goes straight to Main, and any other mode goes to
                            // Landing.
                            launchModeUseCase.execute() is OfflineState.Offline ->
                                navigationEvents.value = OneShotEvent(RouterEvent.Main)
                            else ->
                                navigationEvents.value = OneShotEvent(RouterEvent.Landing)
                        }
                    }
                }
            }
        }
    }

    // Only dispatches ConfirmAction to the reducer. splashFinished is emitted by the collector in
    // startSplashFlow, and only if the reducer state becomes PlanPending.
    internal suspend fun dispatchFinishRequestAsync() {
        splashFinishRequestReducer.dispatch(SheetAction.ConfirmAction)
    }

    fun trackStartSource(startSource: String) {
        analyticsService.setAppStartSource(startSource)
    }

    // Copies the quality node identifier from the cached features config into
    // ComponentUtils.pendingMessage. If any link in the chain is null, the old value stays.
    internal fun applyQualityConfig() {
        configCache.featuresConfig
            ?.quality
            ?.uhdNodeIdentifier
            ?.let { ComponentUtils.pendingMessage = it }
    }

    // With no subscribeOn, the callable runs on the subscribing thread. The log line marks that
    // the install request was issued; the outcome arrives through providerInstallListener.
    fun installSecurityProvider(context: Context) {
        Observable.fromCallable { ProviderInstaller.installIfNeededAsync(context, providerInstallListener) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::logProviderInstalled,
                Timber::e
            )
            .addTo(disposables)
    }

    private fun logProviderInstalled(unit: Unit) {
        Timber.d("security provider installed")
    }

    // The target depends on the error type. Any non-ComponentError gives DetailsTarget. A
    // ComponentError gives HomeTarget when courtesy login is enabled, and otherwise records a
    // geoblock event and gives SettingsTarget.
    private suspend fun handleError(throwable: Throwable) {
        withContext(dispatcherProvider.main) {
            val nextTarget = when {
                throwable !is ComponentError -> NavigationTarget.DetailsTarget
                shouldEnableCourtesyLogin.execute() -> NavigationTarget.HomeTarget
                else -> {
                    analyticsService.trackGeoblock()
                    NavigationTarget.SettingsTarget
                }
            }

            // Every failure produces the same full-screen API error event; only the code and
            // message taken from the throwable differ.
            val (errorCode, errorMessage) = ErrorTracker.mapThrowable(throwable)
            val errorEvent = ErrorEvent(
                actionType = ErrorPayload.ActionType.USER_FACING,
                typePrefix = EventCategory.GENERAL,
                typePostfix = ErrorCategory.API,
                errorCode = errorCode.toString(),
                errorMessage = errorMessage,
                display = ErrorDisplayType.FULLSCREEN
            )

            when (throwable) {
                !is ComponentError -> {
                    // Only non-ComponentError failures update connectionError, using the message
                    // text. A message such as "Unable to resolve host x" maps to ContentState, and
                    // one containing "timed out" maps to LoadingState. Other messages map to
                    // ErrorState, and a null message sets null.
                    connectionError.value = throwable.message?.let {
                        when {
                            it.contains("Unable to resolve host", ignoreCase = true) -> ScreenState.ContentState
                            it.contains("Timeout", ignoreCase = true)
                                || it.contains("timed out", ignoreCase = true)
                                || it.contains("Failed to connect", ignoreCase = true) -> ScreenState.LoadingState
                            else -> ScreenState.ErrorState
                        }
                    }
                }
            }

            // The error pair is published before the splash target so that observers of both see
            // the same nextTarget.
            errorWithState.value = Pair(errorEvent, nextTarget)
            splashState.value = nextTarget
        }
    }

    // The fetch runs on the io scheduler and its result is delivered on the main thread. A failure
    // publishes an empty list, so observers always receive a value.
    fun loadUserProfiles() {
        getUserProfilesWithPinData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setUserProfiles, ::setEmptyUserProfiles)
            .addTo(disposables)
    }

    private fun setUserProfiles(profiles: List<Profile>) {
        userProfiles.value = profiles
    }

    private fun setEmptyUserProfiles(throwable: Throwable) {
        userProfiles.value = emptyList()
    }

    // A successful region fetch leads into session initialization, and a failure goes to
    // handleError.
    private suspend fun resolveRegionAndContinue() {
        resolveContentRegionUseCase.fetchSplashData()
            .onSuccess { initializeLunaSdk() }
            .onFailure { handleError(it) }
    }

    // The splash router maps the three flags to the first RouterEvent; entitlement and
    // picture-in-picture default to false.
    fun emitSplashRoute(
        isEntitled: Boolean = false,
        isProfileSelected: Boolean,
        isPip: Boolean = false
    ) {
        viewModelScope.launch(dispatcherProvider.main) {
            navigationEvents.value = OneShotEvent(
                splashRouter.resolveInitialEvent(isEntitled, isProfileSelected, isPip)
            )
        }
    }

    // Onboarding states and dismissal are passed through unchanged to the onboarding presenter.
    override fun getStates(): Flow<LegacyUserOnboardingEvent> =
        legacyUserOnboardingViewModelDelegate.getStates()

    override fun dismiss() {
        legacyUserOnboardingViewModelDelegate.dismiss()
    }

    companion object
}

/*
 * Drives a TV paywall screen by loading the welcome configuration and the sign-up permission, then
 * the current price plan, and publishing the results as LiveData and as a StateFlow of
 * BillingEffect for the view. Sign-in and purchase launchers are built from an
 * ActivityResultCaller in initialiseActivityResultLaunchers, and the click handlers that use them
 * throw until that call has run. Account, registration and Luna purchase state are collected or
 * subscribed, and they set isTrialOffered and _viewStateFlow, which updatePromotion and
 * onContinueClicked read later. Rx subscriptions collect in disposables and are released in
 * onCleared, together with the restore delegate.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.activity.result.ActivityResultCaller
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.features.purchase.PurchaseState
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.newCommons.filter
import com.veltavo.plus.FeatureFlags
import com.veltavo.plus.amazondpbundleoffer.domain.usecases.AmazonDpBundleOfferEligibility
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import com.veltavo.plus.common.config.domain.usecases.ShouldRefreshConfigUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetCurrentPricePlanUseCase
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.domain.usecases.WelcomeConfig
import com.veltavo.plus.domain.usecases.WelcomeConfigUseCase
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import com.veltavo.plus.gi.common.launchers.GiLauncher
import com.veltavo.plus.gi.common.launchers.GiResetter
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.actions.BannerAction
import com.veltavo.plus.presentation.actions.UiAction
import com.veltavo.plus.presentation.models.BillingEffect
import com.veltavo.plus.presentation.models.PricePlanState
import com.veltavo.plus.presentation.models.ScreenEvent
import com.veltavo.plus.presentation.models.SubscriptionEffect
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.states.AccountState
import com.veltavo.plus.presentation.states.SimpleState
import com.veltavo.plus.presentation.viewmodel.utils.ResettableUiEvents
import com.veltavo.plus.presentation.viewmodel.utils.UiEventSource
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.UserPermissionsCheckUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * isAmazonOS defaults to FeatureFlags.defaultFlag and decides in checkUserHasInAppPurchase whether
 * the Luna purchase check runs at all.
 */
class PaywallViewModel(
    private val purchaseErrorResponse: ScopedSession,
    private val resourceProvider: ResourceProvider,
    private val welcomeConfigUseCase: WelcomeConfigUseCase,
    private val lunaSDK: LunaLauncher,
    private val restorePurchaseViewModelDelegate: ResettableUiEvents,
    private val isPaywallDisabledUseCase: IsPaywallDisabledUseCase,
    private val globalIdentityPlugin: GlobalIdentityPlugin,
    private val getCheapestPricePlanUseCase: GetCurrentPricePlanUseCase,
    private val dispatcherProvider: CoroutineDispatchers,
    private val accountStateReducer: MviStore<AccountState, UiAction>,
    private val isSignUpAllowedUseCase: UserPermissionsCheckUseCase,
    private val isAmazonDPBundleOfferRedeemable: AmazonDpBundleOfferEligibility,
    private val purchaseRegistrationReducer: MviStore<SimpleState, BannerAction>,
    private val isAmazonOS: Boolean = FeatureFlags.defaultFlag,
    private val promotionEnabledUseCase: ShouldRefreshConfigUseCase,
) : ViewModel(), UiEventSource {

    private val promotionStateLiveData = MutableLiveData<PricePlanState>()
    private val disposables = CompositeDisposable()
    private val welcomeConfigLiveData = MutableLiveData<WelcomeConfig>()
    /**
     * Null until initialiseActivityResultLaunchers runs, and onStartTrialClicked throws
     * IllegalStateException while it is null.
     */
    private var trialLauncher: GiLauncher? = null

    private val _subscribed = SingleEventLiveData<Unit>()
    private val loginEvent = SingleEventLiveData<Unit>()
    private val showPaywallEvent = SingleEventLiveData<Unit>()
    private val startTrialEvent = SingleEventLiveData<Unit>()
    private val showAlreadySubscribedEvent = SingleEventLiveData<Unit>()
    /**
     * Created with no replay and no buffer, so an effect emitted while nothing collects actions is
     * dropped and not delivered later.
     */
    private val actionFlow = MutableSharedFlow<SubscriptionEffect>()
    val actions get() = actionFlow as Flow<SubscriptionEffect>

    val showPaywall: LiveData<Unit>
        get() = showPaywallEvent

    val startTrial: LiveData<Unit>
        get() = startTrialEvent

    val login: LiveData<Unit>
        get() = loginEvent

    val subscribed: LiveData<Unit>
        get() = _subscribed

    val showAlreadySubscribed: LiveData<Unit>
        get() = showAlreadySubscribedEvent

    val promotionState: LiveData<PricePlanState>
        get() = promotionStateLiveData

    val welcomeConfig: LiveData<WelcomeConfig>
        get() = welcomeConfigLiveData

    /**
     * The filter predicate ignores the emitted value and depends only on isPaywallDisabled().
     */
    val cheapestPriceEvent: LiveData<Unit>
        get() = purchaseErrorResponse.closeSignal.filter { isPaywallDisabledUseCase.isPaywallDisabled() }

    /**
     * These UiEventSource overrides forward to restorePurchaseViewModelDelegate, so restore-flow
     * events come from the delegate, which onRestoreClicked drives through retry().
     */
    override fun getDismissEvent(): LiveData<Unit> = restorePurchaseViewModelDelegate.dismissEvent

    override fun getRetryEvent(): LiveData<Unit> = restorePurchaseViewModelDelegate.retryEvent

    override fun getCloseEvent(): LiveData<Unit> = restorePurchaseViewModelDelegate.closeEvent

    override fun getLoadingState(): LiveData<Boolean> = restorePurchaseViewModelDelegate.loadingState

    override fun getErrorEvent(): LiveData<OneShotEvent<ScreenEvent>> = restorePurchaseViewModelDelegate.errorEvent

    private var loginLauncher: GiResetter? = null
    /**
     * Set to true by observeAccountState for a created account with a valid subscription and reset
     * to false by onSignUpRequested; updatePromotion and onContinueClicked branch on it.
     */
    private var isTrialOffered = false

    /**
     * Starts as ShowRetry, and as a StateFlow it keeps only the latest effect, so a view that
     * collects late sees only the current one.
     */
    private val _viewStateFlow = MutableStateFlow<BillingEffect>(BillingEffect.ShowRetry)
    val viewStateFlowReadOnly: Flow<BillingEffect> = _viewStateFlow

    /**
     * Each call launches another collector, so calling it twice handles each ProfileEmpty state
     * twice.
     */
    fun observeRegistrationState() {
        viewModelScope.launch {
            purchaseRegistrationReducer.state.collect {
                when (it) {
                    is SimpleState.ProfileEmpty -> {
                        // The OpenAction is dispatched back into the same store before the view
                        // state switches to ShowDismiss; ProfileIdle changes nothing.
                        purchaseRegistrationReducer.dispatch(BannerAction.OpenAction)
                        _viewStateFlow.value = BillingEffect.ShowDismiss
                    }
                    is SimpleState.ProfileIdle -> {}
                }
            }
        }
    }

    /**
     * Checks run in order: the bundle offer wins, a browse button leaves promotionState untouched,
     * and otherwise a PricePlanState is published, e.g. an empty copy with promotion off gives
     * shouldDisplay false, while "4.99" with promotion off gives true.
     */
    private fun updatePromotion(welcomeConfig: WelcomeConfig, promotionCopy: String) {
        viewModelScope.launch(dispatcherProvider.main) {
            // Because of the short-circuit, the bundle eligibility use case runs only when a trial
            // is offered.
            if (isTrialOffered && isAmazonDPBundleOfferRedeemable.execute()) {
                _viewStateFlow.value = BillingEffect.ShowAmazonDPBundleOfferSpecificUI(promotionCopy)
                return@launch
            }

            if (welcomeConfig.showBrowseButton) {
                return@launch
            }

            val shouldLoadPromotion = promotionEnabledUseCase.execute()

            promotionStateLiveData.setValue(
                PricePlanState(
                    price = promotionCopy,
                    isPromotionalCopyEnabled = shouldLoadPromotion,
                    shouldDisplay = shouldLoadPromotion || promotionCopy.isNotEmpty()
                )
            )
        }
    }

    fun onLoginClicked() {
        val launcher = loginLauncher
            ?: throw IllegalStateException("Must call initialiseActivityResultLaunchers() before calling onLoginClicked()")
        launcher.reset()
    }

    fun initialiseActivityResultLaunchers(activityResultCaller: ActivityResultCaller) {
        // Sign-in success clears loginEvent and sign-in error clears startTrialEvent; cancelling
        // either flow does nothing.
        loginLauncher = globalIdentityPlugin.createSignInLauncher(
            source = activityResultCaller,
            onSuccess = { loginEvent.clear() },
            onError = { startTrialEvent.clear() },
            onCancelled = {},
        )

        // A purchase error does not end the flow; it falls through to checkUserHasInAppPurchase,
        // which picks the already-subscribed or paywall event.
        trialLauncher = globalIdentityPlugin.createInAppPurchaseLauncher(
            source = activityResultCaller,
            onPurchased = { _subscribed.clear() },
            onError = { checkUserHasInAppPurchase() },
            onCancelled = {},
        )
    }

    /**
     * Starts the account-state collector, the config-then-price chain and the Luna purchase
     * subscription; each call adds another of all three.
     */
    fun startObservingPurchases() {
        observeAccountState()
        viewModelScope.launch(dispatcherProvider.main) {
            // Any failure of the config load is logged and stops the chain, so neither
            // welcomeConfig nor promotionState is published.
            runCatching { welcomeConfigUseCase.loadWelcomeConfig().await() }
                .onSuccess {
                    val shouldAllowPromotion = promotionEnabledUseCase.execute()
                    // showSignUpButton needs permission and the browse resource off, e.g. allowed
                    // true and isOpenBrowseEnabled true gives false; a permission failure is only
                    // logged.
                    isSignUpAllowedUseCase.checkPermission()
                        .onSuccess { isSignUpAllowed ->
                            welcomeConfigLiveData.setValue(
                                it.copy(
                                    showSignUpButton = isSignUpAllowed && !resourceProvider.getBooleanResource(
                                        R.bool.isOpenBrowseEnabled
                                    ),
                                    showPromotionalCopy = shouldAllowPromotion
                                )
                            )
                            // The price is loaded only after welcomeConfig has been published, and
                            // its config is passed on so updatePromotion can check
                            // showBrowseButton.
                            loadCheapestPrice(it)
                        }
                        .onFailure { Timber.e(it) }
                }
                .onFailure { Timber.e(it) }
        }
        // Only PurchaseState.Completed passes the filter, and it is handled on the main thread.
        lunaSDK.purchaseFeature.getStateObservable()
            .filter { it is PurchaseState.Completed }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _subscribed.clear() }
            .addTo(disposables)
    }

    fun onStartTrialClicked() {
        val launcher = trialLauncher
            ?: throw IllegalStateException("Must call initialiseActivityResultLaunchers() before calling onStartTrialClicked()")
        launcher.launch()
    }

    private fun checkUserHasInAppPurchase() {
        // On Amazon devices the IAP check is skipped and the paywall is shown directly
        if (isAmazonOS) {
            showPaywallEvent.clear()
        } else {
            // Runs the check on the io scheduler and handles the result on the main thread: true
            // leads to showAlreadySubscribedEvent, false or an error leads to showPaywallEvent.
            lunaSDK.purchaseFeature.observeIsPurchased()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { userHasInAppPurchase -> onUserHasInAppPurchase(userHasInAppPurchase) },
                    { error -> onInAppPurchaseCheckFailed(error) },
                )
                .addTo(disposables)
        }
    }

    private fun onUserHasInAppPurchase(userHasInAppPurchase: Boolean) {
        if (userHasInAppPurchase) {
            showAlreadySubscribedEvent.clear()
        } else {
            showPaywallEvent.clear()
        }
    }

    private fun onInAppPurchaseCheckFailed(e: Throwable) {
        Timber.e(e, "Failed to check if user has IAP subscription. Launching IAP flow...")
        showPaywallEvent.clear()
    }

    /**
     * Only a CreatedAccount with a valid subscription changes anything; any other state leaves
     * isTrialOffered and the view state as they were.
     */
    private fun observeAccountState() {
        viewModelScope.launch {
            accountStateReducer.state.collect {
                if (it is AccountState.CreatedAccount) {
                    if (it.hasValidSubscription) {
                        isTrialOffered = true
                        _viewStateFlow.value = BillingEffect.ShowLoading
                    }
                }
            }
        }
    }

    private fun loadCheapestPrice(welcomeConfig: WelcomeConfig) {
        viewModelScope.launch(dispatcherProvider.main) {
            // A failed price lookup is only logged, so updatePromotion is not called and
            // promotionState keeps its last value.
            getCheapestPricePlanUseCase.execute()
                .onSuccess {
                    updatePromotion(welcomeConfig, it.price)
                }
                .onFailure { Timber.e(it) }
        }
    }

    fun onSignUpRequested() {
        // Runs on the default dispatcher and clears isTrialOffered before dispatching
        // DismissAction, so a later onContinueClicked takes the Luna reset branch.
        viewModelScope.launch(dispatcherProvider.default) {
            isTrialOffered = false
            accountStateReducer.dispatch(UiAction.DismissAction)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here ends the Luna subscriptions; coroutines in viewModelScope are cancelled
        // by the ViewModel itself.
        disposables.dispose()
        restorePurchaseViewModelDelegate.clear()
    }

    fun onContinueClicked() {
        // With a trial offered, continuing emits NoAction to actions collectors; otherwise the
        // Luna purchase state is reset instead.
        if (isTrialOffered) {
            viewModelScope.launch {
                actionFlow.emit(SubscriptionEffect.NoAction)
            }
        } else {
            resetLunaPurchaseState()
        }
    }

    fun onRestoreClicked() {
        restorePurchaseViewModelDelegate.retry()
    }

    fun onPaywallRequested() {
        showPaywallEvent.clear()
    }

    /**
     * Clears the Luna purchase state first, then calls validateNoPausedSubscriptions.
     */
    private fun resetLunaPurchaseState() {
        lunaSDK.purchaseFeature.clearState()
        lunaSDK.purchaseFeature.validateNoPausedSubscriptions()
    }
}

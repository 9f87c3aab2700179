/*
 * Drives a purchase and paywall screen by combining purchase-feature state with entitlement, login
 * and permission use cases. checkUserInAppPurchase starts the flow. If IAP is off it emits
 * FlowCancelled; otherwise it asks whether the user has already purchased, then either observes
 * purchase states or falls through to the paywall access checks. Results reach the UI through
 * paywallStates, a StateFlow of ProfileFlowState, and through several SingleEventLiveData events.
 * updateState routes SubscriptionState values from the UI either to the action events or back into
 * checkUserInAppPurchase.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.LunaError.LunaClientError
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.luna.features.purchase.PurchaseState
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.common.config.domain.usecases.ExtendedMissingEntitlementDialogUseCase
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import com.veltavo.plus.common.iap.domain.usecases.HasActiveSubscriptionUseCase
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.models.ProfileFlowState
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.UserPermissionsCheckUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class PurchaseViewModel2(
    private val purchaseFeature: PurchaseFeature,
    private val purchaseErrorResponse: ScopedSession,
    private val isPaywallDisabledUseCase: IsPaywallDisabledUseCase,
    private val extendedMissingEntitlementDialogUseCase: ExtendedMissingEntitlementDialogUseCase,
    private val getUserLoginStateUseCase: LunaSessionProvider,
    private val globalIdentityPlugin: GlobalIdentityPlugin,
    private val dispatcherProvider: CoroutineDispatchers,
    private val getIapEnabledUseCase: HasActiveSubscriptionUseCase,
    private val isSignUpAllowed: UserPermissionsCheckUseCase
) : DisposableViewModel() {
    /**
     * Starts at FlowDismissed. A StateFlow keeps only the latest value and skips an emit equal to
     * the current one, so emitting the same state twice does not notify collectors again.
     */
    private val paywallStates = MutableStateFlow<ProfileFlowState>(ProfileFlowState.FlowDismissed)
    private val duplicateTokenEvent = SingleEventLiveData<Unit>()
    private val primaryActionEvent = SingleEventLiveData<Unit>()
    private val secondaryActionEvent = SingleEventLiveData<Unit>()

    init {
        // created but never used
        SingleEventLiveData<Unit>()
    }

    /**
     * An indicator that the purchase view is ready to be closed.
     * this should be observed by the observer and the view should be closed.
     */
    private val closeEvent: SingleEventLiveData<Unit> = SingleEventLiveData()

    init {
        // created but never used
        SingleEventLiveData<Unit>()
    }

    /**
     * This is the same instance as paywallStates, typed as Flow so callers only collect it.
     */
    public fun getPaywallStates(): Flow<ProfileFlowState> = paywallStates

    /*Events State*/
    public fun getCloseEvent(): LiveData<Unit> = closeEvent
    public fun getDuplicateTokenEvent(): LiveData<Unit> = duplicateTokenEvent
    public fun getPrimaryActionEvent(): LiveData<Unit> = primaryActionEvent
    public fun getSecondaryActionEvent(): LiveData<Unit> = secondaryActionEvent

    /**
     * skipWhile drops every state before the first Idle and passes every later state. share() lets
     * the three filters below use one upstream subscription, and each call adds three more
     * subscriptions to disposables.
     */
    private fun observePurchaseState() {
        purchaseFeature.getStateObservable()
            .skipWhile { state -> state.isNotIdle() }
            .observeOn(AndroidSchedulers.mainThread())
            .share()
            .apply {
                // A FailedToPurchase carrying the duplicate-token error passes both this filter
                // and the next, so resetPurchaseError and onDuplicateTokenState both run for it.
                filter { state -> state.isErrorOrFailureState() }.subscribe { state ->
                    resetPurchaseError(state)
                }.addTo(disposables)

                filter { state -> state.isDuplicateTokenState() }.subscribe { state ->
                    onDuplicateTokenState(state)
                }.addTo(disposables)

                filter { state -> state.isCloseState() }.subscribe { state ->
                    onCloseState(state)
                }.addTo(disposables)
            }
    }
    private fun PurchaseState.isNotIdle() = this !is PurchaseState.Idle
    private fun PurchaseState.isErrorOrFailureState() = this is PurchaseState.Reset || this is PurchaseState.FailedToPurchase
    /**
     * Calls clear() on closeEvent, then openScope() on purchaseErrorResponse; the state argument
     * is not read.
     */
    private fun resetPurchaseError(state: PurchaseState) {
        closeEvent.clear()
        purchaseErrorResponse.openScope()
    }
    private fun PurchaseState.isDuplicateTokenState() = isDuplicateTokenError()
    private fun onDuplicateTokenState(state: PurchaseState) {
        duplicateTokenEvent.clear()
    }
    private fun PurchaseState.isCloseState() = this is PurchaseState.Completed
    private fun onCloseState(state: PurchaseState) {
        closeEvent.clear()
    }

    /** Fires the primary or secondary action event, or otherwise checks the user's in-app purchase */
    public fun updateState(event: SubscriptionState) {
        // Only Empty2 and Failed map to action events; any other SubscriptionState restarts the
        // whole purchase check.
        when (event) {
            SubscriptionState.Empty2 -> primaryActionEvent.clear()
            SubscriptionState.Failed -> secondaryActionEvent.clear()
            else -> checkUserInAppPurchase()
        }
    }

    /**
     * Emits [ProfileFlowState.FlowCancelled], used when IAP is not enabled.
     * */
    private suspend fun emitFallbackState() {
        paywallStates.emit(ProfileFlowState.FlowCancelled)
    }

    /**
     * Emits a state depending on whether the user is logged in
     * and on the resolved sign-up permission.
     * **/
    private suspend fun emitSignUpState(isEmphasisAccount: Boolean) {
        // takeIf yields null when isEmphasisAccount is false, so the elvis picks the second state.
        // With an active session, true gives FlowEmpty and false gives FlowSuccess; without one,
        // true gives FlowRetry and false gives FlowLoading.
        val action = when {
            getUserLoginStateUseCase.getSession().isOn() -> ProfileFlowState.FlowEmpty.takeIf { isEmphasisAccount } ?: ProfileFlowState.FlowSuccess
            else -> ProfileFlowState.FlowRetry.takeIf { isEmphasisAccount } ?: ProfileFlowState.FlowLoading
        }

        paywallStates.emit(action)
    }

    /**
     * Resolves the IsSignupAllowed use case; if the extended dialog is enabled
     * the state also depends on the login state, see [emitSignUpState]
     * */
    private suspend fun resolveSignUpState() {
        isSignUpAllowed.checkPermission().also {
            // checkPermission returns a Result, and getOrThrow cannot throw here because
            // exceptionOrNull was null. On failure only a debug log is written, and paywallStates
            // keeps its previous value.
            if (it.exceptionOrNull() == null) {
                val isEmphasisAccount = it.getOrThrow()
                if (extendedMissingEntitlementDialogUseCase.shouldShowMissingEntitlementDialog()) {
                    emitSignUpState(isEmphasisAccount)
                } else {
                    // Without the extended dialog the login state is ignored: true gives FlowIdle
                    // and false gives FlowLoading.
                    if (isEmphasisAccount) {
                        paywallStates.emit(ProfileFlowState.FlowIdle)
                    } else {
                        paywallStates.emit(ProfileFlowState.FlowLoading)
                    }
                }
            } else {
                Timber.d("Something went wrong, could not resolve isSignupAllowed Use Case")
            }
        }
    }
    /**
     * Emits an error state when the paywall is not disabled
     * */
    private suspend fun emitNoAccessState() = paywallStates.emit(ProfileFlowState.FlowError)

    /**
     * Checks whether IAP is enabled and whether the paywall is disabled,
     * and emits the matching state
     * */
    private fun checkPaywallAccess() {
        viewModelScope.launch(dispatcherProvider.getMain()) {
            // Branch order matters: IAP off wins over the paywall flag. For example, IAP off with
            // the paywall disabled still emits FlowCancelled, while IAP on with the paywall not
            // disabled emits FlowError.
            when {
                !getIapEnabledUseCase.execute() -> emitFallbackState()
                isPaywallDisabledUseCase.isPaywallDisabled() -> {
                    resolveSignUpState()
                }
                else -> emitNoAccessState()
            }
        }
    }

    /**
     * Only a LunaClientError whose sonicCode matches exactly counts; any other throwable, or
     * a null code, gives false.
     */
    private fun Throwable.isDuplicateTokenError(): Boolean =
        (this as? LunaClientError)?.sonicCode == "payment.iap.duplicate.token"

    /**
     * Only FailedToPurchase is examined; Reset, Completed and every other state give false without
     * any throwable being read.
     */
    private fun PurchaseState.isDuplicateTokenError(): Boolean =
        if (this is PurchaseState.FailedToPurchase) {
            this.throwable.isDuplicateTokenError()
        } else {
            false
        }

    public fun checkUserInAppPurchase() {
        // Runs on the main dispatcher. The purchase query is subscribed on the io scheduler, and
        // its result returns to the main thread.
        viewModelScope.launch(dispatcherProvider.getMain()) {
            if (!getIapEnabledUseCase.execute()) {
                emitFallbackState()
            } else {
                purchaseFeature
                    .observeIsPurchased()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { alreadyPurchased ->
                            if (alreadyPurchased) {
                                // Observation of purchase states is set up before
                                // validateNoPausedSubscriptions is called.
                                observePurchaseState()
                                purchaseFeature.validateNoPausedSubscriptions()
                            } else {
                                checkPaywallAccess()
                            }
                        },
                        {
                            // A failed query is handled like "not purchased": after logging, the
                            // paywall checks still run. checkPaywallAccess launches its own
                            // coroutine and reads the IAP flag again.
                            Timber.e(it, "Failed to check if user has IAP")
                            checkPaywallAccess()
                        }
                    ).addTo(disposables)
            }
        }
    }

    /**
     * Returns true only for a FailedToPurchase whose throwable is the duplicate-token
     * LunaClientError; Reset and other failures give false.
     */
    public fun isPurchaseErrorOrDuplicate(state: PurchaseState): Boolean = state.isDuplicateTokenError()

}

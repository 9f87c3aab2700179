/*
 * Turns a player subscription event into a view state that is pushed to collectors through one
 * shared flow. A call to submitEvent checks the session first. A logged-in user goes through
 * checkPurchaseEligibility and then emitSubscriptionState, which asks the mapper for the state.
 * Otherwise prepare emits an error that depends on sign-up permission and the IAP check. Each step
 * launches its own coroutine on the main dispatcher, so results from separate calls can arrive in
 * any order.
 */
package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.common.iap.domain.usecases.HasActiveSubscriptionUseCase
import com.veltavo.plus.common.iap.domain.usecases.PurchaseUseCase
import com.veltavo.plus.common.profile.domain.usecases.ProfileLimitUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.mappers.ViewStateMapper
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.viewmodel.model.PlanUpgradeError
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.UserPermissionsCheckUseCase
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.UserPermissionsUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class PlayerSubscriptionViewModel(
    private val playerSubscriptionEventMapper: ViewStateMapper,
    private val getUserLoginStateUseCase: LunaSessionProvider,
    private val isSignUpAllowedUseCase: UserPermissionsCheckUseCase,
    private val isPurchaseAllowedUseCase: UserPermissionsUseCase,
    private val getIapEnabledUseCase: HasActiveSubscriptionUseCase,
    private val isAgeRestrictedProfile: ProfileLimitUseCase,
    private val getUserSubscriptionPartner: PurchaseUseCase,
    private val dispatcherProvider: CoroutineDispatchers,
) : BasePlayerViewModel2(playerSubscriptionEventMapper) {

    /**
     * With no replay, a value emitted while nothing is collecting is dropped, and a later
     * collector never sees it.
     */
    private val _viewState = MutableSharedFlow<PlanUpgradeError?>()
    /**
     * The mutable flow itself is returned, so callers can emit into it as well as collect.
     */
    override fun getUpdates(): MutableSharedFlow<PlanUpgradeError?> = _viewState

    /**
     * If sign-up is allowed and the IAP check is true, GenericError is emitted; every other
     * success path emits CancelledError. A failed permission check is only logged, and nothing is
     * emitted.
     */
    override suspend fun prepare() {
        isSignUpAllowedUseCase.checkPermission()
            .onSuccess { isSignUpAllowed ->
                if (isSignUpAllowed) {
                    // IAP is queried only when sign-up is allowed; otherwise sign-in is asked for
                    // without that call.
                    val isIapEnabled = getIapEnabledUseCase.execute()

                    if (isIapEnabled) {
                        _viewState.emit(PlanUpgradeError.GenericError)
                    } else {
                        _viewState.emit(PlanUpgradeError.CancelledError)
                    }
                } else {
                    _viewState.emit(PlanUpgradeError.CancelledError)
                }
            }
            .onFailure { error ->
                Timber.e(error)
            }
    }

    /**
     * For example, with the session off, this runs prepare, so the caller gets one of the two
     * error states and no mapped state.
     */
    override fun submitEvent(userSubscription: SubscriptionState) {
        viewModelScope.launch(dispatcherProvider.main) {
            if (getUserLoginStateUseCase.getSession().isOn()) {
                checkPurchaseEligibility(userSubscription)
            } else {
                prepare()
            }
        }
    }

    /**
     * This launches again, so the coroutine from submitEvent finishes before the eligibility
     * result exists.
     */
    private fun checkPurchaseEligibility(event: SubscriptionState) {
        viewModelScope.launch(dispatcherProvider.main) {

            // map does not catch, so an exception thrown by execute escapes the coroutine instead
            // of reaching onFailure.
            isPurchaseAllowedUseCase.checkPermission()
                .map { isPurchaseAllowed ->
                    val iapEnabled = getIapEnabledUseCase.execute()
                    Pair(isPurchaseAllowed, iapEnabled)
                }
                .onSuccess { (isPurchaseAllowed, iapEnabled) ->
                    val isPurchaseEligible = isPurchaseAllowed && iapEnabled
                    emitSubscriptionState(event, isPurchaseEligible)
                }
                .onFailure { error ->
                    Timber.e(error)
                }

        }
    }

    private fun emitSubscriptionState(
        event: SubscriptionState,
        isPurchaseEligible: Boolean,
    ) {
        viewModelScope.launch(dispatcherProvider.main) {
            // The partner call counts only by success, and its value is ignored. A failed limit
            // check counts as false.
            _viewState.emit(
                playerSubscriptionEventMapper.mapToViewState(
                    event,
                    getUserSubscriptionPartner.execute().isSuccess,
                    isPurchaseEligible,
                    isAgeRestrictedProfile.hasReachedLimit().getOrNull() ?: false,
                ),
            )
        }
    }
}

/*
 * Loads the user's subscriptions, picks one to act on and turns the result into one-shot
 * SubscriptionState events that the UI reads through getNavigationEvents. Control runs from
 * checkSubscriptionsOrFetch to getSubscriptionList, then to handleSubscriptions and
 * handleSubscriptionList. That list handler prefers an active or paused plan, then an expired one,
 * and finally checks whether every plan is cancelled. A chosen plan goes to resolveSiteSelection,
 * which routes by payment provider name to a provider event, a purchase mapping or an account
 * management URL lookup. Terminated and active states wait on an asynchronous sign-up permission
 * check before they are emitted.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.PurchasePayload
import com.veltavo.luna.features.UserFeature
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.config.urls.domain.usecases.GetUrlResultUseCase
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity
import com.veltavo.plus.common.iap.domain.usecases.GetPurchasesUseCase
import com.veltavo.plus.data.DataStoreProvider
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.models.PaymentMethod
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.providers.PaymentMethodProvider
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.UserPermissionsCheckUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

class SubscriptionViewModel(
    private val signInSharedPreferences: DataStoreProvider,
    private val userFeature: UserFeature,
    private val analyticsService: CompositeAnalyticsTracker,
    private val getUserSubscriptionsUseCase: GetPurchasesUseCase,
    private val getAccountManagementUrl: GetUrlResultUseCase,
    private val dispatcherProvider: CoroutineDispatchers,
    private val isSignUpAllowedUseCase: UserPermissionsCheckUseCase,
    private val platformPaymentGatewayProvider: PaymentMethodProvider,
) : BaseViewModel() {

    /**
     * This is the one output channel for UI states; every state is wrapped in a OneShotEvent.
     */
    val events: SingleEventLiveData<OneShotEvent<SubscriptionState>> = SingleEventLiveData()

    /**
     * Load and access completion are signalled by calling clear() here, not by setting a value.
     */
    private val subscriptionsUpdated = SingleEventLiveData<Unit>()
    private val signUpUpdated = SingleEventLiveData<Unit>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Receipt tracking happens only while this is true, and trackPurchaseReceipt sets it back to
     * false on every call.
     */
    private var purchasePending = false

    fun getSubscriptionsUpdated(): LiveData<Unit> = subscriptionsUpdated

    fun getSignUpUpdated(): LiveData<Unit> = signUpUpdated

    /**
     * getOrThrow rethrows a failed Result, so the Rx chain routes it to handleSubscriptionError.
     */
    internal fun unwrapSubscriptions(result: Result<List<SubscriptionEntity>>): List<SubscriptionEntity> =
        result.getOrThrow()

    internal fun handleSubscriptions(list: List<SubscriptionEntity>) {
        handleSubscriptionList(list)
        subscriptionsUpdated.clear()
    }

    /**
     * The throwable is not inspected, so any load failure shows Idle.
     */
    internal fun handleSubscriptionError(throwable: Throwable) {
        events.value = OneShotEvent(SubscriptionState.Idle)
        subscriptionsUpdated.clear()
    }

    /**
     * True signals the subscriptions observer and false signals the sign-up observer.
     */
    fun emitAccessUpdate(isSuccessful: Boolean) {
        if (isSuccessful) {
            subscriptionsUpdated.clear()
        } else {
            signUpUpdated.clear()
        }
    }

    fun getSubscriptionList() {
        // The suspend use case runs on the main dispatcher and is exposed as a Single. Its
        // disposable is kept in compositeDisposable.
        rxSingle(context = dispatcherProvider.main) {
            getUserSubscriptionsUseCase.execute()
        }
            .map { unwrapSubscriptions(it) }
            .subscribe(::handleSubscriptions,
                ::handleSubscriptionError
            ).addTo(compositeDisposable)
    }

    fun getNavigationEvents(): LiveData<OneShotEvent<SubscriptionState>> =
        events

    fun emitSiteSelected(method: PaymentMethod) {
        events.value = OneShotEvent(SubscriptionState.PaymentProvider(method.displayName))
    }

    /**
     * The platform provider maps the entity to a state. Pending and Success are replaced after the
     * permission check, for example Success becomes SubscriptionActive(allowed), while any other
     * state is emitted as is.
     */
    fun handlePurchase(itemData: SubscriptionEntity) {
        val action = platformPaymentGatewayProvider.mapPurchase(itemData)
        trackPurchaseReceipt(action, itemData)
        when (action) {
            SubscriptionState.Pending -> emitSignUpPermissionState { SubscriptionState.SubscriptionTerminated(it) }
            SubscriptionState.Success -> emitSignUpPermissionState { SubscriptionState.SubscriptionActive(it) }
            else -> events.value = OneShotEvent(action)
        }
    }

    fun resolveSiteSelection(itemData: SubscriptionEntity) {
        viewModelScope.launch(dispatcherProvider.main) {
            itemData.paymentProviderName.fold(
                // Without a provider name the account management page is shown
                ifEmpty = {
                    fetchAccountManagementUrl()
                },
                ifSome = { name ->
                    val method = findSiteByName(name)

                    when {
                        // A name that matches no PaymentMethod is still emitted as a provider,
                        // using the raw name.
                        method == null -> emitSiteSelectedByName(name)

                        // When the named method is this platform's own gateway, the purchase is
                        // handled here instead of redirecting.
                        platformPaymentGatewayProvider.getPaymentMethod() == method -> handlePurchase(
                            itemData
                        )

                        method.isThirdParty -> emitSiteSelected(method)

                        else -> fetchAccountManagementUrl()
                    }
                },
            )
        }
    }

    fun emitSiteSelectedByName(name: String) {
        events.value = OneShotEvent(SubscriptionState.PaymentProvider(name))
    }

    /**
     * A failed URL lookup still emits WebPaymentProvider, but with its default argument, so the UI
     * always gets a state.
     */
    suspend fun fetchAccountManagementUrl() {
        val url = getAccountManagementUrl.execute()

        url.fold(
            onSuccess = { events.value = OneShotEvent(SubscriptionState.WebPaymentProvider(it)) },
            onFailure = { events.value = OneShotEvent(SubscriptionState.WebPaymentProvider()) },
        )
    }

    /**
     * The permission Boolean goes to mapper. On failure the error is only logged and no event is
     * emitted.
     */
    fun emitSignUpPermissionState(mapper: (Boolean) -> SubscriptionState) =
        viewModelScope.launch {
            isSignUpAllowedUseCase.checkPermission().fold(
                { events.value = OneShotEvent(mapper(it)) },
                { Timber.e(it) }
            )
        }

    /**
     * An empty list returns true, but handleSubscriptionList returns early on empty lists, so that
     * path never reaches here with one.
     */
    fun areAllPurchasesDismissed(list: List<SubscriptionEntity>) =
        list.all { it.status == SubscriptionEntity.SubscriptionStatus.CancelledStatus }

    /**
     * The first matching plan wins. For example, with [Expired, Paused, Active] the Paused plan is
     * resolved and the Expired plan is ignored.
     */
    fun handleSubscriptionList(list: List<SubscriptionEntity>) {
        if (list.isEmpty()) {
            events.value = OneShotEvent(SubscriptionState.Loading)
            return
        }

        // Active or paused subscriptions take precedence over expired ones
        val activePlan =
            list.firstOrNull {
                it.status is SubscriptionEntity.SubscriptionStatus.ActiveStatus ||
                    it.status is SubscriptionEntity.SubscriptionStatus.Paused
            }
        activePlan?.let {
            resolveSiteSelection(it)
        } ?: handleListWithoutActive(list)
    }

    fun checkSubscriptionsOrFetch() {
        // blockingGet blocks the calling thread until the entitlement Single emits. Entitled users
        // get Loading without any fetch.
        if (userFeature.userHasEntitlement().blockingGet()) {
            events.value = OneShotEvent(SubscriptionState.Loading)
        } else {
            getSubscriptionList()
        }
    }

    internal fun handleNoActiveSubscriptions(
        list: List<SubscriptionEntity>,
    ) {
        // For example, with [Cancelled, Cancelled] the terminated flag is stored and a terminated
        // state follows. A mixed list without active or expired plans emits nothing.
        if (areAllPurchasesDismissed(list)) {
            signInSharedPreferences.setTerminatedUser(true)
            emitSignUpPermissionState { SubscriptionState.SubscriptionTerminated(it) }
        }
    }

    /**
     * The match is exact and case-sensitive on displayName, and the result is null when nothing
     * matches.
     */
    internal fun findSiteByName(name: String) = PaymentMethod.values().find { it.displayName == name }

    internal fun trackPurchaseReceipt(action: SubscriptionState, itemData: SubscriptionEntity) {
        if (action is SubscriptionState.Success && purchasePending) {
            analyticsService.trackProductEvent(
                itemData.pricePlan,
                PurchasePayload.ActionType.PURCHASE_RECEIPT
            )
        }
        purchasePending = false
    }

    /**
     * This is reached only when no plan is active or paused.
     */
    internal fun handleListWithoutActive(list: List<SubscriptionEntity>) {
        val expiredPlan =
            list.firstOrNull { it.status is SubscriptionEntity.SubscriptionStatus.ExpiredStatus }

        expiredPlan?.let {
            resolveSiteSelection(it)
        } ?: handleNoActiveSubscriptions(list)
    }
}

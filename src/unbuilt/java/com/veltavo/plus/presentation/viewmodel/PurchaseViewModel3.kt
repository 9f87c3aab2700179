/*
 * Runs a purchase screen that offers two price plans. On creation it subscribes to the purchase
 * feature's state stream on the main thread, loads the price plans and reads a promotion flag.
 * Loaded plans become two display summaries, and a failed load becomes a full-screen error event.
 * Selecting a plan by index remembers it and asks the purchase feature to store and buy it. Each
 * later purchase state can toggle loading, emit cancel or receipt events, and send analytics
 * tagged with the remembered plan, while purchaseInProgress and abandoned carry context from one
 * state update to the next.
 */
package com.veltavo.plus.presentation.viewmodel

import android.accounts.NetworkErrorException
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.PurchasePayload
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.luna.features.purchase.PurchaseState
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorInfoMapper
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.config.domain.usecases.ShouldRefreshConfigUseCase
import com.veltavo.plus.common.iap.domain.models.PricePlanEntity
import com.veltavo.plus.common.iap.domain.usecases.GetPricePlansUseCase
import com.veltavo.plus.feedback.FeedbackSender
import com.veltavo.plus.feedback.model.FeedbackState
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.mappers.IapEntityToModelMapper
import com.veltavo.plus.presentation.models.PricePlanSummary
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber

class PurchaseViewModel3 constructor(
    private val purchaseFeature: PurchaseFeature,
    private val lunaSDK: LunaLauncher,
    private val getAllPricePlansUseCase: GetPricePlansUseCase,
    private val analyticsService: CompositeAnalyticsTracker,
    private val feedbackTracker: FeedbackSender,
    private val dispatcherProvider: CoroutineDispatchers,
    private val pricePlanSummaryMapper: IapEntityToModelMapper,
    private val promotionEnabledUseCase: ShouldRefreshConfigUseCase
) :
    AnalyticsViewModel(analyticsService) {

    private val _loggedInEvent = SingleEventLiveData<Unit>()
    val loggedInEvent: LiveData<Unit> get() = _loggedInEvent

    private val _loggedOutEvent = SingleEventLiveData<Unit>()
    val loggedOutEvent: LiveData<Unit> get() = _loggedOutEvent

    private val _errorEvent = SingleEventLiveData<ErrorEvent>()
    val errorEvent: LiveData<ErrorEvent> get() = _errorEvent

    private val _cancelEvent = SingleEventLiveData<Unit>()
    val cancelEvent: LiveData<Unit> get() = _cancelEvent

    /**
     * Plain MutableLiveData keeps its last value, so an observer that attaches later still
     * receives the receipt signal.
     */
    private val _receiptEvent = MutableLiveData<Unit>()
    val receiptEvent: LiveData<Unit> get() = _receiptEvent

    private val _firstPricePlan = MutableLiveData<PricePlanSummary>()
    val firstPricePlan: LiveData<PricePlanSummary> get() = _firstPricePlan

    private val _secondPricePlan = MutableLiveData<PricePlanSummary>()
    val secondPricePlan: LiveData<PricePlanSummary> get() = _secondPricePlan
    private val _promotionEnabled = MutableLiveData<Boolean>()
    val promotionEnabled: LiveData<Boolean> get() = _promotionEnabled
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading
    /**
     * Holds the whole list from the last load that returned at least two plans, and stays empty
     * before that, so selectPricePlan finds nothing to buy until plans arrive.
     */
    private var pricePlans: List<PricePlanEntity> = emptyList()
    /**
     * Set by a Purchased state and cleared by the next Purchasing state, which is the only path
     * that emits a cancel event.
     */
    private var purchaseInProgress: Boolean = false
    /**
     * Tags every purchase analytics event; while it is null, trackPurchaseAction sends nothing, so
     * events from before any selection are dropped.
     */
    private var selectedPricePlan: PricePlanEntity? = null
    /**
     * Public so the screen can mark the flow as abandoned; the next Reset state reports a single
     * abandon event and sets it back to false.
     */
    var abandoned: Boolean = false

    private val onPricePlansLoaded: (List<PricePlanEntity>) -> Unit = {
        if (it.size >= 2) {
            pricePlans = it
            _firstPricePlan.value = pricePlanSummaryMapper.map(it[0])
            _secondPricePlan.value = pricePlanSummaryMapper.map(it[1])
            _loading.value = false
            // Runs after pricePlans is assigned, so the impression event reports the new list.
            refreshPricePlans()
        } else {
            onError(NetworkErrorException("Too few price plans (${it.size})"))
        }
    }

    private fun refreshPricePlans() = trackPricePlanImpression()

    /**
     * Maps the throwable to a code and message, hides loading, publishes a user-facing full-screen
     * API error event and logs the throwable.
     */
    private val onError: (Throwable) -> Unit = {
        val (errorCode, errorMessage) = ErrorInfoMapper.mapThrowableToErrorInfo(it)
        val errorEvent = ErrorEvent(
            action = ErrorPayload.ActionType.USER_FACING,
            eventCategory = EventCategory.GENERAL,
            errorCategory = ErrorCategory.API,
            errorCode = errorCode.toString(),
            errorMessage = errorMessage,
            displayType = ErrorDisplayType.FULLSCREEN
        )
        _loading.value = false
        _errorEvent.value = errorEvent
        Timber.e(it)
    }

    /**
     * onPricePlansLoaded and onError are declared above this block, so they are already
     * initialised when loadPricePlans uses them.
     */
    init {
        // States are subscribed on the io scheduler but observed on the main thread, which lets
        // onPurchaseStateChange set LiveData through value.
        this.purchaseFeature
            .stateObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onPurchaseStateChange(it)
            }
            .addTo(this.disposables)
        loadPricePlans()
        checkPromotionEnabled()
    }

    fun restorePurchases() {
        purchaseFeature.clearState()
    }

    /**
     * Takes only the first login state emitted; the subscription is added to disposables, so it is
     * disposed with the view model if nothing has come yet.
     */
    fun observeLoginState() {
        lunaSDK
            .authFeature
            .observeLoginState()
            .take(1)
            .subscribe(::handleLoginState)
            .addTo(this.disposables)
    }

    fun onRetryRequested() = retry()

    fun loadPricePlans() {
        // The main dispatcher lets LiveData values be set directly; loading shows before the use
        // case runs and is cleared by onPricePlansLoaded or onError.
        viewModelScope.launch(dispatcherProvider.main) {
            _loading.value = true

            getAllPricePlansUseCase.execute()
                .fold(
                    onSuccess = onPricePlansLoaded,
                    onFailure = onError
                )
        }
    }

    fun checkPromotionEnabled() {
        viewModelScope.launch(dispatcherProvider.main) {
            _promotionEnabled.value = promotionEnabledUseCase.execute()
        }
    }

    fun handleLoginState(state: Switch2) {
        when (state) {
            is Switch2.On -> {
                _loggedInEvent.clear()
            }
            is Switch2.Off -> {
                _loggedOutEvent.clear()
            }
        }
    }

    /**
     * Purchased shows loading and sets purchaseInProgress; a following Purchasing hides loading
     * and, only if that flag is set, clears it and emits a cancel. For example, Purchased then
     * Purchasing reports PURCHASE_INITIATE then PURCHASE_CANCEL, while Purchasing alone only hides
     * loading.
     */
    private val onPurchaseStateChange: (PurchaseState) -> Unit = {
        when (it) {
            is PurchaseState.Purchased -> {
                _loading.value = true
                purchaseInProgress = true
                trackPurchaseAction(PurchasePayload.ActionType.PURCHASE_INITIATE)
            }
            is PurchaseState.Purchasing -> {
                _loading.value = false
                if (purchaseInProgress) {
                    purchaseInProgress = false
                    _cancelEvent.value = Unit
                    trackPurchaseAction(PurchasePayload.ActionType.PURCHASE_CANCEL)
                }
            }
            is PurchaseState.Reset -> {
                if (abandoned) {
                    abandoned = false
                    trackPurchaseAction(PurchasePayload.ActionType.PURCHASE_ABANDON)
                }
                _loading.value = false
            }
            is PurchaseState.FailedToPurchase -> {
                trackPurchaseAction(PurchasePayload.ActionType.PURCHASE_FAILURE)
                _loading.value = false
            }
            is PurchaseState.Completed -> {
                // Completed leaves loading as the previous state set it.
                _receiptEvent.value = Unit
                trackPurchaseAction(PurchasePayload.ActionType.PURCHASE_RECEIPT)
            }
            // These five states change no view state and send no analytics.
            PurchaseState.Pending,
            PurchaseState.Idle,
            PurchaseState.Verifying,
            PurchaseState.Restored,
            PurchaseState.Cancelled -> {
                // do nothing
            }
        }
    }

    /**
     * An index outside pricePlans, such as 2 with two plans or any index before plans load,
     * selects nothing and starts no purchase. PRODUCT_SELECT is still tracked: it is tagged with
     * the previous selection if there is one, and dropped if there is none.
     */
    fun selectPricePlan(context: Context, index: Int) {
        pricePlans.getOrNull(index)?.let {
            selectedPricePlan = it

            viewModelScope.launch(dispatcherProvider.main) {
                // Only the plan's id goes to the purchase feature; the result arrives later
                // through stateObservable.
                purchaseFeature.storeAndPurchase(context, it.id)
            }
        }
        trackPurchaseAction(PurchasePayload.ActionType.PRODUCT_SELECT)
    }

    fun trackMadePurchase(context: Context) {
        feedbackTracker.sendFeedback(context, "made_purchase", FeedbackState.Idle.instance)
    }

    fun trackPricePlanImpression() {
        // Reports the whole stored list, not just the two displayed plans, and passes an empty
        // list if plans have not loaded.
        analyticsService.trackProductsEvent(pricePlans, PurchasePayload.ActionType.PRODUCT_IMPRESSION)
    }

    private fun trackPurchaseAction(actionType: PurchasePayload.ActionType) =
        selectedPricePlan?.let { analyticsService.trackProductEvent(it, actionType) }
}

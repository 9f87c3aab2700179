/*
 * Bridges a purchase feature's state stream to LiveData events for the UI. At construction it
 * subscribes to purchase states, reading them on an IO thread and delivering them on the main
 * thread to onPurchaseProcessState. That method sets the loading, processing and progress flags
 * and fires one-shot events for each state. Failures of the stream and FailedToPurchase states
 * both go to onError, which sorts the throwable into a billing error, a retryable bundle-offer
 * error or any other error. A Completed state starts an entitlement refresh through the
 * subscription use case.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionUseCase
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.luna.features.purchase.PurchaseState
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.BillingErrorMatcher
import com.veltavo.plus.amazondpbundleoffer.errors.AmazonDpBundleOfferErrorHandler
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.iap.legacy.presentation.viewmodels.ScopedSession
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.actions.BannerAction
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.states.SimpleState
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber

internal class PurchaseViewModel(
    purchaseErrorResponse: ScopedSession,
    purchaseFeature: PurchaseFeature,
    private val iapErrorHandler: BillingErrorMatcher,
    analyticsService: CompositeAnalyticsTracker,
    private val purchaseRegistrationReducer: MviStore<SimpleState, BannerAction>,
    private val dispatcherProvider: CoroutineDispatchers,
    private val amazonDPBundleOfferErrorChecker: AmazonDpBundleOfferErrorHandler,
    private val checkUserEntitlementsUseCase: SubscriptionUseCase
) : AnalyticsViewModel(analyticsService) {

    /**
     * Mirrors PurchaseState.isTerminal() for every state received, including states the when below
     * does nothing with.
     */
    private val isLoading = MutableLiveData(false)
    /**
     * One-shot events for the view, set by the main-thread Rx observer below or by coroutines
     * launched on the main dispatcher.
     */
    private val errorMessage = SingleEventLiveData<String>()
    private val entitlementsRefreshed = SingleEventLiveData<Unit>()
    private val purchaseFinished = SingleEventLiveData<Unit>()
    private val purchaseSucceeded = SingleEventLiveData<Unit>()
    private val errorHandled = SingleEventLiveData<Unit>()
    private val purchaseCancelled = SingleEventLiveData<Unit>()
    private val isPurchaseInProgress = SingleEventLiveData<Boolean>()
    private val isProcessing = SingleEventLiveData<Boolean>()

    init {
        // The subscription is held in disposables, so it ends when those are disposed. An error
        // from the stream itself ends the subscription and is passed to onError.
        purchaseFeature
            .getStateObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onPurchaseProcessState, ::onError)
            .addTo(compositeDisposable = disposables)
    }

    fun getErrorMessage(): LiveData<String> = errorMessage
    fun getErrorHandled(): LiveData<Unit> = errorHandled
    fun getIsLoading(): LiveData<Boolean> = isLoading
    fun getEntitlementsRefreshed(): LiveData<Unit> = entitlementsRefreshed

    /**
     * Logs the throwable and clears the processing flag at once, then picks the UI outcome on the
     * main dispatcher. A billing error only fires errorHandled. Any other error posts its message,
     * which is empty when the throwable has none.
     */
    fun onError(throwable: Throwable) {
        Timber.e(throwable)
        isProcessing.value = false
        viewModelScope.launch(dispatcherProvider.getMain()) {
            if (iapErrorHandler.isBillingError(throwable)) {
                errorHandled.value = Unit
            } else {
                val isRetryable = amazonDPBundleOfferErrorChecker.isRetryable(throwable)
                if (!isRetryable) {
                    errorMessage.value = throwable.message.orEmpty()
                } else {
                    // A retryable error also closes the banner through the reducer before the
                    // message is posted; a non-retryable one only posts the message.
                    purchaseRegistrationReducer.dispatch(BannerAction.CloseAction)
                    errorMessage.value = throwable.message.orEmpty()
                }
            }
        }
    }

    /**
     * Maps each purchase state to flag and event updates. Idle, Pending and Cancelled change
     * nothing beyond isLoading, and so does any state not matched here.
     */
    fun onPurchaseProcessState(purchaseState: PurchaseState) {
        isLoading.value = purchaseState.isTerminal()
        when {
            purchaseState is PurchaseState.Reset -> {
                isProcessing.value = false
                purchaseSucceeded.value = Unit
            }
            purchaseState is PurchaseState.FailedToPurchase -> {
                isProcessing.value = false
                isPurchaseInProgress.value = true
                purchaseCancelled.value = Unit
                // The cancel event and progress flag are set before onError runs. onError then
                // clears isProcessing again and chooses between errorHandled and errorMessage.
                onError(purchaseState.throwable)
            }
            purchaseState is PurchaseState.Completed -> {
                // The refresh runs asynchronously. Success and failure end the same way, clearing
                // entitlementsRefreshed and logging, so neither outcome reaches the view as an
                // error.
                viewModelScope.launch(dispatcherProvider.getMain()) {
                    checkUserEntitlementsUseCase
                        .resumeSubscription()
                        .onSuccess {
                            entitlementsRefreshed.clear()
                            Timber.d("Entitlements updated after subscription")
                        }
                        .onFailure {
                            entitlementsRefreshed.clear()
                            Timber.d("Failed to update Entitlements after subscription")
                        }
                }
            }
            purchaseState is PurchaseState.Purchasing -> {
                isProcessing.value = false
                purchaseCancelled.value = Unit
                purchaseFinished.value = Unit
            }
            purchaseState is PurchaseState.Purchased -> {
                // Purchased is the only state that sets isProcessing to true.
                isProcessing.value = true
                isPurchaseInProgress.value = false
            }
            purchaseState is PurchaseState.Restored -> {
                isProcessing.value = false
                isPurchaseInProgress.value = true
            }
            purchaseState is PurchaseState.Verifying -> {
                isProcessing.value = false
            }
            purchaseState == PurchaseState.Idle -> { }
            purchaseState == PurchaseState.Pending -> { }
            purchaseState == PurchaseState.Cancelled -> { }
        }
    }

    fun getIsProcessing(): LiveData<Boolean> {
        return isProcessing
    }

    fun getPurchaseCancelled(): LiveData<Unit> {
        return purchaseCancelled
    }

    fun getIsPurchaseInProgress(): LiveData<Boolean> {
        return isPurchaseInProgress
    }

    fun getPurchaseFinished(): LiveData<Unit> {
        return purchaseFinished
    }

}

/*
 * Restores a purchase through the login feature and reports the outcome to the screen through the
 * single-event LiveData streams returned by the ResettableUiEvents overrides. retry() runs the
 * restore on an IO thread and then records the restored price plan for analytics, with the loading
 * state shown and hidden around the whole chain. A failure is routed by its cause to the retry
 * path, the close path or a territory lookup, and the lookup posts a ScreenEvent through
 * getErrorEvent(). The RxJava work is held in disposables and the coroutine lookup in
 * subscriptionJob, and clear() releases both.
 */
package com.veltavo.plus.presentation.viewmodel.utils

import androidx.lifecycle.LiveData
import com.veltavo.android.events.payloads.PurchasePayload
import com.veltavo.luna.billing.BillingException
import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.luna.features.LoginFeature
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity
import com.veltavo.plus.common.iap.domain.usecases.GetPurchaseDetailsUseCase
import com.veltavo.plus.common.user.domain.usecases.FetchUserStringUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.models.ScreenEvent
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

class RestorePurchaseViewModel(
    private val authFeature: LoginFeature,
    private val analyticsService: CompositeAnalyticsTracker,
    private val getUserActiveSubscriptionUseCase: GetPurchaseDetailsUseCase,
    private val getUserTerritory: FetchUserStringUseCase,
    private val dispatcherProvider: CoroutineDispatchers
) : ResettableUiEvents {

    /**
     * Holds the restore chain started by retry(); clear() empties it but leaves it usable, so a
     * later retry() can subscribe again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept so that clear() can cancel an unfinished territory lookup.
     */
    private var subscriptionJob: Job? = null

    private val restoreSuccessEvent = SingleEventLiveData<Unit>()
    override fun getDismissEvent(): LiveData<Unit> = restoreSuccessEvent

    private val restoreBillingErrorEvent = SingleEventLiveData<Unit>()
    override fun getRetryEvent(): LiveData<Unit> = restoreBillingErrorEvent

    private val restoreErrorEvent = SingleEventLiveData<Unit>()
    override fun getCloseEvent(): LiveData<Unit> = restoreErrorEvent

    private val restoreResultEvent = SingleEventLiveData<OneShotEvent<ScreenEvent>>()
    override fun getErrorEvent(): LiveData<OneShotEvent<ScreenEvent>> = restoreResultEvent

    private val loadingState = SingleEventLiveData<Boolean>()
    override fun getLoadingState(): LiveData<Boolean> = loadingState

    /**
     * The analytics step runs only after the login restore completes, and any error from it is
     * swallowed, so only a login failure reaches onRestoreFailure. doOnTerminate hides the loading
     * state on both success and error.
     */
    override fun retry() {
        authFeature
            .restorePurchaseLogin(null)
            .andThen(triggerAnalytics())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnTerminate { hideLoading() }
            .subscribe(
                { onRestoreSuccess() },
                { onRestoreFailure(it) }
            )
            .addTo(disposables)
    }

    override fun clear() {
        subscriptionJob?.cancel()
        disposables.clear()
    }

    // After an unauthenticated restore failure, looks up the user territory:
    // emits Dismiss when the lookup succeeds and Retry when it fails
    private fun checkSubscriptionStatus() {
        subscriptionJob = CoroutineScope(dispatcherProvider.main).launch {
            getUserTerritory()
                .onSuccess {
                    restoreResultEvent.postValue(OneShotEvent(ScreenEvent.Dismiss))
                }
                .onFailure {
                    restoreResultEvent.postValue(OneShotEvent(ScreenEvent.Retry))
                }
        }
    }

    /**
     * Wraps the coroutine use case as a Single on the IO dispatcher. onErrorComplete means a
     * failing lookup or tracking call still completes, so the restore counts as successful.
     */
    private fun triggerAnalytics(): Completable {
        return rxSingle(dispatcherProvider.io) { getUserActiveSubscriptionUseCase.execute() }
            .flatMapCompletable { pricePlan -> buildAnalyticsCompletable(pricePlan) }
            .onErrorComplete()
    }

    private fun buildAnalyticsCompletable(pricePlan: Result<SubscriptionEntity>): Completable {
        return Completable.fromCallable { handleRestoredPricePlan(pricePlan) }
    }

    /**
     * A failed Result is only logged, and the Completable still completes.
     */
    private fun handleRestoredPricePlan(pricePlan: Result<SubscriptionEntity>) {
        pricePlan.fold(
            onSuccess = { trackRestoredPurchase(it) },
            onFailure = { Timber.e(it) }
        )
    }

    private fun showLoading() {
        loadingState.postValue(true)
    }

    private fun hideLoading() {
        loadingState.postValue(false)
    }

    private fun onRestoreSuccess() {
        Timber.i("Purchase restored successfully")
        restoreSuccessEvent.clear()
    }

    /**
     * The branch is chosen by the wrapped cause, not by the throwable itself. For example, an
     * error whose cause is LunaUnauthenticatedError starts the territory lookup. A null cause or
     * any other type falls to the close event.
     */
    private fun onRestoreFailure(throwable: Throwable) {
        Timber.e(throwable, "Failed to restore purchase: ${throwable.message}")
        when (throwable.cause) {
            is BillingException.BillingErrorDetail -> restoreBillingErrorEvent.clear()
            is LunaError.LunaUnauthenticatedError -> checkSubscriptionStatus()
            else -> restoreErrorEvent.clear()
        }
    }

    /**
     * The single restored plan is sent as a one-element product list, tagged as a restore.
     */
    private fun trackRestoredPurchase(subscription: SubscriptionEntity) {
        analyticsService.trackProductsEvent(
            listOf(subscription.pricePlan),
            PurchasePayload.ActionType.PURCHASE_RESTORE
        )
    }
}

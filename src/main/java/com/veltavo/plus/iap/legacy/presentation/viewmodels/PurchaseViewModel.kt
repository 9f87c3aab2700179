/*
 * Turns the purchase feature's state stream into one-shot error and alert events for the UI. The
 * init subscription sees every state, clears the shared legacy events on a Reset while the user is
 * logged in, and passes each failure's throwable to mapPurchaseError, which routes it to the alert
 * or error LiveData. The subscription lasts until onCleared disposes it, and restorePurchases and
 * refreshPurchases forward to the feature.
 */
package com.veltavo.plus.iap.legacy.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.luna.billing.BillingException.BillingErrorKind
import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.luna.features.purchase.PurchaseState
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.plus.iap.legacy.data.mappers.ErrorPairMapper
import com.veltavo.plus.iap.legacy.domain.models.ErrorMetaDataList
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

internal class PurchaseViewModel(
        private val purchaseFeature: PurchaseFeature,
        private val authFeature: LoginFeature,
        private val registerErrorMapper: ErrorPairMapper
) : ViewModel() {

    private val errorEventsLiveData = MutableLiveData<OneShotEvent<PurchaseError>>()
    val errorEvents: LiveData<OneShotEvent<PurchaseError>> get() = errorEventsLiveData

    private val alertEventsLiveData = MutableLiveData<OneShotEvent<PurchaseError>>()
    val alertEvents: LiveData<OneShotEvent<PurchaseError>> get() = alertEventsLiveData

    private val disposables = CompositeDisposable()

    init {
        // doOnNext sees every state before ofType keeps only FailedToPurchase; results are
        // observed on the main thread because the handlers set LiveData.value, which must be
        // called there.
        purchaseFeature.getStateObservable()
                .doOnNext { handlePurchaseStatus(it) }
                .ofType(PurchaseState.FailedToPurchase::class.java)
                .map { it.throwable }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::mapPurchaseError)
                .addTo(disposables)
    }

    private fun mapRegisterError(error: LunaError, debugMessage: String): PurchaseError {
        // A null sonicCode becomes an empty string, so the mapper always gets a non-null code and
        // debug message.
        return registerErrorMapper.map(Pair(error.sonicCode.orEmpty(), debugMessage))
    }

    private fun mapPurchaseError(error: Throwable) {
        // BillingErrorKind is checked first and reported as AlreadySubscriber; any other throwable
        // that is not a LunaError becomes Unknown, with a null message replaced by an empty one.
        if (error is BillingErrorKind) {
            errorEventsLiveData.value = OneShotEvent(PurchaseError.AlreadySubscriber(error.message ?: ""))
        } else if (error is LunaError) {
            handleLunaError(error)
        } else {
            errorEventsLiveData.value = OneShotEvent(PurchaseError.Unknown(error.message ?: ""))
        }
    }

    fun restorePurchases() {
        purchaseFeature.validateNoPausedSubscriptions()
    }

    private fun handleLunaError(error: LunaError) {
        // When the error JSON parses, its first detail is preferred over the exception message,
        // and checkFirstErrorMeta sends the event to alerts instead of errors; when it does not
        // parse, the plain message goes to errors.
        val errorMetaDataList = ErrorMetaDataList.parse(error.errorJson)
        if (errorMetaDataList != null) {
            val message = (errorMetaDataList.firstErrorDetail() ?: error.message).orEmpty()
            val errEvent = mapRegisterError(error, message)
            if (errorMetaDataList.checkFirstErrorMeta()) {
                alertEventsLiveData.value = OneShotEvent(errEvent)
            } else {
                errorEventsLiveData.value = OneShotEvent(errEvent)
            }
        } else {
            errorEventsLiveData.value = OneShotEvent(mapRegisterError(error, error.message ?: ""))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the state subscription so it no longer sets LiveData after the ViewModel is
        // cleared.
        disposables.dispose()
    }

    fun refreshPurchases() {
        purchaseFeature.clearState()
        // Clearing is skipped when events is null.
        IapLegacyEvents.events?.clear()
    }

    private fun handlePurchaseStatus(status: PurchaseState) {
        when (status) {
            is PurchaseState.Reset -> {
                // Only a Reset seen while the login state is Switch2.On clears the shared events;
                // other states and logged-out resets leave them as they are.
                if (authFeature.getUserLoginState() is Switch2.On) {
                    IapLegacyEvents.events?.clear()
                }
            }
            else -> {}
        }
    }
}

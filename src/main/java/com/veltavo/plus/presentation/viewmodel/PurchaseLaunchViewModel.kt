/*
 * Starts the purchase confirmation for a given Activity on the main dispatcher and signals
 * observers through launchSignal.
 */
package com.veltavo.plus.presentation.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.launch

internal class PurchaseLaunchViewModel(
    private val purchaseFeature: PurchaseFeature,
    private val dispatcherProvider: CoroutineDispatchers
) : ViewModel() {

    val launchSignal = MutableLiveData<Unit>()

    val launchSignalLiveData: LiveData<Unit>
        get() = launchSignal

    fun startPurchase(activity: Activity) {
        viewModelScope.launch(dispatcherProvider.main) {
            purchaseFeature.confirmPurchase(activity)
        }
        // Set as soon as launch returns, not when confirmPurchase finishes. Assigning value
        // requires the main thread, so startPurchase must be called there.
        launchSignal.value = Unit
    }
}

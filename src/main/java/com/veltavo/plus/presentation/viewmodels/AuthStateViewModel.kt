/*
 * Relays the SDK's login state into a LiveData, subscribing at construction and disposing the
 * subscription when the ViewModel is cleared.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.domain.Switch2 as Switch
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class AuthStateViewModel(private val lunaSDK: LunaLauncher) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Filled through postValue, so updates may arrive from any thread; several posts made before
     * the main thread runs collapse to the last one.
     */
    val authState = MutableLiveData<Switch>()

    init {
        observeAuthState()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun observeAuthState() {
        // An error is only logged and ends this stream; each extra call adds one more subscription
        // to the same composite.
        val disposable = lunaSDK.authFeature.observeUserLoginState()
            .subscribe(
                { authState ->
                    this@AuthStateViewModel.authState.postValue(authState)
                },
                { error ->
                    Timber.e(error)
                }
            )
        disposable.addTo(disposables)
    }

    companion object
}

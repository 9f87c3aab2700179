/*
 * Exposes the SDK's partner attributes and user login state as LiveData. The init block starts
 * both subscriptions on construction. Each one subscribes on the io scheduler, so results are
 * delivered with postValue instead of a direct assignment. Errors are only logged through Timber,
 * and an error ends that stream's updates. Both subscriptions go into one CompositeDisposable,
 * which onCleared disposes.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.PartnerAttributes
import com.veltavo.luna.core.models.domain.Switch2 as Switch
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class LunaFeatureViewModel(
    private val lunaSDK: LunaLauncher,
    private val dispatcherProvider: CoroutineDispatchers,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val profilesLiveData = MutableLiveData<List<PartnerAttributes>>()
    val authStateLiveData = MutableLiveData<Switch>()

    init {
        observeAuthState()
        observeProfiles()
    }

    override fun onCleared() {
        super.onCleared()
        // release all subscriptions
        disposables.dispose()
    }

    /**
     * This is public, so calling it again adds another subscription beside the one started in
     * init, and both then post to profilesLiveData.
     */
    fun observeProfiles() {
        lunaSDK.userFeature.partnerAttributes()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { profiles -> profilesLiveData.postValue(profiles) },
                { error -> Timber.e(error) },
            )
            .addTo(disposables)
    }

    fun observeAuthState() {
        lunaSDK.authFeature.observeUserLoginState()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { auth -> authStateLiveData.postValue(auth) },
                { error -> Timber.e(error) },
            )
            .addTo(disposables)
    }
}

/*
 * Loads the user's profiles off the main thread and routes the result on the main thread: a
 * single-profile event for zero or one profile, otherwise the list through a one-shot LiveData.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.LiveData
import com.veltavo.luna.LunaLauncher
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.domain.usecases.GetProfilesUseCase
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import com.veltavo.plus.presentation.viewmodel.DisposableViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class UserProfilesViewModel(
    lunaSDK: LunaLauncher,
    private val getUserProfilesWithPinData: GetProfilesUseCase,
    private val globalIdentityPlugin: GlobalIdentityPlugin
) : DisposableViewModel() {

    private val singleProfileEvent = SingleEventLiveData<Unit>()
    private val profiles = SingleEventLiveData<List<Profile>>()

    fun getSingleProfileEvent(): LiveData<Unit> = singleProfileEvent

    fun getProfiles(): LiveData<List<Profile>> = profiles

    /**
     * The fetch runs on the IO scheduler and results arrive on main, the subscription joins the
     * base class's disposables, and an error is only logged.
     */
    fun loadProfiles() {
        getUserProfilesWithPinData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { profiles ->
                    onProfilesLoaded(profiles)
                },
                ::logError
            )
            .addTo(disposables)
    }

    private fun onProfilesLoaded(profiles: List<Profile>) {
        // Empty lists count here too: 0 or 1 profile calls singleProfileEvent.clear() and leaves
        // profiles unset, while 2 or more are published, so a list of 3 reaches the profiles
        // LiveData.
        if (profiles.size <= 1) {
            singleProfileEvent.clear()
        } else {
            this@UserProfilesViewModel.profiles.value = profiles
        }
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }
}

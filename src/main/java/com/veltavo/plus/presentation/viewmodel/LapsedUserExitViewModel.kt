/*
 * Decides whether the current user is new or has a terminated subscription, loads the profile
 * avatar, and then emits a delayed launch event, all as one-shot ProfileEvents on one LiveData.
 * startLunaLaunchFlow starts both background lookups. Each lookup completes its own
 * CompletableSubject in doFinally, whatever the outcome, and the merge of the two subjects
 * schedules the launch. Lookups run on io and are observed on the main thread, and every
 * subscription is added to disposables.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.plus.domain.usecases.ProfileAvatarUseCase
import com.veltavo.plus.domain.usecases.TerminatedSubscriptionUseCase
import com.veltavo.plus.presentation.events.ProfileEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class LapsedUserExitViewModel(
    private val getCurrentProfileAvatarUseCase: ProfileAvatarUseCase,
    private val checkIsLapsedUserUseCase: TerminatedSubscriptionUseCase,
) : DisposableViewModel() {
    /**
     * Completed when the lapsed-user check ends by success, error or disposal. A
     * CompletableSubject keeps its completed state, so later subscribers complete at once.
     */
    val lapsedUserCheckSubject = CompletableSubject.create()
    /**
     * Completed the same way when the avatar lookup ends.
     */
    val avatarFetchSubject = CompletableSubject.create()

    /**
     * Carries every ProfileEvent this class emits: NewUser or LapsedUser, the avatar result, and
     * LaunchLuna.
     */
    val events = MutableLiveData<OneShotEvent<ProfileEvent>>()

    val eventsLiveData: LiveData<OneShotEvent<ProfileEvent>>
        get() = events

    /**
     * A terminated subscription (true) becomes LapsedUser through postPinEvent(!isLapsedUser).
     * False, or a stream that ends empty, becomes NewUser.
     */
    fun checkLapsedUser() {
        // single(false) reduces the stream to one Boolean: false when it ends empty, and an error
        // when it emits more than once. The error path only logs, yet doFinally still completes
        // the subject.
        checkIsLapsedUserUseCase.observeHasTerminatedSubscription()
            .toObservable().single(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                lapsedUserCheckSubject.onComplete()
            }
            .subscribe(
                { isLapsedUser ->
                    postPinEvent(!isLapsedUser)
                },
                { exception ->
                    Timber.e(exception, "Failed to check terminated subscription")
                }
            )
            .addTo(disposables)
    }

    fun fetchProfileAvatar() {
        getCurrentProfileAvatarUseCase.observeAvatarUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                avatarFetchSubject.onComplete()
            }
            .subscribe(
                { avatarUrl ->
                    if (avatarUrl.isBlank()) {
                        // A URL made only of whitespace counts as a failed load, the same event
                        // the error path sends through emitEmptyEvent.
                        events.postValue(OneShotEvent(ProfileEvent.AvatarLoadFailure))
                    } else {
                        events.postValue(OneShotEvent(ProfileEvent.AvatarLoadedEvent(avatarUrl)))
                    }
                },
                { exception ->
                    Timber.e(exception, "Failed to get profile avatar")
                    emitEmptyEvent()
                }
            )
            .addTo(disposables)
    }

    fun emitEmptyEvent() {
        events.postValue(OneShotEvent(ProfileEvent.AvatarLoadFailure))
    }

    fun scheduleLunaLaunch() {
        // LaunchLuna arrives EXIT_TIMER_SECS (3 s) after this call. From startLunaLaunchFlow, that
        // is 3 s after the later lookup finishes: a check done at 1 s and an avatar done at 2 s
        // give a launch at 5 s.
        Observable.timer(EXIT_TIMER_SECS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                events.postValue(OneShotEvent(ProfileEvent.LaunchLuna))
            }
            .addTo(disposables)
    }

    fun postPinEvent(isNewUser: Boolean) {
        // The two branches cover both Boolean values, so each call posts exactly one event.
        when {
            isNewUser -> {
                events.postValue(OneShotEvent(ProfileEvent.NewUser))
            }
            !isNewUser -> {
                events.postValue(OneShotEvent(ProfileEvent.LapsedUser))
            }
        }
    }

    fun startLunaLaunchFlow() {
        // Both lookups start before the merge subscribes. Because the subjects hold their
        // completion, a lookup that finishes first is not missed. The subjects are created once
        // per ViewModel, so a second call finds them already completed and schedules the launch
        // right away.
        checkLapsedUser()
        fetchProfileAvatar()
        // Launch only after both the lapsed-user check and the avatar fetch have finished
        Completable.mergeArray(lapsedUserCheckSubject, avatarFetchSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                scheduleLunaLaunch()
            }
            .addTo(disposables)
    }

    private companion object {
        const val EXIT_TIMER_SECS: Long = 3
    }
}

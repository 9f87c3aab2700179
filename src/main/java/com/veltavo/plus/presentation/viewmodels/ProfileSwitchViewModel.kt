/*
 * Drives a profile picker screen. Profile lists and the current profile come from Rx streams and
 * are pushed into single-event LiveData. A tap on a profile ends in a kids-profile prompt, a
 * cleared PIN event or a coroutine call that switches the active profile. All Rx subscriptions
 * share one CompositeDisposable, which is disposed in onCleared; coroutine work runs in
 * viewModelScope on the main dispatcher. The pending choice is held in selectedProfile, so a
 * failed switch can be replayed.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.luna.LunaLauncher
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.profile.domain.models.Profile as ProfileData
import com.veltavo.plus.common.profile.domain.usecases.LunaProfileDataSource
import com.veltavo.plus.common.profile.domain.usecases.ProfileUpdateUseCase
import com.veltavo.plus.deeplink.DeepLinkStatus
import com.veltavo.plus.deeplink.DeepLinker
import com.veltavo.plus.domain.usecases.GetProfilesUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.model.LaunchProfileState
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.profile.television.TelevisionProfileSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileSwitchViewModel(
    private val profileUseCase: LunaProfileDataSource,
    private val lunaSDK: LunaLauncher,
    private val deepLinker: DeepLinker,
    private val switchProfile: ProfileUpdateUseCase,
    private val dispatcherProvider: CoroutineDispatchers,
    private val analyticsService: CompositeAnalyticsTracker,
    private val getUserProfilesWithPinData: GetProfilesUseCase,
    private val mapUserProfile: TelevisionProfileSource
) : AnalyticsViewModel(analyticsService) {
    /**
     * Set by subscribeClicks; decides whether each click goes to the managed or the normal click
     * event, for every subscription made so far.
     */
    private var isManageMode = false
    /**
     * When true, handleProfileSelected treats a kid profile that is already current as done
     * instead of selecting it again; onCleared sets it back to false.
     */
    var pinVerified = false

    /**
     * Read from the launcher on every access rather than cached, so it reflects switches made
     * since construction.
     */
    val currentUserId: String
        get() = lunaSDK.userFeature.getCurrentProfileId()

    /**
     * The tracker maps the throwable to a pair; the first part is turned into a string for the
     * error type and the second is passed as it is, while category, action type and fullscreen
     * display are fixed.
     */
    fun createErrorEvent(error: Throwable): ErrorEvent {
        val errorTypePair = analyticsService.mapThrowableToErrorInfo(error)
        return ErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            EventCategory.GENERAL,
            ErrorCategory.API,
            errorTypePair.first.toString(),
            errorTypePair.second,
            ErrorDisplayType.FULLSCREEN
        )
    }

    fun observeUiEvents(): Flow<LaunchProfileState> {
        return uiEvents
    }

    fun observeRouteEvent(): LiveData<Unit> {
        return routeEvent
    }

    fun observePinRequiredEvent(): LiveData<Unit> {
        return pinRequiredEvent
    }

    fun observeProfilesList(): LiveData<List<ProfileData>> {
        return profilesList
    }

    fun observeKidsProfileEvent(): LiveData<ProfileData> {
        return kidsProfileEvent
    }

    fun observeErrorEvent(): LiveData<ErrorEvent> {
        return errorEvent
    }

    fun observeSelectedProfileData(): LiveData<ProfileData> {
        return selectedProfileLiveData
    }

    fun observePinPromptVisible(): LiveData<Boolean> {
        return pinPromptVisible
    }

    private val disposables = CompositeDisposable()

    /**
     * Set by selectProfile and set back to null by resetSelection, which runs after a successful
     * switch or a dismissed PIN prompt; a failed switch leaves it set for retrySelectProfile.
     */
    var selectedProfile: ProfileData? = null

    /**
     * One subject shared by every subscribeClicks call; callers push taps into it.
     */
    private val clickSubject = PublishSubject.create<ProfileData>()
    private val profileClickedEvent = SingleEventLiveData<ProfileData>()
    private val managedProfileClickedEvent = SingleEventLiveData<ProfileData>()
    private val selectedProfileLiveData = SingleEventLiveData<ProfileData>()
    private val profilesList = SingleEventLiveData<List<ProfileData>>()
    private val routeEvent = SingleEventLiveData<Unit>()
    private val pinRequiredEvent = SingleEventLiveData<Unit>()
    private val kidsProfileEvent = SingleEventLiveData<ProfileData>()
    private val pinPromptVisible = SingleEventLiveData<Boolean>()
    private val errorEvent = SingleEventLiveData<ErrorEvent>()
    /**
     * Has no replay buffer, so states emitted while nobody collects observeUiEvents are lost.
     */
    private val uiEvents = MutableSharedFlow<LaunchProfileState>()

    /**
     * Placed after the property declarations so that disposables and selectedProfileLiveData
     * already exist when the subscription starts.
     */
    init {
        observeSelectedProfile()
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread; on error the list is set to
     * null and no UI state is emitted.
     */
    internal fun loadUserProfiles() {
        val disposable = getUserProfilesWithPinData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                profilesList.value = it
                emitProfiles(it)
            }, {
                profilesList.value = null
            })

        disposable.addTo(disposables)
    }

    internal fun observeSelectedProfile() {
        val disposable = profileUseCase
            .getCurrentProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { selectedProfileLiveData.value = it },
                { Timber.e(it) }
            )

        disposable.addTo(disposables)
    }

    fun emitProfiles(profiles: List<ProfileData>) {
        viewModelScope.launch(dispatcherProvider.main) {
            // Two or more profiles open the picker; with one or none, for example a single
            // profile, the empty state is emitted instead.
            if (profiles.size > 1) {
                uiEvents.emit(LaunchProfileState.LaunchProfileScreen(profiles))
            } else {
                uiEvents.emit(LaunchProfileState.LaunchProfileEmpty)
            }
        }
    }

    /**
     * currentUserId has the non-null type String, so a null profile never counts as current.
     */
    fun isCurrentProfile(profile: ProfileData?) = profile?.profileId == currentUserId

    fun onDeepLinkRoute() {
        when (deepLinker.getRouteState()) {
            // A pending route only clears the route event; every other status reloads the
            // profiles.
            DeepLinkStatus.ROUTE -> routeEvent.clear()
            else -> loadUserProfiles()
        }
    }

    fun onPinDismissed() {
        resetSelection()
    }

    private fun resetSelection() {
        selectedProfile = null
        pinPromptVisible.value = true
    }

    internal fun selectProfile(profile: ProfileData?) {
        selectedProfile = profile

        // A kid profile is not switched here; it is published so the screen can ask for the PIN
        // first, while adult and null profiles switch at once.
        if (profile?.isKid() == true) {
            kidsProfileEvent.value = profile
        } else {
            switchToProfile(profile)
        }
    }

    fun retrySelectProfile() {
        selectProfile(selectedProfile)
    }

    internal fun switchToProfile(profile: ProfileData?) {
        viewModelScope.launch(dispatcherProvider.main) {
            runCatching {
                // A null profile sends an empty id string.
                switchProfile.updateProfile(profile?.profileId ?: "", null)
            }.onSuccess {
                resetSelection()
            }.onFailure {
                Timber.e(it)
                // selectedProfile is kept so retrySelectProfile can replay the same choice.
                errorEvent.value = createErrorEvent(it)
            }
        }
    }

    fun requestProfileSwitch(profileData: ProfileData) {
        viewModelScope.launch(dispatcherProvider.main) {
            // The eligibility result decides whether the selection screen is shown or the choice
            // is handled directly.
            if (mapUserProfile.checkEligibility()) {
                uiEvents.emit(LaunchProfileState.LaunchProfileSelectionScreen(profileData))
            } else {
                handleProfileSelected(profileData)
            }
        }
    }

    internal fun handleProfileSelected(profile: ProfileData?) {
        // For the current adult profile, or the current kid profile once pinVerified is true, only
        // the PIN event is cleared; a current kid profile without a verified PIN, and any other
        // profile, goes through selectProfile.
        if (isCurrentProfile(profile) &&
            (profile == null || !profile.isKid() || profile.isKid() && pinVerified)
        ) {
            pinRequiredEvent.clear()
        } else {
            selectProfile(profile)
        }
    }

    /**
     * Each call adds another subscription to the same subject, so repeated calls make one tap
     * reach the click events more than once.
     */
    fun subscribeClicks(manageMode: Boolean): PublishSubject<ProfileData> {
        isManageMode = manageMode
        val disposable = clickSubject.subscribe({
            if (it != null) {
                if (isManageMode) {
                    managedProfileClickedEvent.value = it
                } else {
                    profileClickedEvent.value = it
                }
            }
        }, Timber::e)

        disposable.addTo(disposables)
        return clickSubject
    }

    override fun onCleared() {
        super.onCleared()
        // Only the Rx subscriptions need disposing here; viewModelScope coroutines are cancelled
        // by the ViewModel itself.
        disposables.dispose()
        pinVerified = false
    }

    private companion object
}

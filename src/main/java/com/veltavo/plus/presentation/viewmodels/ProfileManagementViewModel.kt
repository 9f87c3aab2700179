/*
 * Backs the profile management screens. It loads, creates, updates and deletes user profiles and
 * avatars through the profile data source and use cases, and turns their results into LiveData
 * events, RxJava subject emissions or Flows for the UI. RxJava chains run on the io scheduler and
 * deliver on the main thread, while coroutine calls run in viewModelScope on the main dispatcher.
 * Mutable state links the calls: the avatar index, pinEnabled, hasMultipleProfiles and the last
 * published profile list. A list must be published through loadProfiles or refreshProfiles before
 * the duplicate-name, PIN-prompt and page-reload checks can find any profile.
 */
package com.veltavo.plus.presentation.viewmodels

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.AccountPayload
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaSdk
import com.veltavo.newCommons.SingleEventLiveData as SingleLiveEvent
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel
import com.veltavo.plus.common.config.urls.domain.usecases.GetHelpUrlUseCase
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.usecases.LunaProfileDataSource
import com.veltavo.plus.common.profile.domain.usecases.ObserveProfileIdUseCase
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.domain.model.AvatarData
import com.veltavo.plus.domain.usecases.GetAuthConfigUseCase
import com.veltavo.plus.domain.usecases.GetProfileUseCase
import com.veltavo.plus.domain.usecases.GetProfilesUseCase
import com.veltavo.plus.domain.usecases.IsEnabledUseCase
import com.veltavo.plus.domain.usecases.featureflags.AgeRestrictionFlag
import com.veltavo.plus.domain.usecases.featureflags.ChangeLanguageFlag
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagUseCase
import com.veltavo.plus.domain.usecases.featureflags.ProfilePinPromptFlag
import com.veltavo.plus.infrastructure.controller.PlatformController
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.model.LinkingProfileState
import com.veltavo.plus.presentation.model.ProfileState
import com.veltavo.plus.presentation.utils.Validator.ProfileNameValidation
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Rx subscriptions made here are added to one CompositeDisposable, which is disposed in onCleared.
 * Coroutines are launched in viewModelScope.
 */
class ProfileManagementViewModel(
    private val profileUseCase: LunaProfileDataSource,
    private val dismissDelayMs: Long = 500L,
    private val lunaSDK: LunaSdk,
    getChangeLanguageUseCase: ChangeLanguageFlag,
    private val getAgeRestrictionEnabledUseCase: AgeRestrictionFlag,
    private val getShortManageProfileUrl: GetHelpUrlUseCase,
    private val resourceProvider: ResourceProvider,
    private val isPinRestrictionEnabled: FeatureFlagUseCase,
    private val dispatcherProvider: CoroutineDispatchers,
    private val analyticsService: CompositeAnalyticsTracker,
    private val getUserProfilesWithPinData: GetProfilesUseCase,
    private val authConfigUseCase: GetAuthConfigUseCase,
    private val platformUserProfileController: PlatformController,
    private val observeProfileChanged: ObserveProfileIdUseCase,
    private val contentRestrictionLevelUseCase: GetProfileUseCase,
    private val showPrivacyPolicyTextUseCase: IsEnabledUseCase,
    private val profilePinPromptEnabledUseCase: ProfilePinPromptFlag
) : AnalyticsViewModel(analyticsService) {
    /**
     * Starts at 1, so the first avatar load picks the second avatar when at least two exist;
     * wrapSelectedIndex maps it into range.
     */
    private var selectedAvatarIndex = INITIAL_AVATAR_INDEX
    /**
     * Set by setPinEnabled and reset to false by setPendingAvatar; read by isPinPromptRequired and
     * sent to createProfile.
     */
    private var pinEnabled = false
    /**
     * Written only by the refreshProfiles callbacks, so getPageReloadSelection returns false until
     * a refresh has finished.
     */
    private var hasMultipleProfiles = false
    /**
     * The last avatar list received by loadAvatars; null until the first successful load.
     */
    private var avatars: List<AvatarData>? = null
    /** The id of the profile being edited, named in its form events. */
    var profileId: String = ""
    private val disposables = CompositeDisposable()
    private val profilesLiveData = SingleLiveEvent<List<Profile>>()
    private val profilesSubject = PublishSubject.create<List<Profile>>()
    private val selectedProfileSubject = PublishSubject.create<Profile>()
    private val isLoading = SingleLiveEvent<Boolean>()
    private val profilesLoading = SingleLiveEvent<Boolean>()
    private val selectedProfile = SingleLiveEvent<Profile>()
    private val errorEvent = SingleLiveEvent<ErrorEvent>()
    private val profileDetails = SingleLiveEvent<ContentRestrictionLevel>()
    private val kidsRestrictionError = SingleLiveEvent<ErrorEvent>()
    private val profileUpdated = SingleLiveEvent<Profile>()
    private val updateErrorEvent = SingleLiveEvent<ErrorEvent>()
    private val profileDeleted = SingleLiveEvent<Boolean>()
    private val deleteErrorEvent = SingleLiveEvent<ErrorEvent>()
    private val avatarData = SingleLiveEvent<AvatarData>()
    private val avatarLoadError = SingleLiveEvent<Boolean>()
    private val profileNameValidation = SingleLiveEvent<ViewState>()
    private val deleteProfileEvent = SingleLiveEvent<Void>()
    private val confirmationEvent = SingleLiveEvent<AvatarData>()
    private val pinPromptEvent = SingleLiveEvent<Void>()
    private val profileLimitEvent = SingleLiveEvent<Unit>()
    private val pinRequestSubject = PublishSubject.create<Unit>()
    private val changeLanguageEnabled = MutableLiveData<Boolean>()
    private val profileHeader = SingleLiveEvent<ProfileState>()
    private val labelResId = SingleLiveEvent<Int>()
    private val restrictionEnabled = SingleLiveEvent<Boolean>()
    private val pinCaption = SingleLiveEvent<String>()
    private val pinUrlMissing = SingleLiveEvent<Unit>()
    private val profileCaption = SingleLiveEvent<String>()
    private val profileUrlMissing = SingleLiveEvent<Unit>()
    private val manageProfileLink = SingleLiveEvent<ContentRestrictionLevel>()
    private val urlMissingEvent = SingleLiveEvent<Unit>()
    private val restrictionCheckResult = SingleLiveEvent<Boolean>()
    /**
     * Replaced by each call to showConfirmationDialog or showDeleteConfirmationDialog; earlier
     * subjects keep their subscriptions in disposables until onCleared.
     */
    private var dialogResultSubject: PublishSubject<ConfirmationDialogFragment.ActionResult>? = null
    /**
     * Obtained once at construction, so every call to getProfileChangeFlow returns the same Flow
     * instance.
     */
    private val profileChangeFlow = observeProfileChanged()

    init {
        // A plain MutableLiveData set synchronously here, so the flag is already available when
        // the first observer subscribes.
        changeLanguageEnabled.value = getChangeLanguageUseCase()
    }

    fun getProfiles(): LiveData<List<Profile>> = profilesLiveData

    fun getProfilesObservable(): Observable<List<Profile>> = profilesSubject

    fun getProfilesLoading(): LiveData<Boolean> = isLoading

    fun getSelectedProfileLive(): LiveData<Profile> = selectedProfile

    fun getErrorEvent(): LiveData<ErrorEvent> = errorEvent

    fun getProfileDetailsLive(): LiveData<ContentRestrictionLevel> = profileDetails

    fun getKidsRestrictionErrorLive(): LiveData<ErrorEvent> = kidsRestrictionError

    fun getDeleteErrorEvent(): LiveData<ErrorEvent> = deleteErrorEvent

    fun getProfileDeleted(): LiveData<Boolean> = profileDeleted

    fun getAvatarData(): LiveData<AvatarData> = avatarData

    fun getProfilesList(): List<AvatarData>? = avatars

    fun getProfileChangeFlow(): Flow<String> = profileChangeFlow

    /**
     * ProfileUnitFlow turns each state that reaches it into Unit, and the inner ProfileChangeFlow
     * wraps the controller's status flow.
     */
    fun getLinkingProfileUpdates(): Flow<Unit> =
        ProfileUnitFlow(ProfileChangeFlow(platformUserProfileController.status))

    fun getLabelResource(): LiveData<Int> = labelResId

    fun getRestrictionCheck(): LiveData<Boolean> = restrictionCheckResult

    fun getManageProfileLink(): LiveData<ContentRestrictionLevel> = manageProfileLink

    fun getProfileCaptionLive(): LiveData<String> = profileCaption

    fun getPinCaptionLive(): LiveData<String> = pinCaption

    fun getPinUrlMissing(): LiveData<Unit> = pinUrlMissing

    fun getProfileUrlMissing(): LiveData<Unit> = profileUrlMissing

    fun getSelectedProfileUpdates(): LiveData<Profile> = profileUpdated

    fun getUpdateErrorEvent(): LiveData<ErrorEvent> = updateErrorEvent

    fun getDeleteProfileEvent(): LiveData<Void> = deleteProfileEvent

    fun getPinPromptEvent(): LiveData<Void> = pinPromptEvent

    fun getConfirmationEvent(): LiveData<AvatarData> = confirmationEvent

    fun getProfileNameValidation(): LiveData<ViewState> = profileNameValidation

    /**
     * Each call makes a new subject. Its subscription stays in disposables until onCleared, and
     * every avatar pushed into it is forwarded to confirmationEvent.
     */
    fun createAvatarSubject(): PublishSubject<AvatarData> {
        val subject = PublishSubject.create<AvatarData>()
        disposables.add(
            subject.subscribe(
                { data -> if (data != null) confirmationEvent.value = data },
                { throwable -> Timber.e(throwable) }
            )
        )
        return subject
    }

    fun getProfileChangeUpdates(): LiveData<Unit> = urlMissingEvent

    fun getPinRequestObservable(): Observable<Unit> = pinRequestSubject

    fun getProfileLimitEvent(): LiveData<Unit> = profileLimitEvent

    fun getSelectedProfileObservable(): Observable<Profile> = selectedProfileSubject

    fun getChangeLanguageEnabled(): LiveData<Boolean> = changeLanguageEnabled

    fun getProfileHeader(): LiveData<ProfileState> = profileHeader

    /**
     * Each call opens a new subscription to the current profile and adds it to disposables.
     * Results go to selectedProfileSubject and errors are only logged.
     */
    fun observeSelectedProfile(): Disposable =
        profileUseCase.getCurrentProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { profile -> selectedProfileSubject.onNext(profile) },
                { Timber.e(it) }
            )
            .also { disposables.add(it) }

    /**
     * Reads the last published list: true only if some profile's isKid() is exactly true; false
     * when nothing has been published yet.
     */
    fun hasPrimaryProfile(): Boolean = profilesLiveData.value?.any { it.isKid() == true } == true

    /**
     * Nullable flags count only when explicitly false. A profile whose isKid() or hasPin() is null
     * never makes this true.
     */
    fun hasUnrestrictedProfile(): Boolean = profilesLiveData.value?.any { profile ->
        profile.isKid() == false && profile.hasPin() == false
    } == true

    fun loadAvatars() {
        disposables.add(
            profileUseCase.getAvatars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        avatars = list
                        // An empty list publishes null, because pickAvatar only indexes non-empty
                        // lists.
                        avatarData.value = pickAvatar(list)
                    },
                    { throwable ->
                        Timber.e(throwable)
                        // The cached avatars list keeps its previous value on failure.
                        avatarLoadError.value = true
                    }
                )
        )
    }

    /**
     * The non-empty check also keeps wrapSelectedIndex from taking the remainder by zero.
     */
    fun pickAvatar(list: List<AvatarData>?): AvatarData? = if (list?.isNotEmpty() == true) {
        list[wrapSelectedIndex(list.size)]
    } else {
        null
    }

    fun requestPinOrProfileCheck() {
        // When login state is on, the current profile is fetched into selectedProfileSubject;
        // otherwise only a Unit goes to pinRequestSubject.
        if (lunaSDK.authFeature.getUserLoginState().isOn()) observeSelectedProfile() else pinRequestSubject.onNext(Unit)
    }

    /**
     * A null profile emits nothing. The link and missing-link events are set at once, while the
     * restriction flag and the captions are set later from launched coroutines, so they can arrive
     * after the link.
     */
    fun updateProfileDetails(profile: Profile?) {
        if (profile != null) {
            updateRestrictionFlag(profile)
            updatePinCaption(profile)
            updateProfileCaption(profile)
            updateManageProfileLink(profile)
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedAvatarIndex = index
    }

    fun setPinEnabled(enabled: Boolean) {
        // The label is set before the flag and before any fetch, so the UI shows on/off even if
        // the restriction lookup fails.
        labelResId.value = if (enabled) R.string.label_on else R.string.label_off
        pinEnabled = enabled
        if (enabled) {
            // Restriction levels are fetched only when enabling. Disabling leaves any earlier
            // profileDetails value in place.
            viewModelScope.launch(dispatcherProvider.main) {
                contentRestrictionLevelUseCase.invoke()
                    .onSuccess { details -> profileDetails.value = details }
                    .onFailure {
                        // Failure shows a native popup with a fixed localized message, unlike
                        // toErrorPayload, which builds a fullscreen error from the throwable.
                        kidsRestrictionError.value = ErrorEvent(
                            ErrorPayload.ActionType.USER_FACING,
                            EventCategory.GENERAL,
                            ErrorCategory.API,
                            errorMessage = resourceProvider.getStringResource(R.string.profile_kids_content_restriction_levels_error_message),
                            display = ErrorDisplayType.NATIVE_MESSAGE_POPUP
                        )
                    }
            }
        }
    }

    /**
     * Example: with three profiles and an adult current profile, refreshProfiles sets
     * hasMultipleProfiles to true, so the result equals isAllowed.
     */
    fun getPageReloadSelection(isAllowed: Boolean): Boolean = hasMultipleProfiles && isAllowed

    fun resolvePinCaption(
        restricted: Boolean,
        str: String?
    ): String {
        // hasPin() == true selects the manage text and anything else selects the set text.
        val defaultRes = if (restricted) {
            R.string.manage_pin_caption
        } else {
            R.string.set_pin_caption
        }
        // A null str is formatted as the text "null", because toString on a nullable receiver
        // returns that.
        return resourceProvider.getFormattedString(defaultRes, str.toString())
    }

    fun resolveProfileCaption(str: String?): String {
        val defaultRes = R.string.manage_profile_caption
        return resourceProvider.getFormattedString(defaultRes, str.toString())
    }

    fun updatePinCaption(profile: Profile) {
        // The caption is built only when the profile has no restriction level name and the PIN
        // restriction flag is on. In every other case pinUrlMissing fires instead.
        if (profile.restrictionLevelName.isNullOrBlank() && isPinRestrictionEnabled()) {
            viewModelScope.launch(dispatcherProvider.main) {
                // On failure no event fires at all, neither a caption nor pinUrlMissing; the error
                // is only logged.
                getShortManageProfileUrl.execute()
                    .onSuccess { url ->
                        pinCaption.value = resolvePinCaption(profile.hasPin() == true, url)
                    }
                    .onFailure { Timber.e(it) }
            }
        } else {
            pinUrlMissing.value = Unit
        }
    }

    fun updateProfileCaption(profile: Profile) {
        val restrictionLevelName = profile.restrictionLevelName
        // This is the opposite of updatePinCaption's condition: the caption is built only when a
        // restriction level name is present.
        if (restrictionLevelName.isNullOrBlank()) {
            profileUrlMissing.value = Unit
        } else {
            viewModelScope.launch(dispatcherProvider.main) {
                getShortManageProfileUrl.execute()
                    .onSuccess { profileCaption.value = resolveProfileCaption(it) }
                    .onFailure { Timber.e(it) }
            }
        }
    }

    fun updateManageProfileLink(profile: Profile) {
        val restrictionLevelName = profile.restrictionLevelName
        // A null or blank name fires urlMissingEvent, which is exposed through
        // getProfileChangeUpdates.
        if (restrictionLevelName.isNullOrBlank()) {
            urlMissingEvent.value = Unit
        } else {
            manageProfileLink.value = ContentRestrictionLevel(restrictionLevelName, profile.restrictionLevelDescription)
        }
    }

    fun updateRestrictionFlag(profile: Profile) {
        viewModelScope.launch(dispatcherProvider.main) {
            // True only when all three hold: isKid() is exactly true, the age restriction flag is
            // on, and the restriction level name is not blank.
            val isRestricted = profile.isKid() == true &&
                getAgeRestrictionEnabledUseCase() &&
                !profile.restrictionLevelName.isNullOrBlank()
            restrictionEnabled.value = isRestricted
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops every Rx subscription added above. viewModelScope coroutines are cancelled by the
        // framework when the ViewModel is cleared.
        disposables.dispose()
    }

    fun publishProfiles(profiles: List<Profile>?) {
        // The LiveData may receive null, but the subject gets an empty list, because RxJava 2
        // subjects reject null items.
        profilesLiveData.value = profiles
        profilesSubject.onNext(profiles.orEmpty())
        profilesLoading.value = false
        isLoading.value = false
    }

    /**
     * The flag must be on. Example: with PIN enabled, it needs an adult profile without a PIN;
     * with PIN disabled, it needs a kid profile. Both read the last published list.
     */
    fun isPinPromptRequired(): Boolean =
        profilePinPromptEnabledUseCase() &&
            ((hasUnrestrictedProfile() && pinEnabled) || (!pinEnabled && hasPrimaryProfile()))

    /**
     * Example with listSize 5: an index of 3 is kept, 7 becomes 2, 5 becomes 0, and 0 or any
     * negative index becomes 0. listSize must be above zero.
     */
    fun wrapSelectedIndex(listSize: Int): Int {
        var index = selectedAvatarIndex
        if (index >= 1) {
            if (index !in 1 until listSize) index %= listSize
        } else {
            index = 0
        }
        return index
    }

    fun toErrorPayload(error: Throwable): ErrorEvent {
        // The analytics service maps the throwable to a pair whose first item becomes the error
        // code and whose second item becomes the message.
        val errorInfo = analyticsService.mapThrowableToErrorInfo(error)
        return ErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            EventCategory.GENERAL,
            ErrorCategory.API,
            errorCode = errorInfo.first.toString(),
            errorMessage = errorInfo.second,
            display = ErrorDisplayType.FULLSCREEN
        )
    }

    fun fetchAgeRestriction(): Job =
        viewModelScope.launch(dispatcherProvider.main) {
            // Its result goes straight into restrictionCheckResult, and a failure is reported as
            // false rather than as an error. The returned Job lets callers wait for it or cancel
            // it.
            showPrivacyPolicyTextUseCase.invoke()
                .onSuccess { restricted -> restrictionCheckResult.value = restricted }
                .onFailure { restrictionCheckResult.value = false }
        }

    fun loadProfileCaption() {
        // Does nothing unless a PIN prompt is required. Unlike updateProfileCaption, it publishes
        // the raw URL without formatting it into a caption.
        if (isPinPromptRequired()) {
            viewModelScope.launch(dispatcherProvider.main) {
                getShortManageProfileUrl.execute()
                    .onSuccess { profileCaption.value = it }
                    .onFailure { Timber.e(it) }
            }
        }
    }

    fun updateProfile(
        id: String,
        name: String?,
        avatarUrl: String?
    ) {
        // Passes the given id, name and avatar URL to addProfile. The returned profile goes to
        // profileUpdated, and failures become fullscreen error events.
        disposables.add(
            profileUseCase.addProfile(id, name, avatarUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { updated -> profileUpdated.value = updated },
                    { updateErrorEvent.value = toErrorPayload(it) }
                )
        )
    }

    fun deleteProfile(id: String) {
        disposables.add(
            profileUseCase.deleteProfile(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { profileDeleted.value = true },
                    { deleteErrorEvent.value = toErrorPayload(it) }
                )
        )
    }

    fun trackAccountEvent(
        action: AccountPayload.ActionType,
        userId: String,
        profileData: Profile
    ) {
        // Only the profile id and name come from profileData; the remaining arguments are fixed as
        // null and two empty strings.
        analyticsService.trackAccountEvent(
            action,
            AccountPayload.CategoryType.PROFILE,
            userId,
            profileData.id,
            profileData.name,
            null,
            "",
            ""
        )
    }

    fun setPendingAvatar() {
        // Resets PIN state, so isPinPromptRequired afterwards takes the kid-profile branch.
        pinEnabled = false
        profileHeader.value = ProfileState(
            getAgeRestrictionEnabledUseCase(),
            authConfigUseCase.getAuthConfig().privacyPolicy
        )
    }

    fun validateProfileName(
        profileName: String,
        inputValidator: ProfileNameValidation,
        profileId: String?,
        onValidated: ((Boolean) -> Unit)?
    ) {
        // Invalid names emit Loading; valid names emit Idle if another profile already has the
        // same name, and Ready otherwise.
        if (inputValidator.isValidProfileName(profileName)) {
            var duplicate = false
            if (!(profilesLiveData.value.isNullOrEmpty())) {
                for (profile in profilesLiveData.value!!) {
                    // A name match is ignored when it belongs to the profile being edited. A null
                    // profileId never matches, so any existing name counts as a duplicate.
                    if (profileName == profile.name && profileId != profile.id) {
                        duplicate = true
                        break
                    }
                }
            }
            profileNameValidation.value = if (
                duplicate
            ) ViewState.Idle
            else ViewState.Ready
        } else {
            profileNameValidation.value = ViewState.Loading
        }
        // The callback receives true only when the value just set is Ready.
        onValidated?.invoke(profileNameValidation.value == ViewState.Ready)
    }

    fun showConfirmationDialog(isDelete: Boolean = true): PublishSubject<ConfirmationDialogFragment.ActionResult>? {
        dialogResultSubject = PublishSubject.create()
        // Only DismissModalResult is acted on; other results are ignored on this path.
        dialogResultSubject?.subscribe(
            { onPinConfirmation(it, isDelete) },
            { Timber.e(it) }
        )?.let { disposables.add(it) }
        return dialogResultSubject
    }

    fun showDeleteConfirmationDialog(): PublishSubject<ConfirmationDialogFragment.ActionResult>? {
        dialogResultSubject = PublishSubject.create()
        dialogResultSubject?.subscribe(
            { onConfirmationResult(it) },
            { Timber.e(it) }
        )?.let { disposables.add(it) }
        return dialogResultSubject
    }

    private fun onPinConfirmation(
        it: ConfirmationDialogFragment.ActionResult,
        isDelete: Boolean
    ) {
        if (it is ConfirmationDialogFragment.ActionResult.DismissModalResult) {
            if (isDelete) pinPromptEvent.value = null
            // The no-argument Handler binds to the looper of the thread emitting the result, so
            // results must be emitted on a looper thread. The dismiss waits dismissDelayMs, 500 ms
            // by default.
            Handler().postDelayed({ it.dismissModal.invoke() }, dismissDelayMs)
        }
    }

    private fun onConfirmationResult(
        it: ConfirmationDialogFragment.ActionResult
    ) {
        if (it is ConfirmationDialogFragment.ActionResult.DismissModalResult) {
            // The event carries null, so observers only react to the emission itself.
            deleteProfileEvent.value = null
            Handler().postDelayed({ it.dismissModal.invoke() }, dismissDelayMs)
        } else if (it is ConfirmationDialogFragment.ActionResult.CancelResult) {
            // A cancel is recorded as an abandoned form, tied to the SDK's selected profile id
            // rather than the profileId field.
            analyticsService.trackFormEvent(
                FormPayload.ActionType.ABANDON,
                "deleteProfile",
                "users/me/profiles/${lunaSDK.userFeature.getSelectedProfileId()}"
            )
        }
    }

    private fun onProfilesFetched(
        profiles: List<Profile>?,
        current: Profile
    ) {
        // Example: with three profiles, the value is true, unless the current profile is a kid and
        // the age restriction flag is on, which forces it to false. One profile or none always
        // gives false.
        hasMultipleProfiles = !(current.isKid() == true && getAgeRestrictionEnabledUseCase()) && (profiles?.size ?: 0) > 1
        publishProfiles(profiles)
    }

    private fun onProfilesReloadError(
        error: Throwable,
        profiles: List<Profile>?
    ) {
        // When the current profile can't be fetched, only the list size counts, and the list is
        // still published.
        hasMultipleProfiles = (profiles?.size ?: 0) > 1
        publishProfiles(profiles)
    }

    fun refreshProfiles(profiles: List<Profile>?) {
        disposables.add(
            profileUseCase.getCurrentProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { current -> onProfilesFetched(profiles, current) },
                    { error -> onProfilesReloadError(error, profiles) }
                )
        )
    }

    fun loadProfiles(profiles: List<Profile>) {
        // This stays true until publishProfiles runs or the fetch fails.
        isLoading.value = true
        if (profiles.isEmpty()) {
            disposables.add(
                getUserProfilesWithPinData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { refreshProfiles(it) },
                        {
                            // On failure the subject gets an empty list but profilesLiveData keeps
                            // its previous value.
                            profilesSubject.onNext(emptyList())
                            profilesLoading.value = true
                            isLoading.value = false
                        }
                    )
            )
        } else {
            refreshProfiles(profiles)
        }
    }

    fun selectProfileWithPin(
        profileName: String,
        avatar: String?
    ) {
        // The profile count is checked first, so createProfile runs only when the user has a
        // number of profiles other than five.
        disposables.add(
            getUserProfilesWithPinData()
                .flatMap { profilesData ->
                    if (profilesData.size == 5) {
                        // A shared exception instance is used; its stack trace is the one captured
                        // when it was first constructed.
                        Single.error<Profile>(ProfileLimitException.instance)
                    } else {
                        profileUseCase.createProfile(
                            profileName,
                            avatar,
                            if (getAgeRestrictionEnabledUseCase()) pinEnabled else null
                        )
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { selectedProfile.value = it },
                    { error ->
                        if (error is ProfileLimitException) {
                            // Reaching the limit emits profileLimitEvent only, with no error event
                            // or log.
                            profileLimitEvent.value = Unit
                        } else {
                            errorEvent.value = toErrorPayload(error)
                            Timber.e(error)
                        }
                    }
                )
        )
    }

    internal inner class ProfileChangeFlow(private val upstream: Flow<LinkingProfileState>) : Flow<LinkingProfileState> {
        private inner class ProfileChangeCollector(private val downstream: FlowCollector<LinkingProfileState>) : FlowCollector<LinkingProfileState> {
            override suspend fun emit(value: LinkingProfileState) {
                // Incoming states are consumed without being passed downstream.
            }
        }

        override suspend fun collect(collector: FlowCollector<LinkingProfileState>) {
            upstream.collect(ProfileChangeCollector(collector))
        }
    }

    private inner class ProfileUnitFlow(private val upstream: Flow<LinkingProfileState>) : Flow<Unit> {
        private inner class ProfileUnitCollector(private val downstream: FlowCollector<Unit>) : FlowCollector<LinkingProfileState> {
            override suspend fun emit(value: LinkingProfileState) {
                // Every upstream state becomes one Unit, so only the number of emissions reaches
                // the collector, not their content.
                downstream.emit(Unit)
            }
        }

        override suspend fun collect(collector: FlowCollector<Unit>) {
            upstream.collect(ProfileUnitCollector(collector))
        }
    }

    class ProfileLimitException : Exception("profile limit reached") {
        companion object {
            /**
             * Created once, when the companion object is first accessed.
             */
            val instance = ProfileLimitException()
        }
    }

    companion object {
        private const val INITIAL_AVATAR_INDEX = 1
    }
}

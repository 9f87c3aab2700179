/*
 * Holds the manage-profile screen state as LiveData, plus a set of private one-shot event
 * channels, on top of AnalyticsViewModel. Of the many use cases it receives, only four are kept as
 * properties. The rest exist only during construction, and analyticsService is passed to the
 * superclass.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.features.UserFeature
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.config.urls.domain.usecases.UrlMapperUseCase
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.domain.usecases.GetProfileUseCase
import com.veltavo.plus.domain.usecases.IsEnabledUseCase
import com.veltavo.plus.domain.usecases.ProfileLookupUseCase
import com.veltavo.plus.domain.usecases.ProfileSyncUseCase
import com.veltavo.plus.domain.usecases.ProfileUpdateUseCase
import com.veltavo.plus.domain.usecases.ProfilesListUseCase
import com.veltavo.plus.domain.usecases.ProfilesUseCase
import com.veltavo.plus.domain.usecases.GetAuthConfigUseCase
import com.veltavo.plus.domain.usecases.featureflags.AgeRestrictionFlag
import com.veltavo.plus.domain.usecases.featureflags.ChangeLanguageFlag
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagUseCase
import com.veltavo.plus.domain.usecases.featureflags.ProfilePinPromptFlag
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.models.ManageProfileState

/**
 * Parameters without val are not stored, so they can be read only in initializers and in the
 * superclass call, never from later methods.
 */
class UserProfilesViewModel(
    resourceProvider: ResourceProvider,
    getUserProfilesDataUseCase: ProfileLookupUseCase,
    getUserProfileAvatarsUseCase: ProfilesListUseCase,
    deleteUserProfileUseCase: ProfileSyncUseCase,
    addUserProfileUseCase: ProfilesUseCase,
    updateUserProfileUseCase: ProfileUpdateUseCase,
    userFeature: UserFeature,
    analyticsService: CompositeAnalyticsTracker,
    ageRestrictionEnabledUseCase: AgeRestrictionFlag,
    private val getManageProfileUrl: UrlMapperUseCase,
    private val isPinRestrictionEnabled: FeatureFlagUseCase,
    private val dispatcherProvider: CoroutineDispatchers,
    getChangeLanguageUseCase: ChangeLanguageFlag,
    authConfigUseCase: GetAuthConfigUseCase,
    private val contentRestrictionLevelUseCase: GetProfileUseCase,
    private val showPrivacyPolicyTextUseCase: IsEnabledUseCase,
    profilePinPromptEnabledUseCase: ProfilePinPromptFlag
) : AnalyticsViewModel(
    analyticsService = analyticsService,
) {

    /**
     * Public and mutable, so outside code can replace the state as well as observe it. It holds
     * null until the post from init is delivered.
     */
    val state = MutableLiveData<ManageProfileState>()
    /**
     * All these channels are private and typed Any, so any payload can be sent on them, but only
     * this class can reach them.
     */
    private val getDeleteProfileDialog = SingleEventLiveData<Any>()
    private val getDeletePinDialog = SingleEventLiveData<Any>()
    private val navigateTo = SingleEventLiveData<Any>()
    private val clearErrorStates = SingleEventLiveData<Any>()
    private val showLanguageChangeDialog = SingleEventLiveData<Any>()
    private val showPrivacyDialogEvent = SingleEventLiveData<Any>()
    private val disableMenuEvent = SingleEventLiveData<Any>()
    private val enableMenuEvent = SingleEventLiveData<Any>()
    private val onNetworkErrorEvent = SingleEventLiveData<Any>()
    private val verifyPin = SingleEventLiveData<Any>()
    private val pendingEvent = SingleEventLiveData<Any>()

    init {
        // postValue hands the value to the main thread instead of setting it now. So state.value
        // stays null until that task runs, even when the ViewModel is built on the main thread.
        state.postValue(ManageProfileState())
    }
}

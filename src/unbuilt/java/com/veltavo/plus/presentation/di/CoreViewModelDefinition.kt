/*
 * Tells Koin how to assemble UserProfilesViewModel from seventeen collaborators. They cover
 * profile lookup, listing, sync and updates, feature flags, analytics, auth config, URL mapping
 * and resources. Each one is first resolved by class into a local, with no qualifier or
 * parameters. The locals are then passed positionally to the constructor.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.config.urls.domain.usecases.UrlMapperUseCase
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.domain.usecases.GetAuthConfigUseCase
import com.veltavo.plus.domain.usecases.GetProfileUseCase
import com.veltavo.plus.domain.usecases.IsEnabledUseCase
import com.veltavo.plus.domain.usecases.ProfileLookupUseCase
import com.veltavo.plus.domain.usecases.ProfileSyncUseCase
import com.veltavo.plus.domain.usecases.ProfileUpdateUseCase
import com.veltavo.plus.domain.usecases.ProfilesListUseCase
import com.veltavo.plus.domain.usecases.ProfilesUseCase
import com.veltavo.plus.domain.usecases.featureflags.AgeRestrictionFlag
import com.veltavo.plus.domain.usecases.featureflags.ChangeLanguageFlag
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagUseCase
import com.veltavo.plus.domain.usecases.featureflags.ProfilePinPromptFlag
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.UserProfilesViewModel
import org.koin.core.definition.Definition

/**
 * Holds the recipe as a value for module registration; the object keeps no state of its own.
 */
object CoreViewModelDefinition {
    /**
     * The order of resolution here does not match the order of arguments. For example,
     * changeLanguageFeatureFlagUseCase is passed ninth, urlMapperUseCase tenth and
     * ageFeatureFlagUseCase thirteenth. Because the call is positional, the constructor's
     * parameter order alone decides which parameter receives each object. The compiler checks the
     * types, but any two parameters that share a type could be swapped without an error, so edit
     * this list only against the constructor signature. A missing binding for any of the seventeen
     * classes makes creation throw.
     */
    val value: Definition<UserProfilesViewModel> = {
        val resourceProvider: ResourceProvider = get(ResourceProvider::class, null, null)
        val lookupUseCase: ProfileLookupUseCase = get(ProfileLookupUseCase::class, null, null)
        val listUseCase: ProfilesListUseCase = get(ProfilesListUseCase::class, null, null)
        val syncUseCase: ProfileSyncUseCase = get(ProfileSyncUseCase::class, null, null)
        val profilesUseCase: ProfilesUseCase = get(ProfilesUseCase::class, null, null)
        val updateUseCase: ProfileUpdateUseCase = get(ProfileUpdateUseCase::class, null, null)
        val userFeature: UserFeature = get(UserFeature::class, null, null)
        val analyticsTracker: CompositeAnalyticsTracker = get(CompositeAnalyticsTracker::class, null, null)
        val ageFeatureFlagUseCase: AgeRestrictionFlag = get(AgeRestrictionFlag::class, null, null)
        val changeLanguageFeatureFlagUseCase: ChangeLanguageFlag = get(ChangeLanguageFlag::class, null, null)
        val featureFlagUseCase: FeatureFlagUseCase = get(FeatureFlagUseCase::class, null, null)
        val coroutineDispatchers: CoroutineDispatchers = get(CoroutineDispatchers::class, null, null)
        val getAuthConfigUseCase: GetAuthConfigUseCase = get(GetAuthConfigUseCase::class, null, null)
        val urlMapperUseCase: UrlMapperUseCase = get(UrlMapperUseCase::class, null, null)
        val getProfileUseCase: GetProfileUseCase = get(GetProfileUseCase::class, null, null)
        val isEnabledUseCase: IsEnabledUseCase = get(IsEnabledUseCase::class, null, null)
        val profilePinPromptFlag: ProfilePinPromptFlag = get(ProfilePinPromptFlag::class, null, null)
        UserProfilesViewModel(
            resourceProvider,
            lookupUseCase,
            listUseCase,
            syncUseCase,
            profilesUseCase,
            updateUseCase,
            userFeature,
            analyticsTracker,
            changeLanguageFeatureFlagUseCase,
            urlMapperUseCase,
            featureFlagUseCase,
            coroutineDispatchers,
            ageFeatureFlagUseCase,
            getAuthConfigUseCase,
            getProfileUseCase,
            isEnabledUseCase,
            profilePinPromptFlag
        )
    }
}

/*
 * Gives one entry point for profile operations. Each method hands its arguments to a single
 * profile use case and returns that use case's Single or Completable unchanged, adding no caching
 * or error handling of its own. Members of ProfileUseCase are delegated to the injected switch use
 * case. The base feature is initialized with Unit on construction.
 */
package com.veltavo.luna.features

import com.veltavo.luna.core.models.data.Avatar
import com.veltavo.luna.domain.usecases.profiles.CreateProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.DeleteProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.GetProfilesUseCase
import com.veltavo.luna.domain.usecases.profiles.ProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.UpdateProfileUseCase
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import io.reactivex.Completable
import io.reactivex.Single

class ProfileManager(
    private val getProfilesUseCase: GetProfilesUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val createProfileUseCase: CreateProfileUseCase,
    private val deleteProfileUseCase: DeleteProfileUseCase,
    private val switchUserProfileUseCase: ProfileUseCase
) : BaseFeature<Unit>(), ProfileUseCase by switchUserProfileUseCase {

    init {
        initialize(Unit)
    }

    fun createProfile(profileName: String, avatarName: String?, isPreview: Boolean?): Single<LegacyProfile> =
        createProfileUseCase.createProfile(profileName, avatarName, isPreview)

    /**
     * The id is passed through as given, and the returned Completable comes straight from the
     * delete use case.
     */
    fun deleteProfile(profileId: String): Completable =
        deleteProfileUseCase.deleteProfile(profileId)

    @Deprecated(
        message = "Method deprecated due to changes in avatar fetching system",
        replaceWith = ReplaceWith("getProfile(profileId: String)")
    )
    /**
     * Only profileId is forwarded, to getProfile on the profiles use case.
     */
    fun getProfileById(profileId: String, refresh: Boolean): Single<LegacyProfile> =
        getProfilesUseCase.getProfile(profileId)

    /**
     * Unlike the legacy list method, this returns Avatar models from getAvatars, not LegacyProfile
     * values.
     */
    fun getProfiles(): Single<List<Avatar>> =
        getProfilesUseCase.getAvatars()

    @Deprecated(
        message = "Method deprecated due to changes in avatar fetching system",
        replaceWith = ReplaceWith("getProfiles()")
    )
    fun getProfilesLegacy(refresh: Boolean): Single<List<LegacyProfile>> =
        getProfilesUseCase.getProfiles()

    @Deprecated(
        message = "Method deprecated due to changes in avatar fetching system",
        replaceWith = ReplaceWith("getSelectedProfile()")
    )
    fun getSelectedProfileLegacy(): Single<LegacyProfile> =
        getProfilesUseCase.getCurrentProfile()

    /**
     * Reads the same getCurrentProfile source as getSelectedProfileLegacy, so both return the same
     * current profile.
     */
    fun getSelectedProfileWithFlag(refresh: Boolean): Single<LegacyProfile> =
        getProfilesUseCase.getCurrentProfile()

    /**
     * The whole LegacyProfile goes to the update use case, and the Single it returns is handed
     * back untouched.
     */
    fun updateProfile(profile: LegacyProfile): Single<LegacyProfile> =
        updateProfileUseCase.updateProfile(profile)
}

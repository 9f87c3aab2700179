/*
 * Wraps the SDK's profile feature in Rx calls and turns each returned LegacyProfile into the
 * domain Profile through ProfileMappers. Avatar reads go through AvatarLocalDataUseCase, so they
 * share its in-memory cache, while the other calls go to the SDK directly. The mapping helpers sit
 * in the companion object so that they can be passed to map as function references.
 */
package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.Avatar
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.plus.common.profile.data.mappers.ProfileMappers
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.domain.model.AvatarData
import io.reactivex.Completable
import io.reactivex.Single

class LunaProfileDataSource(
    private val lunaSDK: LunaLauncher,
    private val avatarLocalDataUseCase: AvatarLocalDataUseCase
) {

    fun createProfile(
        profileName: String,
        avatarUrl: String?,
        isAgeRestricted: Boolean?
    ): Single<Profile> =
        lunaSDK.profileFeature.createProfile(
            profileName,
            avatarUrl,
            isAgeRestricted
        )
            .map(::toProfileModel)

    fun deleteProfile(
        profileId: String
    ): Completable =
        lunaSDK.profileFeature.deleteProfile(
            profileId
        )

    /**
     * Splits the cached list into single items, converts each one to AvatarData, then gathers them
     * back into one list in the same order, so an empty cache gives an empty list.
     */
    fun getAvatars(): Single<List<AvatarData>> =
        avatarLocalDataUseCase
            .getAvatars()
            .flattenAsObservable { it }
            .map(::toAvatarModel)
            .toList()

    fun getProfile(
        profileId: String
    ): Single<Profile> =
        lunaSDK.profileFeature.getProfileById(profileId, true)
            .map(::toProfileData)

    /**
     * toTopProfiles maps every profile and then keeps the first five, so eight profiles give a
     * list of five, and fewer than five pass through unchanged.
     */
    fun getProfiles(): Single<List<Profile>> =
        lunaSDK.profileFeature.getProfilesLegacy(true)
            .map(::toTopProfiles)

    fun getCurrentProfile(): Single<Profile> =
        lunaSDK.profileFeature.getSelectedProfileWithFlag(true)
            .map(::toProfileItem)

    /**
     * Sends updateProfile a LegacyProfile built from the id, the new name and the new avatar asset
     * id, either of which may be null, with an empty string as its fourth field.
     */
    fun addProfile(
        id: String,
        newProfileName: String?,
        newAvatarAssetId: String?
    ): Single<Profile> =
        lunaSDK.profileFeature.updateProfile(
            LegacyProfile(
                id,
                newProfileName,
                newAvatarAssetId,
                "",
            )
        )
            .map(::toCreatedProfile)

    companion object {
        fun toProfileModel(profile: LegacyProfile) =
            ProfileMappers.toDomainProfile(profile)

        fun toAvatarModel(avatar: Avatar) =
            AvatarData.fromLunaData(avatar)

        fun toProfileData(profile: LegacyProfile) =
            ProfileMappers.toDomainProfile(profile)

        // Only the first five profiles are kept
        fun toTopProfiles(list: List<LegacyProfile>) =
            list.map(ProfileMappers::toDomainProfile).take(5)

        fun toProfileItem(profile: LegacyProfile) =
            ProfileMappers.toDomainProfile(profile)

        fun toCreatedProfile(profile: LegacyProfile) =
            ProfileMappers.toDomainProfile(profile)
    }
}

/*
 * Converts profiles in both directions between the client SProfile type and the app's
 * ProfileModel. Both functions are extensions on ProfileModel.ProfileScope declared inside the
 * Profile object, so a caller needs that scope as receiver and Profile's members in scope.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SContentRestrictionLevel
import com.veltavo.sonicclient.model.SProfile
import profiles.ProfileModel
import restrictions.ContentRestrictionModel

object Profile {

    /**
     * Fills absent values with defaults: a null id becomes "", pinRestricted null becomes false,
     * and a missing restriction level gives a model with name "" and null description;
     * avatarImagePath is always "".
     */
    fun ProfileModel.ProfileScope.from(sonicProfile: SProfile): ProfileModel {
        return ProfileModel(
            id = sonicProfile.id ?: "",
            profileName = sonicProfile.profileName,
            avatarId = sonicProfile.avatarName,
            avatarImagePath = "",
            isPreviewModeLaunchProfile = sonicProfile.isPreview,
            age = sonicProfile.age,
            ageRestricted = sonicProfile.ageRestricted,
            gender = sonicProfile.gender,
            bandwidth = sonicProfile.bandwidthPreference,
            birthYear = sonicProfile.birthYear,
            birthMonth = sonicProfile.birthMonth,
            birthDay = sonicProfile.birthDay,
            previewModeExpiryInstant = sonicProfile.previewInstant,
            languages = sonicProfile.languages,
            pinRestricted = sonicProfile.pinRestricted ?: false,
            deletable = sonicProfile.isDeletable,
            contentRestrictionModel = ContentRestrictionModel(
                name = sonicProfile.contentRestrictionLevel?.name ?: "",
                description = sonicProfile.contentRestrictionLevel?.description
            )
        )
    }

    /**
     * Passes only id, name, avatar, gender, age, languages, deletable and restriction level to
     * newInstance, so birth date, bandwidth, PIN and preview fields from the model are not carried
     * over.
     */
    fun ProfileModel.ProfileScope.toSProfile(profile: ProfileModel): SProfile {
        return SProfile.newInstance(
            id = profile.id,
            profileName = profile.profileName,
            avatarName = profile.avatarId,
            gender = profile.gender,
            age = profile.age,
            languages = profile.languages,
            deletable = profile.deletable,
            contentRestrictionLevel = SContentRestrictionLevel(
                name = profile.contentRestrictionModel?.name ?: "",
                description = profile.contentRestrictionModel?.description
            )
        )
    }
}

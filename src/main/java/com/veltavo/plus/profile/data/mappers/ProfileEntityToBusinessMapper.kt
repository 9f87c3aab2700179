/*
 * Converts a storage profile entity back into the business-layer stored profile field by field,
 * handing the nested content restriction level to an injected mapper. It mirrors
 * BusinessProfileToEntityMapper, except that the avatar URL is made non-null on the way out.
 */
package com.veltavo.plus.profile.data.mappers

import com.veltavo.plus.business.profile.data.models.ContentRestrictionLevelStored
import com.veltavo.plus.business.profile.data.models.ProfileStored
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.profile.data.models.ContentRestrictionLevelEntity
import com.veltavo.plus.profile.data.models.ProfileEntity

/**
 * A mapper to convert from storage entity to business data layer entity
 * */
internal class ProfileEntityToBusinessMapper(
    private val contentRestrictionMapper: Mapper<ContentRestrictionLevelEntity, ContentRestrictionLevelStored>
) : Mapper<ProfileEntity, ProfileStored> {
    /**
     * A null avatarImageUrl in the entity becomes an empty string. If there are also no avatar
     * bytes, StoredProfileToDomainMapper would then build a Remote image source with that empty
     * URL.
     */
    override fun map(profileEntity: ProfileEntity): ProfileStored {
        return with(profileEntity) {
            ProfileStored(
                profileId = profileId,
                userId = userId,
                profileName = profileName,
                avatarName = avatarName,
                avatarImage = avatarImage,
                avatarImageUrl = avatarImageUrl ?: "",
                isPreview = isPreview,
                age = age,
                ageRestricted = ageRestricted,
                gender = gender,
                bandwidthPreference = bandwidthPreference,
                birthYear = birthYear,
                birthMonth = birthMonth,
                birthDay = birthDay,
                previewInstant = previewInstant,
                languages = languages,
                pinRestricted = pinRestricted,
                isDeletable = isDeletable,
                contentRestrictionLevel = contentRestrictionLevel?.let {
                    // This runs only for a non-null entity level, so a null level stays null.
                    contentRestrictionMapper.map(
                        contentRestrictionLevel
                    )
                },
                isCurrent = isCurrent
            )
        }
    }
}

/*
 * Converts a business-layer stored profile into the storage entity by copying each field by name.
 * Only the nested content restriction level is handed to an injected mapper.
 * ProfileEntityToBusinessMapper repeats the same field set in reverse, so a field added in one
 * direction must also be added in the other to survive a round trip.
 */
package com.veltavo.plus.profile.data.mappers

import com.veltavo.plus.business.profile.data.models.ContentRestrictionLevelStored
import com.veltavo.plus.business.profile.data.models.ProfileStored
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.profile.data.models.ContentRestrictionLevelEntity
import com.veltavo.plus.profile.data.models.ProfileEntity

/**
 * A mapper to convert from business data layer entity to storage entity
 * */
internal class BusinessProfileToEntityMapper(
    private val contentRestrictionMapper: Mapper<ContentRestrictionLevelStored, ContentRestrictionLevelEntity>
) : Mapper<ProfileStored, ProfileEntity> {
    override fun map(profileStored: ProfileStored): ProfileEntity {
        return with(profileStored) {
            ProfileEntity(
                profileId = profileId,
                profileName = profileName,
                avatarName = avatarName,
                avatarImage = avatarImage,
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
                    // This runs only when the stored level is non-null. A null level stays null in
                    // the entity rather than becoming an empty restriction.
                    contentRestrictionMapper.map(contentRestrictionLevel)
                },
                isCurrent = isCurrent,
                userId = userId,
                avatarImageUrl = avatarImageUrl
            )
        }
    }
}

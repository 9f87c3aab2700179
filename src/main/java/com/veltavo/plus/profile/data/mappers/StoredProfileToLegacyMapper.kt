/*
 * Builds the legacy profile model from a business-layer stored profile, copying fields by name and
 * converting the content restriction level with the injected data-to-domain mapper. The avatar
 * bytes are not passed, so only the avatar name and URL carry over.
 * LegacyProfilePairToStoredMapper takes the bytes back as a separate pair element.
 */
package com.veltavo.plus.profile.data.mappers

import com.veltavo.plus.business.profile.data.mappers.LegacyProfileMapper
import com.veltavo.plus.business.profile.data.mappers.ProfileDataToDomainMapper
import com.veltavo.plus.business.profile.data.models.ProfileStored
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile

/**
 * Mapper to create profile entities for legacy DB layer.
 * */

internal class StoredProfileToLegacyMapper(private val contentRestrictionMapper: ProfileDataToDomainMapper) :
    LegacyProfileMapper {
    /**
     * A null restriction level stays null, because the let block runs only for a present level and
     * the mapper never sees null.
     */
    override fun map(profileStored: ProfileStored): LegacyProfile {
        return with(profileStored) {
            LegacyProfile(
                id = profileId,
                profileName = profileName,
                avatarName = profileStored.avatarName,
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
                contentRestrictionLevel = contentRestrictionLevel?.let { contentRestrictionMapper.map(it) },
                isCurrent = isCurrent,
                userId = userId,
                avatarImageUrl = profileStored.avatarImageUrl
            )
        }
    }
}

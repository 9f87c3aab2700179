/*
 * Assembles a business-layer stored profile from a legacy profile paired with its avatar bytes,
 * which the legacy model does not carry itself.
 */
package com.veltavo.plus.profile.data.mappers

import com.veltavo.plus.business.profile.data.mappers.ProfileAvatarMapper
import com.veltavo.plus.business.profile.data.mappers.ProfileDomainToDataMapper
import com.veltavo.plus.business.profile.data.models.ProfileStored
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile

internal class LegacyProfilePairToStoredMapper(
    private val contentRestrictionMapper: ProfileDomainToDataMapper
) :
    ProfileAvatarMapper {
    /**
     * The pair's first element supplies every field except the avatar image, which comes from the
     * second element. The nested content restriction level goes through the injected
     * domain-to-data mapper.
     */
    override fun map(param: Pair<LegacyProfile, ByteArray>): ProfileStored {
        val profile = param.first
        val avatarData = param.second

        return with(profile) {
            // A null restriction level on the legacy profile stays null.
            // StoredProfileToLegacyMapper drops the avatar bytes in the other direction, so
            // callers must keep them alongside to rebuild a full stored profile.
            ProfileStored(
                profileId = id,
                profileName = profileName,
                userId = userId,
                avatarName = avatarName,
                avatarImage = avatarData,
                avatarImageUrl = avatarImageUrl,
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
                contentRestrictionLevel = profile.contentRestrictionLevel?.let { contentRestriction ->
                    contentRestrictionMapper.map(contentRestriction)
                },
                isCurrent = isCurrent
            )
        }
    }
}

/*
 * Converts a Sonic client profile into the app's LegacyProfile, copying most fields as they are
 * and substituting defaults where the source value is nullable. The target's non-null fields get
 * "" or false when the source is null, and a few target values are fixed regardless of input.
 */
package com.veltavo.luna.data.mappers

import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.sonicclient.model.SProfile

class SonicProfileMapper : ProfileMapper {
    /**
     * A null id becomes "", a null pinRestricted becomes false, and avatarImageUrl is always "",
     * whatever the source holds.
     */
    override fun map(sonicProfile: SProfile): LegacyProfile {
        return with(sonicProfile) {
            LegacyProfile(
                id = id ?: "",
                profileName = profileName,
                avatarName = avatarName,
                avatarImageUrl = "",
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
                pinRestricted = pinRestricted ?: false,
                isDeletable = isDeletable,
                contentRestrictionLevel = ContentRestrictionLevel(
                    name = contentRestrictionLevel?.name ?: "",
                    description = contentRestrictionLevel?.description,
                ),
                false,
                "",
                )
        }
    }
}

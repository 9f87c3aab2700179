/*
 * Converts a LegacyProfile into an SProfile by copying its fields and rebuilding the content
 * restriction level as an SContentRestrictionLevel.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.sonicclient.model.SContentRestrictionLevel
import com.veltavo.sonicclient.model.SProfile

object LegacyProfileMapper {

    /**
     * This is an extension on LegacyProfile's companion, so callers write
     * LegacyProfile.toSProfile(profile) with this mapper in scope; a missing description becomes
     * an empty string, but the name can stay null.
     */
    fun LegacyProfile.Companion.toSProfile(profile: LegacyProfile): SProfile {
        return SProfile.newInstance(
            id = profile.id,
            gender = profile.gender,
            birthYear = profile.birthYear,
            languages = profile.languages,
            profileName = profile.profileName,
            avatarName = profile.avatarName,
            ageRestricted = profile.ageRestricted,
            contentRestrictionLevel = SContentRestrictionLevel(
                null,
                profile.contentRestrictionLevel?.description ?: "",
                profile.contentRestrictionLevel?.name
            )

        )
    }

}

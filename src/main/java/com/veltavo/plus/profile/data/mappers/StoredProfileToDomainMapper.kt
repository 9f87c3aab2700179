/*
 * Turns a business-layer stored profile into the domain profile. Most fields are copied by name.
 * The avatar becomes an image source chosen by resolveImage, and the content restriction level is
 * converted through the injected mapper via a private extension. The userId and isCurrent fields
 * are not passed to the domain profile, and avatarImageUrl reaches it only through the image
 * source.
 */
package com.veltavo.plus.profile.data.mappers

import com.veltavo.plus.business.profile.data.mappers.ProfileDataToDomainMapper
import com.veltavo.plus.business.profile.data.models.ContentRestrictionLevelStored
import com.veltavo.plus.business.profile.data.models.ProfileStored
import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel
import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.domain.image.ImageSource

/**
 * An implementation of [ProfileMapper] that handles the translation of Business layer [ProfileStored]
 * models to [Profile] models.
 * @param contentRestrictionMapper Function used to map business layer content restriction level to domain shape
 * */
internal class StoredProfileToDomainMapper(private val contentRestrictionMapper: ProfileDataToDomainMapper) :
    ProfileMapper {

    override fun map(profileStored: ProfileStored): Profile {
        return with(profileStored) {
            Profile(
                id = profileId,
                profileName = profileName,
                avatarName = avatarName,
                avatarImage = resolveImage(profileStored),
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
                contentRestrictionLevel = contentRestrictionLevel?.toDomainContentRestriction()
            )
        }
    }

    private fun resolveImage(profileStored: ProfileStored): ImageSource {
        // Stored avatar bytes take priority: any non-empty array, even a single byte, yields a
        // Blob. Only a zero-length array falls back to the remote URL.
        return if (profileStored.avatarImage.isNotEmpty()) {
            ImageSource.Blob(profileStored.avatarImage)
        } else {
            ImageSource.Remote(profileStored.avatarImageUrl)
        }
    }

    /**
     * The null check stays at the call site, so the injected mapper is only given non-null levels.
     */
    private fun ContentRestrictionLevelStored.toDomainContentRestriction(): ContentRestrictionLevel =
        contentRestrictionMapper.map(this)
}

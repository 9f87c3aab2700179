/*
 * Stored form of a user profile that overrides the data-class equals and hashCode so the avatar
 * byte array is compared and hashed by content; the generated members would compare it by
 * reference. isCurrent is left out of both methods, so two copies that differ only in that flag
 * are equal and hash alike. toString and copy stay generated.
 */
package com.veltavo.plus.business.profile.data.models

data class ProfileStored(
    val profileId: String,
    val userId: String,
    val profileName: String?,
    val avatarName: String?,
    val avatarImage: ByteArray,
    val avatarImageUrl: String,
    val isPreview: Boolean?,
    val age: Int?,
    val ageRestricted: Boolean?,
    val gender: String?,
    val bandwidthPreference: Int?,
    val birthYear: Int?,
    val birthMonth: Int?,
    val birthDay: Int?,
    val previewInstant: Long?,
    val languages: List<String>?,
    val pinRestricted: Boolean,
    val isDeletable: Boolean?,
    val contentRestrictionLevel: ContentRestrictionLevelStored?,
    val isCurrent: Boolean
) {

    // Compares the avatar image by content; isCurrent is not part of equality.
    override fun equals(other: Any?): Boolean {
        // The same reference returns true before any field is read.
        if (this === other) return true
        // Exact class match: since a data class is final, this rejects null and every other type.
        if (javaClass != other?.javaClass) return false

        // Smart cast after the class check, so the field reads below cannot fail.
        other as ProfileStored

        if (profileId != other.profileId) return false
        if (userId != other.userId) return false
        if (profileName != other.profileName) return false
        if (avatarName != other.avatarName) return false
        // contentEquals checks length and each byte; == on arrays would only test identity.
        if (!avatarImage.contentEquals(other.avatarImage)) return false
        if (avatarImageUrl != other.avatarImageUrl) return false
        if (isPreview != other.isPreview) return false
        if (age != other.age) return false
        if (ageRestricted != other.ageRestricted) return false
        if (gender != other.gender) return false
        if (bandwidthPreference != other.bandwidthPreference) return false
        if (birthYear != other.birthYear) return false
        if (birthMonth != other.birthMonth) return false
        if (birthDay != other.birthDay) return false
        if (previewInstant != other.previewInstant) return false
        // List equality goes element by element in order, so the same languages in another order
        // are unequal.
        if (languages != other.languages) return false
        if (pinRestricted != other.pinRestricted) return false
        if (isDeletable != other.isDeletable) return false
        // Uses the data-class equals of ContentRestrictionLevelStored, so name and description
        // must both match.
        if (contentRestrictionLevel != other.contentRestrictionLevel) return false

        return true
    }

    /**
     * Hashes exactly the fields equals compares, so equal profiles give equal hashes; a null field
     * adds 0.
     */
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash; Int
        // overflow wraps silently.
        var result = profileId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + (profileName?.hashCode() ?: 0)
        result = 31 * result + (avatarName?.hashCode() ?: 0)
        // contentHashCode pairs with contentEquals above, so two distinct arrays holding the same
        // bytes hash alike.
        result = 31 * result + avatarImage.contentHashCode()
        result = 31 * result + avatarImageUrl.hashCode()
        result = 31 * result + (isPreview?.hashCode() ?: 0)
        // Int fields add their own value: with running result r, age 30 gives 31*r+30, and a null
        // age adds 0, the same as age 0.
        result = 31 * result + (age ?: 0)
        result = 31 * result + (ageRestricted?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (bandwidthPreference ?: 0)
        result = 31 * result + (birthYear ?: 0)
        result = 31 * result + (birthMonth ?: 0)
        result = 31 * result + (birthDay ?: 0)
        // A Long adds its own hashCode, which folds the high and low 32 bits together.
        result = 31 * result + (previewInstant?.hashCode() ?: 0)
        result = 31 * result + (languages?.hashCode() ?: 0)
        result = 31 * result + pinRestricted.hashCode()
        result = 31 * result + (isDeletable?.hashCode() ?: 0)
        result = 31 * result + (contentRestrictionLevel?.hashCode() ?: 0)
        return result
    }
}

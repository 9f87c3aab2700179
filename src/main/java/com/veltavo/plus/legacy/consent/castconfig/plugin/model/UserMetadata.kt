/*
 * Carries two user flags, age restriction and anonymity, with a fixed-label toString.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin.model

data class UserMetadata(
    val ageRestricted: Boolean,
    val anonymous: Boolean
) {
    override fun toString() = "SonicUserMetadata(ageRestricted=$ageRestricted, anonymous=$anonymous)"

    companion object
}

/*
 * Pairs an age-restriction flag with a privacy policy URL; toString prints both fields.
 */
package com.veltavo.plus.presentation.model

data class ProfileState(val isAgeRestricted: Boolean, val privacyPolicyUrl: String) {

    override fun toString(): String {
        return "ProfileState(isAgeRestricted=$isAgeRestricted, privacyPolicyUrl=$privacyPolicyUrl)"
    }
}

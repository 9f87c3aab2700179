package com.veltavo.plus.config.domain.models

import com.veltavo.plus.kotlin.configs.models.SemanticVersion

/**
 * Represents an object that is gated by an app version check.
 */
interface VersionGate {
    /**
     * Whether this object is enabled.
     */
    val enabled: Boolean?
    /**
     * The minimum version in semantic format {major}.{minor}.{patch} required for this object.
     */
    val minimumVersion: String?

    /**
     * Returns true if the application version is greater than or equal to the minimum version
     * and the [enabled] flag is true.
     *
     * @param appVersionString The current application version in semantic format {major}.{minor}.{patch}
     */
    fun isEnabledForVersion(appVersionString: String): Boolean =
        isVersionAtLeast(SemanticVersion.parse(minimumVersion), SemanticVersion.parse(appVersionString)) && enabled == true

    /**
     * Returns false when either parsed version is null, so the enabled flag alone never opens the
     * gate. Otherwise true when compareVersion reports the app version equal or higher.
     */
    private fun isVersionAtLeast(minimumVersion: SemanticVersion?, appVersion: SemanticVersion?) =
        minimumVersion != null && appVersion != null && (appVersion.compareVersion(minimumVersion) >= 0)
}

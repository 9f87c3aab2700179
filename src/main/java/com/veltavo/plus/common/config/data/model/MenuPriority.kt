/*
 * Holds a three-part numeric version and orders instances by major, then minor, then patch. parse
 * pulls the first version-like substring out of free text and returns null when no match is found
 * or a part cannot be converted to Int.
 */
package com.veltavo.plus.common.config.data.model

import timber.log.Timber

@Deprecated(message = "Use com.veltavo.plus.kotlin.configs.models.Version")
internal class MenuPriority(
    val major: Int,
    val minor: Int,
    val patch: Int,
) {
    /**
     * Example: comparing 1.4.0 with 1.3.9 stops at minor, which differs, so the result is positive
     * and patch is never read.
     */
    operator fun compareTo(version: MenuPriority): Int =
        when {
            major != version.major -> major.compareTo(version.major)
            minor != version.minor -> minor.compareTo(version.minor)
            else -> patch.compareTo(version.patch)
        }

    override fun equals(other: Any?): Boolean =
        other is MenuPriority && other.major == major && other.minor == minor &&
            other.patch == patch

    override fun hashCode(): Int = minor + major + patch

    companion object {
        private val versionRegex = "[0-9]+.[0-9]+.[0-9]+".toRegex()

        fun parse(appVersion: String?): MenuPriority? =
            try {
                appVersion
                    ?.trim()
                    ?.let { versionRegex.find(it)?.value }
                    ?.split(".")
                    ?.let { MenuPriority(it[0].toInt(), it[1].toInt(), it[2].toInt()) }
            } catch (ex: Exception) {
                Timber.d("Failed to parse version")
                null
            }
    }
}

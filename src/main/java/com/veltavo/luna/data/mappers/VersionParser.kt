/*
 * Extracts the first major.minor.patch triple from free text into a Version, or returns null when
 * there is no triple or it fails to parse.
 */
package com.veltavo.luna.data.mappers

import com.veltavo.luna.core.models.data.Version
import timber.log.Timber

class VersionParser {
    private val versionRegex = "[0-9]+\\.[0-9]+\\.[0-9]+".toRegex()
    
    /**
     * For example, " v2.10.3-rc " yields Version(2, 10, 3), while "2.10" has no match and yields
     * null.
     */
    fun parseVersion(input: String?) = try {
        input?.trim()
            ?.let { versionRegex.find(it) }
            ?.value
            ?.split(".")
            ?.let { chunks ->
                chunks.map { it.toInt() }.let { (major, minor, patch) ->
                    Version(
                        major = major,
                        minor = minor,
                        patch = patch
                    )
                }
            }
    } catch (error: Exception) {
        // A number too large for Int makes toInt throw, which lands here and yields null.
        Timber.d("Failed to parse version")
        null
    }
}

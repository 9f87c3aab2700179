/*
 * Holds a major.minor.patch version, ordered field by field, so that <, > and == compare versions
 * by value.
 */
package com.veltavo.luna.core.models.data

class Version(
    val major: Int,
    val minor: Int,
    val patch: Int,
) {

    operator fun compareTo(version: Version): Int {
        var result: Int = major.compareTo(version.major)
        if (result != 0) {
            return result
        }

        result = minor.compareTo(version.minor)
        if (result != 0) {
            return result
        }

        return patch.compareTo(version.patch)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Version) {
            return other.major == major && other.minor == minor && other.patch == patch
        }
        return false
    }

    override fun hashCode(): Int {
        // Equal versions sum equally, as equals needs; 1.2.0 and 2.1.0 also share hash 3.
        return minor + major + patch
    }
}

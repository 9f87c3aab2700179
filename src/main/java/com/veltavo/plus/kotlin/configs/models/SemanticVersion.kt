/*
 * Holds a three-part version number, orders versions field by field from major down, and parses
 * the first such number found in free text.
 */
package com.veltavo.plus.kotlin.configs.models

class SemanticVersion(val major: Int, val minor: Int, val patch: Int) {

    fun compareVersion(other: SemanticVersion): Int {
        // Compares major first, then minor, then patch, so 1.4.0 against 1.3.9 returns a positive
        // value at minor.
        if (major.compareTo(other.major) != 0) return major.compareTo(other.major)
        return if (minor.compareTo(other.minor) != 0) minor.compareTo(other.minor)
        else patch.compareTo(other.patch)
    }

    override fun equals(other: Any?): Boolean {
        return (other as? SemanticVersion)?.let { it.major == major && it.minor == minor && it.patch == patch } ?: false
    }

    override fun hashCode(): Int = minor + major + patch

    companion object {
        private val VERSION_REGEX = ("[0-9]+" + '.' + "[0-9]+" + '.' + "[0-9]+").toRegex()
        /**
         * "v1.2.3-beta" yields 1.2.3, while null, no match or an Int overflow yields null.
         */
        fun parse(version: String?): SemanticVersion? = try {
            version?.trim()
                ?.run { VERSION_REGEX.find(this)?.value }
                ?.split('.')
                ?.map { it.toInt() }
                ?.let { v -> SemanticVersion(v[0], v[1], v[2]) }
        }
        // return null on parse error
        catch (_: Exception) {
            null
        }
    }
}

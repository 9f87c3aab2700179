package com.veltavo.plus.common.config.data.mappers

import com.veltavo.newCommons.interfaces.Mapper

/**
 * Parser of an app version. Takes the first `major.minor.patch` version found in the string.
 *
 * Examples of parsed app versions: `1.25.3`, `1.25.3-abc`, `1.25.3 - abc`
 * Examples of app versions that give null: `1.25`, `abc`
 * */
class AppVersionParser : Mapper<String, AppVersionParser.Version?> {
    override fun map(param: String): Version? {
        return parseVersionOrNull(param)
    }

    /**
     * Any failure, whether no match, or a number above Int.MAX_VALUE such as "1.99999999999.0",
     * returns null instead of throwing.
     */
    fun parseVersionOrNull(from: String): Version? {
        return runCatching {
            from
                .let {
                    // Only the first match counts: "v2.0.1 build 3.4.5" gives 2.0.1; "1.25" has no
                    // match and goes to null.
                    versionPattern.find(it)!!.value
                        .split('.')
                        .map { version -> version.toInt() }
                        .let { version -> Version(version[0], version[1], version[2]) }
                }
        }.getOrNull()
    }

    data class Version(val major: Int, val minor: Int, val patch: Int) {
        /**
         * Compares part by part, major first: 1.10.0 > 1.9.9 because 10 > 9, unlike a string
         * comparison. Only the sign is meaningful.
         */
        operator fun compareTo(other: Version): Int {
            return when {
                major > other.major -> 1
                major < other.major -> -1
                minor > other.minor -> 1
                minor < other.minor -> -1
                patch > other.patch -> 1
                patch < other.patch -> -1
                else -> 0
            }
        }
    }

    private companion object {
        private val versionPattern = """\d+\.\d+\.\d+""".toRegex()
    }
}

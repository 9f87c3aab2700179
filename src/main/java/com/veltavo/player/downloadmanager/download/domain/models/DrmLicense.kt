/*
 * Holds a stored DRM license: where it was fetched from, its key set identifier, an expiry
 * timestamp and two duration limits. Equality compares array contents rather than references.
 */
package com.veltavo.player.downloadmanager.download.domain.models

data class DrmLicense(
    val licenseUrl: String,
    val keySetId: ByteArray,
    val licenseExpiryDateInUTC: Long,
    val licenseContentDurationSec: Long,
    val licencePlaybackDurationSec: Long,
    val licenceExpiryDateFinal: Boolean = false
) {
    companion object {
        /**
         * Placeholder with an empty URL, an empty key set and zero times. Because equality
         * compares content, any license with these same values equals NONE whatever its
         * final-expiry flag.
         */
        val NONE = DrmLicense("",
            byteArrayOf(),
            0, 0, 0)
    }

    // licenceExpiryDateFinal is not taken into account for equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DrmLicense

        if (licenseUrl != other.licenseUrl) return false
        // ByteArray equality is by reference by default, so the bytes are compared here. Two
        // licenses holding separate copies of the same key set therefore stay equal.
        if (!keySetId.contentEquals(other.keySetId)) return false
        if (licenseExpiryDateInUTC != other.licenseExpiryDateInUTC) return false
        if (licenseContentDurationSec != other.licenseContentDurationSec) return false
        if (licencePlaybackDurationSec != other.licencePlaybackDurationSec) return false

        return true
    }

    override fun hashCode(): Int {
        var result = licenseUrl.hashCode()
        // Hashes the array's content to stay consistent with equals. The final-expiry flag is left
        // out, just as equals ignores it.
        result = 31 * result + keySetId.contentHashCode()
        result = 31 * result + licenseExpiryDateInUTC.hashCode()
        result = 31 * result + licenseContentDurationSec.hashCode()
        result = 31 * result + licencePlaybackDurationSec.hashCode()
        return result
    }
}

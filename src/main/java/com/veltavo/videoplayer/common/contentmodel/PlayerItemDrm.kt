/*
 * Holds the DRM settings of one player item: a token, an enabled flag, a map from scheme name to a
 * provider with certificate and license URLs, and an optional keyset id. The secondary constructor
 * builds that map from two plain license URLs, always under the keys "clearkey" and "widevine"
 * with empty certificate URLs. The widevineLicenseUrl property reads the "widevine" entry back
 * out. Equality, hashing and text form are written out by hand; hashing and text read the keyset
 * id's bytes.
 */
package com.veltavo.videoplayer.common.contentmodel

import java.io.Serializable

/**
 * With every default taken, the provider map is empty and the keyset id is null.
 */
class PlayerItemDrm(val drmToken: String = "", val drmEnabled: Boolean = false,val drmProviders: Map<String, DrmProvider> = emptyMap(), val keysetId: ByteArray? = null) :
    Serializable {

    /**
     * Both entries are always added, even when both URLs are blank, so an instance built here
     * never equals one whose provider map is empty.
     */
    constructor(
        drmToken: String = "",
        drmEnabled: Boolean = false,
        clearkeyLicenseUrl: String = "",
        widevineLicenseUrl: String = "",
        keysetId: ByteArray? = null
    ) :  this(
        drmToken,
        drmEnabled,
        mapOf(
            "clearkey" to DrmProvider("", clearkeyLicenseUrl),
            "widevine" to DrmProvider("", widevineLicenseUrl)
        ),
        keysetId
    )

    fun isDrmTokenEmpty(): Boolean = drmToken.isEmpty()

    fun isDrmEnabled() = drmEnabled

    /**
     * Falls back to "" when no "widevine" entry exists, for example when the map holds only
     * "clearkey", so callers always get a string and never null.
     */
    val widevineLicenseUrl: String
        get() = drmProviders["widevine"]?.licenseUrl ?: ""

    /**
     * Value equality over both URLs, so the outer equals can compare provider maps entry by entry.
     */
    class DrmProvider(val certificateUrl: String, val licenseUrl: String){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DrmProvider) return false

            if (certificateUrl != other.certificateUrl) return false
            if (licenseUrl != other.licenseUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = certificateUrl.hashCode()
            result = 31 * result + licenseUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "DrmProvider(certificateUrl=$certificateUrl, licenseUrl=$licenseUrl)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerItemDrm) return false

        if (drmToken != other.drmToken) return false
        if (drmEnabled != other.drmEnabled) return false
        if (drmProviders != other.drmProviders) return false
        if (keysetId != other.keysetId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = drmToken.hashCode()
        // The flag is folded to 1 or 0 to keep the 31-multiplier chain.
        result = 31 * result + (if (drmEnabled) 1 else 0)
        result = 31 * result + drmProviders.hashCode()
        // A null keyset adds 0; otherwise the array's contents are hashed, not its identity.
        result = 31 * result + (keysetId?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlayerItemDrm(drmToken=$drmToken, drmEnabled=$drmEnabled, drmProviders=$drmProviders, keysetId=${keysetId?.contentToString()})"
    }

    companion object
}

/*
 * Holds a territory's API base URL, main territory code and realm, with value equality, hashing
 * and text output built from all three.
 */
package com.veltavo.luna.core.models.domain

class TerritoryOption(val baseApiUrl: String, val mainTerritoryCode: String, val realm: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TerritoryOption) return false

        if (baseApiUrl != other.baseApiUrl) return false
        if (mainTerritoryCode != other.mainTerritoryCode) return false
        if (realm != other.realm) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination; field order matters, so swapping two values between
        // fields usually changes the hash.
        var result = baseApiUrl.hashCode()
        result = 31 * result + mainTerritoryCode.hashCode()
        result = 31 * result + realm.hashCode()
        return result
    }

    override fun toString(): String {
        return "TerritoryOption(baseApiUrl=" + baseApiUrl + ", mainTerritoryCode=" + mainTerritoryCode +
            ", realm=" + realm + ")"
    }
}

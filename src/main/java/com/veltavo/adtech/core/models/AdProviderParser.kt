/*
 * Maps an exact, case-sensitive provider string to a LocationSource; any other value, including
 * different casing, gives null.
 */
package com.veltavo.adtech.core.models

object AdProviderParser {

    fun parseProvider(provider: String): LocationSource? {
        return when (provider) {
            "wisteria" -> LocationSource.WISTERIA
            "gps" -> LocationSource.GPS
            else -> null
        }
    }
}

/*
 * Holds one brand identifier string, which may be null.
 */
package com.veltavo.plus.config.data.api.models

data class AlexaBrandIdentifierStored(
    val brandIdentifier: String?
)

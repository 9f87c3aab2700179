/*
 * Immutable data class pairing a nullable enabled flag with a nullable forgot-PIN URL string.
 */
package com.veltavo.plus.config.data.api.models

data class PinRestrictionStored(
    val enabled: Boolean?,
    val forgotPinUrlStatic: String?
)

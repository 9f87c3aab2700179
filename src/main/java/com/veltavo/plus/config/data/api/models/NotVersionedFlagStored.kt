/*
 * Holds a flag made of just a nullable enabled switch, with no version field.
 */
package com.veltavo.plus.config.data.api.models

data class NotVersionedFlagStored(
    val enabled: Boolean?,
)

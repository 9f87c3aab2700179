/*
 * Stores the Freewheel settings as an optional string ID and an optional GDPR flag.
 */
package com.veltavo.plus.config.data.persistence.entities

data class FreewheelEntity(
    val nielsenDarId: String?,
    val gdpr: Boolean?,
)

/*
 * Holds two nullable settings: a Nielsen DAR id string and a GDPR switch.
 */
package com.veltavo.plus.config.data.api.models

data class FreewheelStored(
    val nielsenDarId: String?,
    val gdpr: Boolean?,
)

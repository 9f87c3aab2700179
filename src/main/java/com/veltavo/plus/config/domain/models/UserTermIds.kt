/*
 * Serializable model holding an optional communication settings term id, null when absent.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
public data class UserTermIds(
    val communicationSettingsTermId: String? = null,
)

/*
 * A serializable wrapper for one optional enabled flag, which stays null when the input omits it.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class ShowPrivacyPolicyText(
    val enabled: Boolean? = null
)

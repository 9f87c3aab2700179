/*
 * Wraps one communicationSettingsTermId that may be null. The whole object is itself optional
 * inside UserTermsConfigStored.
 */
package com.veltavo.plus.config.data.api.models

data class UserTermIdsStored(
    val communicationSettingsTermId: String?
)

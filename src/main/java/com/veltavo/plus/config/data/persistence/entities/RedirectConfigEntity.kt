package com.veltavo.plus.config.data.persistence.entities

/**
 * Redirect-Config section of the backend configuration
 *
 * @see com.veltavo.plus.config.data.persistence.entities.AuthenticationConfigEntity
 */
data class RedirectConfigEntity(
    val privacyPolicy: String?,
    val termsOfUse: String?
)

package com.veltavo.plus.config.data.persistence.entities

/**
 * Authentication-Config section of the backend configuration
 *
 * @see com.veltavo.plus.config.data.persistence.entities.CustomConfigEntity
 */
data class AuthenticationConfigEntity(
    val redirects: RedirectConfigEntity?
)

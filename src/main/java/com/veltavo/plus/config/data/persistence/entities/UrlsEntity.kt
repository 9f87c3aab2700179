package com.veltavo.plus.config.data.persistence.entities

/**
 * Urls section of the backend configuration
 *
 * @see com.veltavo.plus.config.data.persistence.entities.CustomConfigEntity
 */
data class UrlsEntity(
    val homePageUrl: String?
)

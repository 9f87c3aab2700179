package com.veltavo.plus.config.data.persistence.entities

/**
 * Custom-Config section of the backend configuration
 *
 * @see com.veltavo.plus.config.data.persistence.entities.ConfigEntity
 */
data class CustomConfigEntity(
    val features: FeaturesConfigEntity?,
    val events: EventsConfigEntity?,
    val authentication: AuthenticationConfigEntity?,
    val navigation: NavigationConfigEntity?,
    val account: AccountConfigEntity?,
    val versions: VersionsEntity?,
    val iap: UrlsEntity?,
    val userTermsConfig: UserTermsConfigEntity?
)

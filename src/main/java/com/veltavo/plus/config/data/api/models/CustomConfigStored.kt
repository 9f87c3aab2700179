/*
 * Groups the configuration sections into one record. Any section may be null, so callers must
 * check each one before reading from it.
 */
package com.veltavo.plus.config.data.api.models

data class CustomConfigStored(
    val features: FeaturesConfigStored?,
    val events: EventsConfigStored?,
    val authentication: AuthenticationConfigStored?,
    val navigation: NavigationConfigStored?,
    val account: AccountConfigStored?,
    val versions: VersionsStored?,
    val iap: UrlsStored?,
    val userTermsConfig: UserTermsConfigStored?,
)

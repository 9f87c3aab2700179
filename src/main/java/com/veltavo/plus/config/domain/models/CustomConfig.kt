package com.veltavo.plus.config.domain.models

import com.veltavo.plus.data.model.AccountConfig
import com.veltavo.plus.data.model.EventsConfig
import com.veltavo.plus.data.model.NavigationConfig
import kotlinx.serialization.Serializable

/**
 * The sections of the remote custom config; each one may be absent.
 */
@Serializable
data class CustomConfig(
    val features: FeaturesConfig? = null,
    val events: EventsConfig? = null,
    val authentication: AuthenticationConfig? = null,
    val navigation: NavigationConfig? = null,
    val account: AccountConfig? = null,
    val versions: Versions? = null,
    val urls: Urls? = null,
    val userTermsConfig: UserTermsConfig? = null,
)

/*
 * Builds the same CustomConfigStored shape from the domain CustomConfig, following the same steps
 * as CustomConfigEntityMapper but taking domain models as input for each section. Each of the
 * eight injected mappers handles one section, and a null section stays null without calling its
 * mapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AccountConfigStored
import com.veltavo.plus.config.data.api.models.AuthenticationConfigStored
import com.veltavo.plus.config.data.api.models.CustomConfigStored
import com.veltavo.plus.config.data.api.models.EventsConfigStored
import com.veltavo.plus.config.data.api.models.FeaturesConfigStored
import com.veltavo.plus.config.data.api.models.NavigationConfigStored
import com.veltavo.plus.config.data.api.models.UrlsStored
import com.veltavo.plus.config.data.api.models.UserTermsConfigStored
import com.veltavo.plus.config.data.api.models.VersionsStored
import com.veltavo.plus.data.model.AccountConfig
import com.veltavo.plus.config.domain.models.AuthenticationConfig
import com.veltavo.plus.config.domain.models.CustomConfig
import com.veltavo.plus.data.model.EventsConfig
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.data.model.NavigationConfig
import com.veltavo.plus.config.domain.models.Urls
import com.veltavo.plus.config.domain.models.UserTermsConfig
import com.veltavo.plus.config.domain.models.Versions
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * The constructor mappers are the only dependencies. urlsMapper converts the domain urls section,
 * which the stored model keeps under the name iap.
 */
internal class CustomConfigMapper(
    private val urlsMapper: Mapper<Urls, UrlsStored>,
    private val versionsMapper: Mapper<Versions, VersionsStored>,
    private val eventsConfigMapper: Mapper<EventsConfig, EventsConfigStored>,
    private val accountConfigMapper: Mapper<AccountConfig, AccountConfigStored>,
    private val featuresConfigMapper: Mapper<FeaturesConfig, FeaturesConfigStored>,
    private val userTermsConfigMapper: Mapper<UserTermsConfig, UserTermsConfigStored>,
    private val navigationConfigMapper: Mapper<NavigationConfig, NavigationConfigStored>,
    private val authenticationConfigMapper: Mapper<AuthenticationConfig, AuthenticationConfigStored>
) : Mapper<CustomConfig, CustomConfigStored> {
    /**
     * `with(param)` brings the domain config's properties into scope for the constructor call
     * below.
     */
    override fun map(param: CustomConfig) = with(param) {
        // The domain field is named urls while the stored field is iap, so renaming either side
        // means keeping this pairing. As with the other sections, a null urls gives iap = null.
        CustomConfigStored(
            features = features?.run { featuresConfigMapper.map(this) },
            events = events?.run { eventsConfigMapper.map(this) },
            authentication = authentication?.run { authenticationConfigMapper.map(this) },
            navigation = navigation?.run { navigationConfigMapper.map(this) },
            account = account?.run { accountConfigMapper.map(this) },
            versions = versions?.run { versionsMapper.map(this) },
            iap = urls?.run { urlsMapper.map(this) },
            userTermsConfig = userTermsConfig?.run { userTermsConfigMapper.map(this) }
        )
    }
}

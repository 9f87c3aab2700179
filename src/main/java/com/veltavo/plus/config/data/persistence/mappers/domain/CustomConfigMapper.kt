/*
 * Converts a stored custom config into the domain CustomConfig by handing each of its eight nested
 * sections to its own injected mapper. The class holds no state of its own and only routes fields.
 * The result therefore depends entirely on the injected mappers, and a section missing from the
 * stored input stays null in the output.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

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
 * Each constructor argument converts one stored section type to its domain type. Swapping one of
 * them changes only that section, because no mapper here sees another section's data.
 */
public class CustomConfigMapper(
    private val urlsMapper: Mapper<UrlsStored, Urls>,
    private val versionsMapper: Mapper<VersionsStored, Versions>,
    private val eventsConfigMapper: Mapper<EventsConfigStored, EventsConfig>,
    private val accountConfigMapper: Mapper<AccountConfigStored, AccountConfig>,
    private val featuresConfigMapper: Mapper<FeaturesConfigStored, FeaturesConfig>,
    private val userTermsConfigMapper: Mapper<UserTermsConfigStored, UserTermsConfig>,
    private val navigationConfigMapper: Mapper<NavigationConfigStored, NavigationConfig>,
    private val authenticationConfigMapper: Mapper<AuthenticationConfigStored, AuthenticationConfig>
) : Mapper<CustomConfigStored, CustomConfig> {
    /**
     * Every section follows the same rule: a null stored section yields null and its mapper is
     * never called. An empty CustomConfigStored therefore maps to a CustomConfig whose eight
     * fields are all null. The urls field is read from param.iap, not from a field named urls.
     */
    override fun map(param: CustomConfigStored): CustomConfig =
        CustomConfig(
            urls = param.iap?.let(urlsMapper::map),
            events = param.events?.let(eventsConfigMapper::map),
            versions = param.versions?.let(versionsMapper::map),
            account = param.account?.let(accountConfigMapper::map),
            features = param.features?.let(featuresConfigMapper::map),
            navigation = param.navigation?.let(navigationConfigMapper::map),
            userTermsConfig = param.userTermsConfig?.let(userTermsConfigMapper::map),
            authentication = param.authentication?.let(authenticationConfigMapper::map)
        )
}

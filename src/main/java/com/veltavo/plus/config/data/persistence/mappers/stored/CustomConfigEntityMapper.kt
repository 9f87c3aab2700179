/*
 * Builds a CustomConfigStored from a CustomConfigEntity by handing each nested section to its own
 * injected mapper and collecting the results. The class holds no state beyond those eight mappers,
 * so one instance can map any number of entities. Every section is optional and stays null when it
 * is absent.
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
import com.veltavo.plus.config.data.persistence.entities.AccountConfigEntity
import com.veltavo.plus.config.data.persistence.entities.AuthenticationConfigEntity
import com.veltavo.plus.config.data.persistence.entities.CustomConfigEntity
import com.veltavo.plus.config.data.persistence.entities.EventsConfigEntity
import com.veltavo.plus.config.data.persistence.entities.FeaturesConfigEntity
import com.veltavo.plus.config.data.persistence.entities.NavigationConfigEntity
import com.veltavo.plus.config.data.persistence.entities.UrlsEntity
import com.veltavo.plus.config.data.persistence.entities.UserTermsConfigEntity
import com.veltavo.plus.config.data.persistence.entities.VersionsEntity
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Each constructor parameter converts exactly one entity section into its stored form. urlsMapper
 * serves the entity's iap section.
 */
internal class CustomConfigEntityMapper(
    private val urlsMapper: Mapper<UrlsEntity, UrlsStored>,
    private val versionsMapper: Mapper<VersionsEntity, VersionsStored>,
    private val eventsConfigMapper: Mapper<EventsConfigEntity, EventsConfigStored>,
    private val accountConfigMapper: Mapper<AccountConfigEntity, AccountConfigStored>,
    private val featuresConfigMapper: Mapper<FeaturesConfigEntity, FeaturesConfigStored>,
    private val userTermsConfigMapper: Mapper<UserTermsConfigEntity, UserTermsConfigStored>,
    private val navigationConfigMapper: Mapper<NavigationConfigEntity, NavigationConfigStored>,
    private val authenticationConfigMapper: Mapper<AuthenticationConfigEntity, AuthenticationConfigStored>
) : Mapper<CustomConfigEntity, CustomConfigStored> {
    /**
     * `with(param)` lets the section names below refer to the entity's own properties, and the
     * return type is inferred as CustomConfigStored.
     */
    override fun map(param: CustomConfigEntity) = with(param) {
        // Each section uses `?.run`, so a null section yields null and its mapper is never called.
        // For example, an entity whose versions is null gives versions = null while the other
        // sections still map. Exceptions from any sub-mapper are not caught and leave this method.
        CustomConfigStored(
            features = features?.run { featuresConfigMapper.map(this) },
            events = events?.run { eventsConfigMapper.map(this) },
            authentication = authentication?.run { authenticationConfigMapper.map(this) },
            navigation = navigation?.run { navigationConfigMapper.map(this) },
            account = account?.run { accountConfigMapper.map(this) },
            versions = versions?.run { versionsMapper.map(this) },
            iap = iap?.run { urlsMapper.map(this) },
            userTermsConfig = userTermsConfig?.run { userTermsConfigMapper.map(this) }
        )
    }
}

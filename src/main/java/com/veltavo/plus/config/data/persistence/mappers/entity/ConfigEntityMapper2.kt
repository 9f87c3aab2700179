package com.veltavo.plus.config.data.persistence.mappers.entity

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
 * A mapper which is used for mapping configs from model class [CustomConfigStored] to the entity class [CustomConfigEntity].
 *
 * @param urlsMapper A mapper for mapping urls configuration from model class to entity class.
 * @param versionsMapper A mapper for mapping versions configuration from model class to entity class.
 * @param eventsConfigMapper A mapper for mapping events configuration from model class to entity class.
 * @param accountConfigMapper A mapper for mapping account configuration from model class to entity class.
 * @param featuresConfigMapper A mapper for mapping config based features from model class to entity class.
 * @param navigationConfigMapper A mapper for mapping menu items from model class to entity class.
 * @param authenticationConfigMapper A mapper for mapping authentication configuration from model class to entity class.
 */
internal class ConfigEntityMapper2(
    private val urlsMapper: Mapper<UrlsStored, UrlsEntity>,
    private val versionsMapper: Mapper<VersionsStored, VersionsEntity>,
    private val eventsConfigMapper: Mapper<EventsConfigStored, EventsConfigEntity>,
    private val accountConfigMapper: Mapper<AccountConfigStored, AccountConfigEntity>,
    private val featuresConfigMapper: Mapper<FeaturesConfigStored, FeaturesConfigEntity>,
    private val userTermsConfigMapper: Mapper<UserTermsConfigStored, UserTermsConfigEntity>,
    private val navigationConfigMapper: Mapper<NavigationConfigStored, NavigationConfigEntity>,
    private val authenticationConfigMapper: Mapper<AuthenticationConfigStored, AuthenticationConfigEntity>
) : Mapper<CustomConfigStored, CustomConfigEntity> {

    /**
     * Each nested section is mapped only when present; a null section in the stored model stays
     * null in the entity instead of failing. The stored iap section goes through urlsMapper, and
     * userTermsConfig is stored under userTerms, so the field names differ between the two
     * classes. The error reporting section is not copied here, so a value set there is never
     * written into this entity.
     */
    override fun map(param: CustomConfigStored) = CustomConfigEntity(
        iap = param.iap?.let { urlsMapper.map(it) },
        events = param.events?.let { eventsConfigMapper.map(it) },
        versions = param.versions?.let { versionsMapper.map(it) },
        account = param.account?.let { accountConfigMapper.map(it) },
        features = param.features?.let { featuresConfigMapper.map(it) },
        navigation = param.navigation?.let { navigationConfigMapper.map(it) },
        userTermsConfig = param.userTermsConfig?.let { userTermsConfigMapper.map(it) },
        authentication = param.authentication?.let { authenticationConfigMapper.map(it) }
    )
}

/*
 * Assembles the CustomConfig-to-stored mapper from eight nested domain-to-stored mappers. On each
 * invoke it pulls every one of them from the Koin scope by its MapperQualifiers key. It then casts
 * each from Mapper<*, *> to the concrete pair that the CustomConfigMapper constructor expects and
 * passes it by name. The lookups are untyped, so the file-level suppression silences the
 * unchecked-cast warnings. Each nested mapper must already be registered under its qualifier
 * before this factory runs.
 */
@file:Suppress("UNCHECKED_CAST")

package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.domain.models.Versions
import com.veltavo.plus.data.model.AccountConfig
import com.veltavo.plus.config.data.api.models.AccountConfigStored
import com.veltavo.plus.config.domain.models.AuthenticationConfig
import com.veltavo.plus.config.data.api.models.AuthenticationConfigStored
import com.veltavo.plus.data.model.EventsConfig
import com.veltavo.plus.config.data.api.models.EventsConfigStored
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.config.data.api.models.FeaturesConfigStored
import com.veltavo.plus.data.model.NavigationConfig
import com.veltavo.plus.config.data.api.models.NavigationConfigStored
import com.veltavo.plus.config.domain.models.Urls
import com.veltavo.plus.config.data.api.models.UrlsStored
import com.veltavo.plus.config.domain.models.UserTermsConfig
import com.veltavo.plus.config.data.api.models.UserTermsConfigStored
import com.veltavo.plus.config.data.api.models.VersionsStored

import com.veltavo.plus.config.data.api.models.CustomConfigStored
import com.veltavo.plus.config.data.persistence.mappers.stored.CustomConfigMapper
import com.veltavo.plus.config.domain.models.CustomConfig
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomConfigMapperFactory :
    (Scope, ParametersHolder) -> Mapper<CustomConfig, CustomConfigStored> {

    /**
     * The scope supplies every dependency, and params goes unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<CustomConfig, CustomConfigStored> {
        // All eight lookups finish before the constructor call, so a missing qualifier makes
        // Koin's get throw here and no partly built mapper results.
        val urlsMapper = scope.get<Mapper<*, *>>(MapperQualifiers.getUrlsDomainToStoredMapper())
        val versionsMapper = scope.get<Mapper<*, *>>(MapperQualifiers.getVersionsDomainToStoredMapper())
        val eventsConfigMapper = scope.get<Mapper<*, *>>(MapperQualifiers.getEventsConfigDomainToStoredMapper())
        val accountConfigMapper = scope.get<Mapper<*, *>>(MapperQualifiers.getAccountConfigDomainToStoredMapper())
        val featuresConfigMapper = scope.get<Mapper<*, *>>(MapperQualifiers.getFeaturesConfigDomainToStoredMapper())
        val userTermsConfigMapper = scope.get<Mapper<*, *>>(MapperQualifiers.getUserTermsConfigDomainToStoredMapper())
        val navigationConfigMapper = scope.get<Mapper<*, *>>(MapperQualifiers.getNavigationConfigDomainToStoredMapper())
        val authenticationConfigMapper =
            scope.get<Mapper<*, *>>(MapperQualifiers.getAuthenticationConfigDomainToStoredMapper())

        // Generic arguments are erased, so each cast only verifies that the object is a Mapper. A
        // mapper with other type arguments registered under one of these qualifiers passes here,
        // and any mismatch surfaces only later, when CustomConfigMapper uses that mapper.
        return CustomConfigMapper(
            urlsMapper = (urlsMapper as Mapper<Urls, UrlsStored>),
            versionsMapper = (versionsMapper as Mapper<Versions, VersionsStored>),
            eventsConfigMapper = (eventsConfigMapper as Mapper<EventsConfig, EventsConfigStored>),
            accountConfigMapper = (accountConfigMapper as Mapper<AccountConfig, AccountConfigStored>),
            featuresConfigMapper = (featuresConfigMapper as Mapper<FeaturesConfig, FeaturesConfigStored>),
            userTermsConfigMapper = (userTermsConfigMapper as Mapper<UserTermsConfig, UserTermsConfigStored>),
            navigationConfigMapper = (navigationConfigMapper as Mapper<NavigationConfig, NavigationConfigStored>),
            authenticationConfigMapper = (authenticationConfigMapper as Mapper<AuthenticationConfig, AuthenticationConfigStored>)
        )
    }
}

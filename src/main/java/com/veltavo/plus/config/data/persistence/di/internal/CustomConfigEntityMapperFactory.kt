/*
 * Builds the mapper from stored custom config to CustomConfigEntity by gathering eight section
 * mappers from the Koin scope: URLs, versions, events, account, features, user terms, navigation
 * and authentication. Each is looked up by its declared Mapper type plus a MapperQualifiers key,
 * then all eight go to ConfigEntityMapper2 in one call. The params argument is never read, and
 * nothing is cached here, so every invoke repeats all eight lookups.
 */
package com.veltavo.plus.config.data.persistence.di.internal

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
import com.veltavo.plus.config.data.persistence.mappers.entity.ConfigEntityMapper2
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.scope.Scope

internal object CustomConfigEntityMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<CustomConfigStored, CustomConfigEntity>> {
    /**
     * Lookups run top to bottom; the first one with no matching definition makes Koin throw, so
     * later lookups never run and no mapper is built.
     */
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): Mapper<CustomConfigStored, CustomConfigEntity> {
        // Each local carries an explicit type because Koin's get is reified: the type, not just
        // the qualifier, selects the definition, so dropping or changing it changes what is
        // resolved.
        val urls: Mapper<UrlsStored, UrlsEntity> =
            scope.get(MapperQualifiers.urlsStoredToEntityMapper)
        val versions: Mapper<VersionsStored, VersionsEntity> =
            scope.get(MapperQualifiers.versionsStoredToEntityMapper)
        val events: Mapper<EventsConfigStored, EventsConfigEntity> =
            scope.get(MapperQualifiers.eventsConfigStoredToEntityMapper)
        val account: Mapper<AccountConfigStored, AccountConfigEntity> =
            scope.get(MapperQualifiers.accountConfigStoredToEntityMapper)
        val features: Mapper<FeaturesConfigStored, FeaturesConfigEntity> =
            scope.get(MapperQualifiers.featuresConfigStoredToEntityMapper)
        val userTerms: Mapper<UserTermsConfigStored, UserTermsConfigEntity> =
            scope.get(MapperQualifiers.userTermsConfigStoredToEntityMapper)
        val navigation: Mapper<NavigationConfigStored, NavigationConfigEntity> =
            scope.get(MapperQualifiers.navigationConfigStoredToEntityMapper)
        val authentication: Mapper<AuthenticationConfigStored, AuthenticationConfigEntity> =
            scope.get(MapperQualifiers.authenticationConfigStoredToEntityMapper)
        // Arguments are positional, so their order must follow ConfigEntityMapper2's parameter
        // order; a new section needs both a lookup above and an argument here.
        return ConfigEntityMapper2(
            urls,
            versions,
            events,
            account,
            features,
            userTerms,
            navigation,
            authentication
        )
    }
}

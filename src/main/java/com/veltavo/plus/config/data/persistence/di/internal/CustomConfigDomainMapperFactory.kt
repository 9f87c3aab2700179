/*
 * Assembles the CustomConfigStored to CustomConfig mapper from eight sub-mappers, each resolved by
 * qualifier from the Scope this Koin-style definition receives. It composes the URL, version,
 * events, account, features, user-terms, navigation and authentication mappers into one top-level
 * mapper. Every one of those qualified definitions must be resolvable before this one can be
 * built.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.CustomConfigStored
import com.veltavo.plus.config.data.persistence.mappers.domain.CustomConfigMapper
import com.veltavo.plus.config.domain.models.CustomConfig
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomConfigDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<CustomConfigStored, CustomConfig>> {
    /**
     * Arguments are passed by position, so their order must match CustomConfigMapper's
     * constructor. Each get takes its type from the matching constructor parameter, and the
     * qualifier picks among definitions of that type. The lookups run in listed order on every
     * invocation, and the first one missing makes Koin throw before the mapper exists. The
     * ParametersHolder is ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<CustomConfigStored, CustomConfig> =
        CustomConfigMapper(
            scope.get(qualifier = MapperQualifiers.urlsStoredToDomainMapper),
            scope.get(qualifier = MapperQualifiers.versionsStoredToDomainMapper),
            scope.get(qualifier = MapperQualifiers.eventsConfigStoredToDomainMapper),
            scope.get(qualifier = MapperQualifiers.accountConfigStoredToDomainMapper),
            scope.get(qualifier = MapperQualifiers.featuresConfigStoredToDomainMapper),
            scope.get(qualifier = MapperQualifiers.userTermsConfigStoredToDomainMapper),
            scope.get(qualifier = MapperQualifiers.navigationConfigStoredToDomainMapper),
            scope.get(qualifier = MapperQualifiers.authenticationConfigStoredToDomainMapper),
        )
}

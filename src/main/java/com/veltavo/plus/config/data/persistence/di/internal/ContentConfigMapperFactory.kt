/*
 * Builds the mapper from CustomConfigEntity to CustomConfigStored by assembling eight nested
 * entity-to-stored mappers. Each nested mapper is looked up in the calling scope under its own
 * MapperQualifiers key, so resolving this binding requires all eight to be registered and
 * reachable from that scope.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.CustomConfigStored
import com.veltavo.plus.config.data.persistence.entities.CustomConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.CustomConfigEntityMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the [Mapper] from [CustomConfigEntity] to [CustomConfigStored].
 */
internal class ContentConfigMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<CustomConfigEntity, CustomConfigStored>> {

    /**
     * Runs each time Koin resolves this binding and returns a newly constructed mapper. The nested
     * mappers come from the scope, so their lifetimes follow their own registrations.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<CustomConfigEntity, CustomConfigStored> {
        // Each scope.get call throws during resolution if its qualifier is unbound. A missing
        // nested binding therefore surfaces when this mapper is requested, not later when mapping
        // runs.
        return CustomConfigEntityMapper(
            urlsMapper = scope.get(qualifier = MapperQualifiers.urlsEntityToStoredMapper),
            versionsMapper = scope.get(qualifier = MapperQualifiers.versionsEntityToStoredMapper),
            eventsConfigMapper = scope.get(qualifier = MapperQualifiers.eventsConfigEntityToStoredMapper),
            accountConfigMapper = scope.get(qualifier = MapperQualifiers.accountConfigEntityToStoredMapper),
            featuresConfigMapper = scope.get(qualifier = MapperQualifiers.featuresConfigEntityToStoredMapper),
            userTermsConfigMapper = scope.get(qualifier = MapperQualifiers.userTermsConfigEntityToStoredMapper),
            navigationConfigMapper = scope.get(qualifier = MapperQualifiers.navigationConfigEntityToStoredMapper),
            authenticationConfigMapper = scope.get(qualifier = MapperQualifiers.authenticationConfigEntityToStoredMapper)
        )
    }

    /**
     * The factory keeps no state, so one shared instance can act as the definition wherever this
     * binding is declared.
     */
    internal companion object {

        /**
         * Singleton instance of the factory.
         */
        val instance = ContentConfigMapperFactory()
    }
}

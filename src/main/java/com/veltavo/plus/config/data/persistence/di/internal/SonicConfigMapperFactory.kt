/*
 * Builds the top-level mapper from ConfigEntity to SonicConfigStored by composing two mappers
 * resolved from the scope: the alias list mapper and the custom config mapper. Mapping a
 * ConfigEntity therefore fans out through those bindings and their own nested dependencies.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.SonicConfigStored
import com.veltavo.plus.config.data.persistence.entities.ConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.ConfigEntityMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the [Mapper] from [ConfigEntity] to [SonicConfigStored].
 */
internal class SonicConfigMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<ConfigEntity, SonicConfigStored>> {

    /**
     * Both lookups run on every invocation and throw if their qualifiers are unbound in this
     * scope. The returned ConfigEntityMapper is newly created each time.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<ConfigEntity, SonicConfigStored> = ConfigEntityMapper(
        aliasListConfigMapper = scope.get(qualifier = MapperQualifiers.aliasListEntityToStoredMapper),
        customConfigMapper = scope.get(qualifier = MapperQualifiers.customConfigEntityToStoredMapper)
    )

    /**
     * Stateless, so one shared instance can serve as the definition.
     */
    internal companion object {

        /**
         * Singleton instance of the factory.
         */
        val instance = SonicConfigMapperFactory()
    }
}

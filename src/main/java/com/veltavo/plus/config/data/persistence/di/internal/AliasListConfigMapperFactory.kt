/*
 * Supplies the Koin definition for the mapper from AliasListConfigEntity to AliasListConfigStored.
 * The mapper is built around a nested home channel mapper, which is taken from the resolving
 * scope.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.data.persistence.entities.AliasListConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredAliasListConfigMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AliasListConfigMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<AliasListConfigEntity, AliasListConfigStored>> {
    /**
     * Creates a new StoredAliasListConfigMapper on every call. The nested mapper lookup throws
     * during resolution if nothing is bound under its qualifier in this scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<AliasListConfigEntity, AliasListConfigStored> =
        StoredAliasListConfigMapper(
            homeChannelListMapper = scope.get(qualifier = MapperQualifiers.homeChannelAliasListEntityToStoredMapper)
        )

    /**
     * The factory holds no state, so this one instance can serve as the definition for every
     * registration.
     */
    internal companion object {

        /**
         * Singleton instance of the factory.
         */
        val instance = AliasListConfigMapperFactory()
    }
}

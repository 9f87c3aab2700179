/*
 * Builds the mapper from the Config domain model to SonicConfigStored. It resolves two sub-mappers
 * from the Koin scope by qualifier and hands them to ConfigMapper, leaving the parameters unused.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.domain.models.AliasListConfig
import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.domain.models.CustomConfig
import com.veltavo.plus.config.data.api.models.CustomConfigStored

import com.veltavo.plus.config.data.api.models.SonicConfigStored
import com.veltavo.plus.config.data.persistence.mappers.stored.ConfigMapper
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigMapperProvider : Function2<Scope, ParametersHolder, Mapper<Config, SonicConfigStored>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<Config, SonicConfigStored> {
        // The alias list mapper is resolved before the custom config mapper
        val aliasListMapper: Mapper<*, *> =
            scope.get(Mapper::class, MapperQualifiers.aliasListDomainToStoredMapper, null)
        val customConfigMapper: Mapper<*, *> =
            scope.get(Mapper::class, MapperQualifiers.customConfigDomainToStoredMapper, null)
        // Both lookups return a raw Mapper, so these casts are unchecked because of erasure. A
        // mapper with the wrong types under either qualifier passes here and fails only when
        // ConfigMapper calls it.
        @Suppress("UNCHECKED_CAST")
        return ConfigMapper(
            (customConfigMapper as Mapper<CustomConfig, CustomConfigStored>),
            (aliasListMapper as Mapper<AliasListConfig, AliasListConfigStored>),
        )
    }
}

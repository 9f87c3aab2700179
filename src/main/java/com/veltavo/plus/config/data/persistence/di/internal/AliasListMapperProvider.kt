/*
 * Creates the mapper from the AliasListConfig domain model to its stored form. It has the Scope
 * and ParametersHolder signature Koin uses for definitions, and it ignores the parameters.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.data.persistence.mappers.stored.AliasListConfigMapper
import com.veltavo.plus.config.domain.models.AliasListConfig
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AliasListMapperProvider :
    Function2<Scope, ParametersHolder, Mapper<AliasListConfig, AliasListConfigStored>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<AliasListConfig, AliasListConfigStored> {
        return AliasListConfigMapper(
            scope.get(
                Mapper::class,
                MapperQualifiers.homeChannelAliasListDomainToStoredMapper,
                null,
            ),
        )
    }
}

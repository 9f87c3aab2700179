/*
 * Builds the mapper from stored alias-list config to the domain AliasListConfig, in the shape Koin
 * expects of a definition function. Its one inner mapper is fetched from the given scope on every
 * call.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.data.persistence.mappers.domain.AliasListConfigMapper
import com.veltavo.plus.config.domain.models.AliasListConfig
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import kotlin.Function2
import org.koin.core.scope.Scope

internal class AliasListConfigDomainMapperFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<AliasListConfigStored, AliasListConfig>> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): Mapper<AliasListConfigStored, AliasListConfig> {
        // The parameters are unused; the inner mapper is looked up by qualifier and by the type
        // the constructor expects, so a missing definition makes Koin throw here.
        return AliasListConfigMapper(
            scope.get(MapperQualifiers.homeChannelAliasListStoredToDomainMapper),
        )
    }

    companion object {
        val instance = AliasListConfigDomainMapperFactory()
    }
}

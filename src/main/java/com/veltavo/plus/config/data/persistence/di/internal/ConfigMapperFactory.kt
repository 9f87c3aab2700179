/*
 * Builds the mapper from SonicConfigStored to the domain Config as a Koin definition function. It
 * resolves two inner mappers from the given scope, for alias-list config and for custom config,
 * and passes both to ConfigMapper. The parameters are unused.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.data.api.models.SonicConfigStored
import com.veltavo.plus.config.data.persistence.mappers.domain.ConfigMapper
import com.veltavo.plus.config.domain.models.AliasListConfig
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import kotlin.Function2
import org.koin.core.scope.Scope

internal class ConfigMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<SonicConfigStored, Config>> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): Mapper<SonicConfigStored, Config> {
        // The explicit type argument and the qualifier together form the Koin lookup key. The
        // lookup below takes its type from ConfigMapper's constructor parameter instead. If either
        // lookup fails, Koin throws and no ConfigMapper is built.
        val aliasListConfigMapper = scope.get<Mapper<AliasListConfigStored, AliasListConfig>>(
            MapperQualifiers.aliasListStoredToDomainMapper,
        )
        return ConfigMapper(
            scope.get(MapperQualifiers.customConfigStoredToDomainMapper),
            aliasListConfigMapper,
        )
    }

    companion object {
        val instance = ConfigMapperFactory()
    }
}

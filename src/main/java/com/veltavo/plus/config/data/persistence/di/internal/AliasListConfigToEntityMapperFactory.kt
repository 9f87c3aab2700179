/*
 * Builds the mapper from stored alias-list config to AliasListConfigEntity, resolving the nested
 * home-channel alias-list mapper from the Koin scope and wrapping it in AliasListConfigMapper;
 * params are unused.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.data.api.models.HomeChannelAliasListStored
import com.veltavo.plus.config.data.persistence.entities.AliasListConfigEntity
import com.veltavo.plus.config.data.persistence.entities.HomeChannelAliasListEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.AliasListConfigMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.scope.Scope

internal object AliasListConfigToEntityMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<AliasListConfigStored, AliasListConfigEntity>> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): Mapper<AliasListConfigStored, AliasListConfigEntity> {
        // The declared type drives Koin's reified lookup alongside the qualifier; if no definition
        // matches both, Koin throws and nothing is built.
        val alias: Mapper<HomeChannelAliasListStored, HomeChannelAliasListEntity> =
            scope.get(MapperQualifiers.homeChannelAliasListStoredToEntityMapper)
        return AliasListConfigMapper(alias)
    }
}

/*
 * Assembles the top-level mapper from stored Sonic config to ConfigEntity. Each invoke resolves
 * two nested mappers from the Koin scope by declared type and qualifier, one for alias lists and
 * one for custom config, and passes them to ConfigEntityMapper; params are unused.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.data.api.models.CustomConfigStored
import com.veltavo.plus.config.data.api.models.SonicConfigStored
import com.veltavo.plus.config.data.persistence.entities.AliasListConfigEntity
import com.veltavo.plus.config.data.persistence.entities.ConfigEntity
import com.veltavo.plus.config.data.persistence.entities.CustomConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.ConfigEntityMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.scope.Scope

internal object ConfigEntityMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<SonicConfigStored, ConfigEntity>> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): Mapper<SonicConfigStored, ConfigEntity> {
        // Lookups run in order, so a missing alias-list definition makes Koin throw before the
        // custom-config lookup happens.
        val alias: Mapper<AliasListConfigStored, AliasListConfigEntity> =
            scope.get(MapperQualifiers.aliasListStoredToEntityMapper)
        val customConfig: Mapper<CustomConfigStored, CustomConfigEntity> =
            scope.get(MapperQualifiers.customConfigStoredToEntityMapper)
        return ConfigEntityMapper(alias, customConfig)
    }
}

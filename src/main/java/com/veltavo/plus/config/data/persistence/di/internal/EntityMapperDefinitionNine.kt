/*
 * Supplies the Koin definition for the mapper from HomeChannelAliasListStored to
 * HomeChannelAliasListEntity.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.HomeChannelAliasListStored
import com.veltavo.plus.config.data.persistence.entities.HomeChannelAliasListEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.FourTextEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntityMapperDefinitionNine : Function2<Scope, ParametersHolder, Mapper<HomeChannelAliasListStored, HomeChannelAliasListEntity>> {
    /**
     * FourTextEntityMapper is built with no arguments, so the scope is not consulted and
     * resolution cannot fail on a child binding; each call yields a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<HomeChannelAliasListStored, HomeChannelAliasListEntity> = FourTextEntityMapper()
}

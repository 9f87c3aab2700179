/*
 * Supplies the Koin definition for the mapper from FreewheelStored to FreewheelEntity, which the
 * features mapper resolves as its freewheelMapper.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.FreewheelStored
import com.veltavo.plus.config.data.persistence.entities.FreewheelEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.BoolTextEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntityMapperDefinitionSeven : Function2<Scope, ParametersHolder, Mapper<FreewheelStored, FreewheelEntity>> {
    /**
     * Constructed without arguments, so no scope lookup happens and each call returns a new
     * instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<FreewheelStored, FreewheelEntity> = BoolTextEntityMapper()
}

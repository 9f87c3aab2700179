/*
 * Gives Koin the Mapper from BlueShiftDataStored to BlueShiftDataEntity, implemented by
 * ReferenceEntityMapper. The object's function type lets it serve directly as the definition body.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.BlueShiftDataStored
import com.veltavo.plus.config.data.persistence.entities.BlueShiftDataEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.ReferenceEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [BlueShiftDataStored] to
 * [BlueShiftDataEntity] presented as koin definition.
 */
internal object BlueShiftDataEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<BlueShiftDataStored, BlueShiftDataEntity> {
    // The scope and parameters go unused because ReferenceEntityMapper is built with no
    // constructor arguments.
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<BlueShiftDataStored, BlueShiftDataEntity> {
        return ReferenceEntityMapper()
    }
}

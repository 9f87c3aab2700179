/*
 * Supplies a definition for converting BlueShiftDataEntity into BlueShiftDataStored by handing out
 * a BlueShiftDataEntityMapper; its Scope-and-ParametersHolder shape matches a Koin definition
 * lambda.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.BlueShiftDataStored
import com.veltavo.plus.config.data.persistence.entities.BlueShiftDataEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.BlueShiftDataEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlueShiftDataFromEntityMapperFactory : Function2<Scope, ParametersHolder, Mapper<BlueShiftDataEntity, BlueShiftDataStored>> {
    /**
     * Both arguments go unused, and every call builds a new mapper, so whether one instance is
     * shared depends on how the definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<BlueShiftDataEntity, BlueShiftDataStored> = BlueShiftDataEntityMapper()
}

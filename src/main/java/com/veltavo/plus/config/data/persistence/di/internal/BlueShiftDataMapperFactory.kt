/*
 * Supplies a mapper from the BlueShiftData domain model to BlueShiftDataStored through an object
 * that can be called as a Koin definition.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.BlueShiftDataStored
import com.veltavo.plus.config.data.persistence.mappers.stored.BlueShiftDataMapper
import com.veltavo.plus.config.domain.models.BlueShiftData
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BlueShiftDataMapperFactory :
    (Scope, ParametersHolder) -> Mapper<BlueShiftData, BlueShiftDataStored> {
    /**
     * No dependencies: scope and params stay unused, and each call yields a separate mapper
     * instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<BlueShiftData, BlueShiftDataStored> =
        BlueShiftDataMapper()
}

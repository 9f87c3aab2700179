/*
 * Supplies the BlueShiftDataStored to BlueShiftData mapper as a Koin-style definition, a Function2
 * over the resolving Scope and a ParametersHolder.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.BlueShiftDataStored
import com.veltavo.plus.config.data.persistence.mappers.domain.BlueShiftDataMapper
import com.veltavo.plus.config.domain.models.BlueShiftData
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlueShiftDataDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<BlueShiftDataStored, BlueShiftData>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<BlueShiftDataStored, BlueShiftData> {
        // Nothing is resolved from the scope and the parameters are ignored, so each call returns
        // a new BlueShiftDataMapper.
        return BlueShiftDataMapper()
    }
}

/*
 * Provides the Freewheel-to-FreewheelStored mapper as a stateless definition object, usable
 * wherever a scope-and-parameters factory function is expected.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.FreewheelStored
import com.veltavo.plus.config.data.persistence.mappers.stored.FreewheelMapper
import com.veltavo.plus.data.model.Freewheel
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory creating a [com.veltavo.plus.config.data.persistence.mappers.stored.FreewheelMapper].
 */
internal object FreewheelMapperFactory : Function2<Scope, ParametersHolder, Mapper<Freewheel, FreewheelStored>> {
    /**
     * Takes no dependencies, so both arguments go unused and every call returns a new mapper.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Mapper<Freewheel, FreewheelStored> = FreewheelMapper()
}

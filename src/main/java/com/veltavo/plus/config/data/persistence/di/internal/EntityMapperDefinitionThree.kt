/*
 * Supplies the Koin definition for the mapper from EventsConfigStored to EventsConfigEntity.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.EventsConfigStored
import com.veltavo.plus.config.data.persistence.entities.EventsConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.EventsConfigMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntityMapperDefinitionThree : Function2<Scope, ParametersHolder, Mapper<EventsConfigStored, EventsConfigEntity>> {
    /**
     * EventsConfigMapper needs no dependencies, so the definition does not read the scope and
     * returns a new instance on every request.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<EventsConfigStored, EventsConfigEntity> = EventsConfigMapper()
}

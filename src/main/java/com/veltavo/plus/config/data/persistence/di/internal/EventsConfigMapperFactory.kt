/*
 * Supplies a definition object that builds the mapper between EventsConfig and EventsConfigStored,
 * matching Koin's scope-and-parameters function shape.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.EventsConfigStored
import com.veltavo.plus.config.data.persistence.mappers.stored.EventsConfigMapper
import com.veltavo.plus.data.model.EventsConfig
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory creating an [com.veltavo.plus.config.data.persistence.mappers.stored.EventsConfigMapper].
 */
internal object EventsConfigMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<EventsConfig, EventsConfigStored>> {
    /**
     * Needs nothing from the scope; each invocation constructs a fresh mapper, and any injected
     * parameters are discarded.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Mapper<EventsConfig, EventsConfigStored> =
        EventsConfigMapper()
}

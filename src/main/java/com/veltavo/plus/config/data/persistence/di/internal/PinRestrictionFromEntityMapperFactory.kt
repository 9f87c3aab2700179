/*
 * Supplies a Koin definition that creates the mapper from PinRestrictionConfig to
 * PinRestrictionStored, with no dependencies taken from the scope.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.PinRestrictionStored
import com.veltavo.plus.config.data.persistence.entities.PinRestrictionConfig
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredKeyValueMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PinRestrictionFromEntityMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<PinRestrictionConfig, PinRestrictionStored>> {

    /**
     * Builds a new StoredKeyValueMapper per call and returns it typed only as the Mapper
     * interface. Callers never see the concrete class.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<PinRestrictionConfig, PinRestrictionStored> = StoredKeyValueMapper()

    internal companion object {

        // Stateless, so one shared instance can serve as the definition for every registration.
        val instance = PinRestrictionFromEntityMapperFactory()
    }
}

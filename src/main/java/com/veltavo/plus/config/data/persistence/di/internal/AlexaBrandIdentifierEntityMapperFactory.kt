/*
 * Builds the Mapper from AlexaBrandIdentifierStored to StoredAlexaBrandIdentifier as a
 * BooleanEntityMapper, in the shape of a Koin definition. It is a singleton object that is a
 * function of (Scope, ParametersHolder), so it can be handed to a module declaration as is.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AlexaBrandIdentifierStored
import com.veltavo.plus.config.data.persistence.entities.StoredAlexaBrandIdentifier
import com.veltavo.plus.config.data.persistence.mappers.entity.BooleanEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [AlexaBrandIdentifierStored] to
 * [StoredAlexaBrandIdentifier] presented as koin definition.
 */
internal object AlexaBrandIdentifierEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<AlexaBrandIdentifierStored, StoredAlexaBrandIdentifier> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<AlexaBrandIdentifierStored, StoredAlexaBrandIdentifier> {
        // Creates a new instance on each call and ignores the scope and the parameters.
        return BooleanEntityMapper()
    }
}

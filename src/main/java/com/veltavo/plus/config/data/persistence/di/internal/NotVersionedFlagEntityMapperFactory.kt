/*
 * Gives Koin the Mapper from NotVersionedFlagStored to NotVersionedFlagEntity by constructing a
 * SingleIdEntityMapper. As a singleton object with the definition's function type, the factory
 * keeps no state of its own between calls.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.NotVersionedFlagStored
import com.veltavo.plus.config.data.persistence.entities.NotVersionedFlagEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.SingleIdEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [NotVersionedFlagStored] to
 * [NotVersionedFlagEntity] presented as koin definition.
 */
internal object NotVersionedFlagEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<NotVersionedFlagStored, NotVersionedFlagEntity> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<NotVersionedFlagStored, NotVersionedFlagEntity> {
        // Makes no lookups in the scope, so this definition does not depend on other
        // registrations.
        return SingleIdEntityMapper()
    }
}

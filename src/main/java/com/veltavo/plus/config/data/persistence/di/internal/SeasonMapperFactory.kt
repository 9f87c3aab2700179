/*
 * Supplies a definition that creates a NotVersionedFlagEntityMapper for turning
 * NotVersionedFlagEntity into NotVersionedFlagStored.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.NotVersionedFlagStored
import com.veltavo.plus.config.data.persistence.entities.NotVersionedFlagEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.NotVersionedFlagEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SeasonMapperFactory : Function2<Scope, ParametersHolder, Mapper<NotVersionedFlagEntity, NotVersionedFlagStored>> {
    /**
     * No dependencies are resolved from the scope. Each call yields a new argument-free mapper,
     * whose lifetime is set by how this definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<NotVersionedFlagEntity, NotVersionedFlagStored> = NotVersionedFlagEntityMapper()
}

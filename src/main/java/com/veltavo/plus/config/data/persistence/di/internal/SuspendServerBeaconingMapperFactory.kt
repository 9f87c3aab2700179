/*
 * Supplies a Koin definition that creates the mapper from SuspendServerBeaconingEntity to
 * SuspendServerBeaconingStored, with no dependencies resolved from the scope.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.SuspendServerBeaconingStored
import com.veltavo.plus.config.data.persistence.entities.SuspendServerBeaconingEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredSuspendServerBeaconingMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SuspendServerBeaconingMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<SuspendServerBeaconingEntity, SuspendServerBeaconingStored>> {
    /**
     * Builds a new StoredSuspendServerBeaconingMapper per call and returns it only through the
     * Mapper interface. Resolution cannot fail for lack of another binding.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<SuspendServerBeaconingEntity, SuspendServerBeaconingStored> = StoredSuspendServerBeaconingMapper()

    internal companion object {

        // Stateless, so this single instance can be reused as the definition.
        val instance = SuspendServerBeaconingMapperFactory()
    }
}

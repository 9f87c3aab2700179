/*
 * Supplies the mapper from stored suspend-server-beaconing settings to their domain model as a
 * Koin definition function. No dependencies are resolved, so the scope and parameters go unused.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.SuspendServerBeaconingStored
import com.veltavo.plus.config.data.persistence.mappers.domain.SuspendServerBeaconingMapper
import com.veltavo.plus.config.domain.models.SuspendServerBeaconing
import com.veltavo.plus.kotlin.mapper.Mapper
import kotlin.Function2
import org.koin.core.scope.Scope

internal class SuspendServerBeaconingDomainMapperFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<SuspendServerBeaconingStored, SuspendServerBeaconing>> {
    /**
     * Each call creates a new SuspendServerBeaconingMapper, so whether instances are reused
     * depends only on how this factory is registered.
     */
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): Mapper<SuspendServerBeaconingStored, SuspendServerBeaconing> =
        SuspendServerBeaconingMapper()

    companion object {
        val instance = SuspendServerBeaconingDomainMapperFactory()
    }
}

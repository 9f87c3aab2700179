/*
 * Supplies the mapper from SuspendServerBeaconing to SuspendServerBeaconingStored as a Koin-style
 * definition function. It takes no dependencies from the scope and disregards its parameters.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.SuspendServerBeaconingStored
import com.veltavo.plus.config.data.persistence.mappers.stored.SuspendServerBeaconingMapper
import com.veltavo.plus.config.domain.models.SuspendServerBeaconing
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServerBeaconingMapperProvider :
    Function2<Scope, ParametersHolder, Mapper<SuspendServerBeaconing, SuspendServerBeaconingStored>> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Mapper<SuspendServerBeaconing, SuspendServerBeaconingStored> = SuspendServerBeaconingMapper()
}

package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.SuspendServerBeaconingStored
import com.veltavo.plus.config.data.persistence.entities.SuspendServerBeaconingEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.FlagPairEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.scope.Scope

/**
 * Takes no dependencies, so the scope and params are ignored. Each call returns a fresh
 * FlagPairEntityMapper typed for the stored beaconing config.
 */
internal object SuspendServerBeaconingEntityMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<SuspendServerBeaconingStored, SuspendServerBeaconingEntity>> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): Mapper<SuspendServerBeaconingStored, SuspendServerBeaconingEntity> = FlagPairEntityMapper()
}

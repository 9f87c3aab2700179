package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.PaywallPageAssetsModel
import com.veltavo.plus.config.data.persistence.entities.PaywallPageAssetsEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.PairCEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.scope.Scope

/**
 * Takes no dependencies, so scope and params are ignored. Each call returns a new
 * PairCEntityMapper, not a shared one.
 */
internal object PaywallPageAssetsEntityMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<PaywallPageAssetsModel, PaywallPageAssetsEntity>> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): Mapper<PaywallPageAssetsModel, PaywallPageAssetsEntity> = PairCEntityMapper()
}

/*
 * Supplies the mapper from PaywallPageAssets to PaywallPageAssetsModel as a stateless object whose
 * signature matches a Koin definition.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.PaywallPageAssetsModel
import com.veltavo.plus.config.data.persistence.mappers.stored.PaywallPageAssetsMapper
import com.veltavo.plus.config.domain.models.PaywallPageAssets
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaywallPageAssetsMapperFactory :
    (Scope, ParametersHolder) -> Mapper<PaywallPageAssets, PaywallPageAssetsModel> {
    /**
     * Reads neither argument; each call returns a newly constructed PaywallPageAssetsMapper.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<PaywallPageAssets, PaywallPageAssetsModel> =
        PaywallPageAssetsMapper()
}

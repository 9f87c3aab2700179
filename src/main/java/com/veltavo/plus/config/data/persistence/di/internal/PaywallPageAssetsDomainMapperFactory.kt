/*
 * Provides the PaywallPageAssetsModel to PaywallPageAssets mapper as a Koin-style definition over
 * a Scope and a ParametersHolder, holding no state.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.PaywallPageAssetsModel
import com.veltavo.plus.config.data.persistence.mappers.domain.PaywallPageAssetsMapper
import com.veltavo.plus.config.domain.models.PaywallPageAssets
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaywallPageAssetsDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<PaywallPageAssetsModel, PaywallPageAssets>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<PaywallPageAssetsModel, PaywallPageAssets> {
        // Its input is a Model type, not a Stored one. Nothing is resolved from the scope, and
        // each call returns a new PaywallPageAssetsMapper.
        return PaywallPageAssetsMapper()
    }
}

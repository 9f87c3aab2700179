/*
 * Supplies a Koin definition that creates the mapper from PaywallPageAssetsEntity to
 * PaywallPageAssetsModel without any scope lookups.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.PaywallPageAssetsModel
import com.veltavo.plus.config.data.persistence.entities.PaywallPageAssetsEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.PageAssetsEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PaywallPageAssetsFromEntityMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<PaywallPageAssetsEntity, PaywallPageAssetsModel>> {

    /**
     * Exposes PageAssetsEntityMapper only through the Mapper interface, so consumers depend on the
     * entity and model types rather than the concrete class. A new mapper is built per call.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<PaywallPageAssetsEntity, PaywallPageAssetsModel> = PageAssetsEntityMapper()

    internal companion object {

        // Holds no state, so this single instance can be reused as the definition.
        val instance = PaywallPageAssetsFromEntityMapperFactory()
    }
}

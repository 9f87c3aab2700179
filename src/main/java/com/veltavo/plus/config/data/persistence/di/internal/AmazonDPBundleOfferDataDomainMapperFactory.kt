/*
 * Creates the mapper from AmazonDPBundleOfferDataStored to AmazonDPBundleOfferData as a Koin-style
 * definition, taking the Scope and ParametersHolder that Koin passes when resolving.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AmazonDPBundleOfferDataStored
import com.veltavo.plus.config.data.persistence.mappers.domain.AmazonDPBundleOfferDataMapper
import com.veltavo.plus.config.domain.models.AmazonDPBundleOfferData
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AmazonDPBundleOfferDataDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<AmazonDPBundleOfferDataStored, AmazonDPBundleOfferData>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<AmazonDPBundleOfferDataStored, AmazonDPBundleOfferData> {
        // The arguments are ignored and each call constructs a new AmazonDPBundleOfferDataMapper,
        // so whether one instance is shared depends on how this definition is registered.
        return AmazonDPBundleOfferDataMapper()
    }
}

/*
 * Provides the mapper from AmazonDPBundleOfferData to AmazonDPBundleOfferDataStored as a factory
 * object with the Koin definition shape that holds no state of its own.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AmazonDPBundleOfferDataStored
import com.veltavo.plus.config.data.persistence.mappers.stored.AmazonDPBundleOfferDataMapper
import com.veltavo.plus.config.domain.models.AmazonDPBundleOfferData
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AmazonDPBundleOfferDataMapperFactory :
    (Scope, ParametersHolder) -> Mapper<AmazonDPBundleOfferData, AmazonDPBundleOfferDataStored> {
    /**
     * Nothing is resolved from the scope and no parameters are read; a new
     * AmazonDPBundleOfferDataMapper is returned on each invocation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<AmazonDPBundleOfferData, AmazonDPBundleOfferDataStored> =
        AmazonDPBundleOfferDataMapper()
}

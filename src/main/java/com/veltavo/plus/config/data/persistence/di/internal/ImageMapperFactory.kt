/*
 * Produces the mapper from AmazonDPBundleOfferDataEntity to AmazonDPBundleOfferDataStored,
 * returning a StoredAmazonDPBundleOfferDataMapper through a definition-shaped function object.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AmazonDPBundleOfferDataStored
import com.veltavo.plus.config.data.persistence.entities.AmazonDPBundleOfferDataEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredAmazonDPBundleOfferDataMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImageMapperFactory : Function2<Scope, ParametersHolder, Mapper<AmazonDPBundleOfferDataEntity, AmazonDPBundleOfferDataStored>> {
    /**
     * Scope and parameters are ignored, and the mapper is built with no arguments on every call.
     * Its return type matches what the amazonDPMapper lookup in CompositeMapperFactory requests by
     * qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<AmazonDPBundleOfferDataEntity, AmazonDPBundleOfferDataStored> = StoredAmazonDPBundleOfferDataMapper()
}

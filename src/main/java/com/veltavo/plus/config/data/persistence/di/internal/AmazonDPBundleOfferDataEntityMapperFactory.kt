/*
 * Provides the Mapper from AmazonDPBundleOfferDataStored to AmazonDPBundleOfferDataEntity for
 * Koin. Invoke builds a ListEntityMapper with no dependencies, so this definition resolves without
 * any other registration in the scope.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AmazonDPBundleOfferDataStored
import com.veltavo.plus.config.data.persistence.entities.AmazonDPBundleOfferDataEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.ListEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [AmazonDPBundleOfferDataStored] to
 * [AmazonDPBundleOfferDataEntity] presented as koin definition.
 */
internal object AmazonDPBundleOfferDataEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<AmazonDPBundleOfferDataStored, AmazonDPBundleOfferDataEntity> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<AmazonDPBundleOfferDataStored, AmazonDPBundleOfferDataEntity> {
        // Constructs a new mapper on every invocation; any reuse depends on how Koin registers
        // this definition.
        return ListEntityMapper()
    }
}

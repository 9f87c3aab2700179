/*
 * Maps stored bundle offer data to its persistence entity; the sku is the one value passed to the
 * entity, copied as is.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.AmazonDPBundleOfferDataStored
import com.veltavo.plus.config.data.persistence.entities.AmazonDPBundleOfferDataEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class ListEntityMapper : Mapper<AmazonDPBundleOfferDataStored, AmazonDPBundleOfferDataEntity> {
    override fun map(param: AmazonDPBundleOfferDataStored): AmazonDPBundleOfferDataEntity {
        return AmazonDPBundleOfferDataEntity(
            sku = param.sku
        )
    }
}

/*
 * Converts a persisted AmazonDPBundleOfferDataEntity into AmazonDPBundleOfferDataStored by copying
 * only sku. This is the same target type that AmazonDPBundleOfferDataMapper builds from the domain
 * model.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AmazonDPBundleOfferDataStored
import com.veltavo.plus.config.data.persistence.entities.AmazonDPBundleOfferDataEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class StoredAmazonDPBundleOfferDataMapper :
    Mapper<AmazonDPBundleOfferDataEntity, AmazonDPBundleOfferDataStored> {

    override fun map(param: AmazonDPBundleOfferDataEntity): AmazonDPBundleOfferDataStored {
        return AmazonDPBundleOfferDataStored(
            sku = param.sku
        )
    }
}

/*
 * Converts an AmazonDPBundleOfferData domain model into AmazonDPBundleOfferDataStored by carrying
 * its sku across unchanged. No other field of the input is read.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AmazonDPBundleOfferDataStored
import com.veltavo.plus.config.domain.models.AmazonDPBundleOfferData
import com.veltavo.plus.kotlin.mapper.Mapper

internal class AmazonDPBundleOfferDataMapper : Mapper<AmazonDPBundleOfferData, AmazonDPBundleOfferDataStored> {

    override fun map(param: AmazonDPBundleOfferData): AmazonDPBundleOfferDataStored {
        return AmazonDPBundleOfferDataStored(
            sku = param.sku
        )
    }
}

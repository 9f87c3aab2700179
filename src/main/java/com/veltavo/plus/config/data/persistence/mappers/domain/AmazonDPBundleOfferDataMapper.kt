/*
 * Builds the domain AmazonDPBundleOfferData from its stored form by copying the sku, the one field
 * passed, unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.AmazonDPBundleOfferDataStored
import com.veltavo.plus.config.domain.models.AmazonDPBundleOfferData
import com.veltavo.plus.kotlin.mapper.Mapper

internal class AmazonDPBundleOfferDataMapper : Mapper<AmazonDPBundleOfferDataStored, AmazonDPBundleOfferData> {

    override fun map(param: AmazonDPBundleOfferDataStored) = AmazonDPBundleOfferData(
        sku = param.sku,
    )
}

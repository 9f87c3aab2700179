/*
 * Builds domain TaxonomyIdentifiers from the stored form by copying the JIP channel identifier,
 * the one field passed, with no transformation.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.TaxonomyIdentifiersStored
import com.veltavo.plus.config.domain.models.TaxonomyIdentifiers
import com.veltavo.plus.kotlin.mapper.Mapper

internal class TaxonomyIdentifiersMapper : Mapper<TaxonomyIdentifiersStored, TaxonomyIdentifiers> {

    override fun map(param: TaxonomyIdentifiersStored) = TaxonomyIdentifiers(
        jipChannelIdentifier = param.jipChannelIdentifier
    )
}

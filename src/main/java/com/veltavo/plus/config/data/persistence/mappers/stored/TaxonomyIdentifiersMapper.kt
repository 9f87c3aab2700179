/*
 * Builds TaxonomyIdentifiersStored from the domain TaxonomyIdentifiers model by copying
 * jipChannelIdentifier unchanged. It is the same single value that TaxonomyIdentifiersEntityMapper
 * takes from the entity.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.TaxonomyIdentifiersStored
import com.veltavo.plus.config.domain.models.TaxonomyIdentifiers
import com.veltavo.plus.kotlin.mapper.Mapper

class TaxonomyIdentifiersMapper : Mapper<TaxonomyIdentifiers, TaxonomyIdentifiersStored> {

    override fun map(model: TaxonomyIdentifiers): TaxonomyIdentifiersStored {
        return TaxonomyIdentifiersStored(
            jipChannelIdentifier = model.jipChannelIdentifier
        )
    }
}

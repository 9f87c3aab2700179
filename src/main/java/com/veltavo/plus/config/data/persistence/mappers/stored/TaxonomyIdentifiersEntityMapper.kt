/*
 * Turns a persisted TaxonomyIdentifiersEntity into TaxonomyIdentifiersStored, with
 * jipChannelIdentifier as the only value copied.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.TaxonomyIdentifiersStored
import com.veltavo.plus.config.data.persistence.entities.TaxonomyIdentifiersEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class TaxonomyIdentifiersEntityMapper : Mapper<TaxonomyIdentifiersEntity, TaxonomyIdentifiersStored> {

    override fun map(entity: TaxonomyIdentifiersEntity): TaxonomyIdentifiersStored {
        // TaxonomyIdentifiersMapper sets this same value from the domain model, so both routes
        // give the same stored shape.
        return TaxonomyIdentifiersStored(
            jipChannelIdentifier = entity.jipChannelIdentifier
        )
    }
}

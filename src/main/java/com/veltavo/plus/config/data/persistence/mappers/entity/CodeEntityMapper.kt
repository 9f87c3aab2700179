/*
 * Builds a TaxonomyIdentifiersEntity from stored taxonomy identifiers; the JIP channel identifier
 * is the one value passed to the entity, copied unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.TaxonomyIdentifiersStored
import com.veltavo.plus.config.data.persistence.entities.TaxonomyIdentifiersEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class CodeEntityMapper : Mapper<TaxonomyIdentifiersStored, TaxonomyIdentifiersEntity> {
    override fun map(param: TaxonomyIdentifiersStored): TaxonomyIdentifiersEntity {
        return TaxonomyIdentifiersEntity(
            jipChannelIdentifier = param.jipChannelIdentifier
        )
    }
}

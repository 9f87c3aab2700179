/*
 * Converts a persisted SearchEntity into SearchStored by copying landing and results by name, as
 * the entity-side counterpart of SearchMapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.SearchStored
import com.veltavo.plus.config.data.persistence.entities.SearchEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class StoredSearchMapper : Mapper<SearchEntity, SearchStored> {

    override fun map(param: SearchEntity): SearchStored {
        return SearchStored(
            landing = param.landing,
            results = param.results
        )
    }
}

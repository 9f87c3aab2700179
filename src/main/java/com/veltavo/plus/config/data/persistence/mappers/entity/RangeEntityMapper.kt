/*
 * Copies the landing and results values of the stored search settings into a SearchEntity, keeping
 * both unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.SearchStored
import com.veltavo.plus.config.data.persistence.entities.SearchEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class RangeEntityMapper : Mapper<SearchStored, SearchEntity> {
    override fun map(param: SearchStored): SearchEntity = SearchEntity(
        landing = param.landing,
        results = param.results
    )
}

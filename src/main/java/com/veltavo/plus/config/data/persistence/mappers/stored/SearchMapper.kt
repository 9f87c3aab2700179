/*
 * Converts a Search domain model into SearchStored by copying landing and results across by name,
 * unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.SearchStored
import com.veltavo.plus.config.domain.models.Search
import com.veltavo.plus.kotlin.mapper.Mapper

internal class SearchMapper : Mapper<Search, SearchStored> {

    override fun map(param: Search): SearchStored {
        return SearchStored(
            landing = param.landing,
            results = param.results
        )
    }
}

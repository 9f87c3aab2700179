/*
 * Converts stored search settings to the domain Search by copying the landing and results values
 * unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.SearchStored
import com.veltavo.plus.config.domain.models.Search
import com.veltavo.plus.kotlin.mapper.Mapper

internal class SearchMapper : Mapper<SearchStored, Search> {

    override fun map(param: SearchStored): Search = Search(
        landing = param.landing,
        results = param.results
    )
}

/*
 * Koin definition function that returns a new SearchMapper on each call, typed only as a Mapper
 * from SearchStored to Search. It reads nothing from the scope or the parameters.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.SearchStored
import com.veltavo.plus.config.data.persistence.mappers.domain.SearchMapper
import com.veltavo.plus.config.domain.models.Search
import com.veltavo.plus.kotlin.mapper.Mapper
import kotlin.Function2
import org.koin.core.scope.Scope

internal class SearchDomainMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<SearchStored, Search>> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): Mapper<SearchStored, Search> = SearchMapper()

    companion object {
        // Single shared factory object; it has no fields, so sharing it carries no state between
        // calls.
        val instance = SearchDomainMapperFactory()
    }
}

/*
 * Supplies a new SearchMapper, which converts Search domain models to SearchStored, on each call
 * in the Koin definition shape. It needs nothing from the scope and ignores its parameters.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.SearchStored
import com.veltavo.plus.config.data.persistence.mappers.stored.SearchMapper
import com.veltavo.plus.config.domain.models.Search
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchMapperProvider : Function2<Scope, ParametersHolder, Mapper<Search, SearchStored>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<Search, SearchStored> = SearchMapper()
}

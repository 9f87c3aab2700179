/*
 * Supplies a Koin definition that creates the mapper from SearchEntity to SearchStored without
 * resolving anything from the scope.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.SearchStored
import com.veltavo.plus.config.data.persistence.entities.SearchEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredSearchMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SearchMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<SearchEntity, SearchStored>> {

    /**
     * Builds a new StoredSearchMapper per call and hides it behind the Mapper interface.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<SearchEntity, SearchStored> = StoredSearchMapper()

    internal companion object {

        // Stateless, so this single instance can be reused as the definition.
        val instance = SearchMapperFactory()
    }
}

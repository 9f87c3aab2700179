/*
 * Supplies a Koin definition that creates the mapper from TaxonomyIdentifiersEntity to
 * TaxonomyIdentifiersStored without any scope lookups.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.TaxonomyIdentifiersStored
import com.veltavo.plus.config.data.persistence.entities.TaxonomyIdentifiersEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.TaxonomyIdentifiersEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TaxonomyIdentifiersMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<TaxonomyIdentifiersEntity, TaxonomyIdentifiersStored>> {
    /**
     * Builds a new TaxonomyIdentifiersEntityMapper per call and returns it typed as the Mapper
     * interface. Consumers depend only on the entity and stored types.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<TaxonomyIdentifiersEntity, TaxonomyIdentifiersStored> = TaxonomyIdentifiersEntityMapper()

    internal companion object {

        // Stateless, so this single instance can be reused as the definition wherever the binding
        // is declared.
        val instance = TaxonomyIdentifiersMapperFactory()
    }
}

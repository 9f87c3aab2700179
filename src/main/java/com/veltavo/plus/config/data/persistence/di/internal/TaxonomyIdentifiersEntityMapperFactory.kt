/*
 * Supplies the mapper from stored taxonomy identifiers to TaxonomyIdentifiersEntity by
 * constructing a CodeEntityMapper; nothing is read from scope or params.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.TaxonomyIdentifiersStored
import com.veltavo.plus.config.data.persistence.entities.TaxonomyIdentifiersEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.CodeEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.scope.Scope

internal object TaxonomyIdentifiersEntityMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<TaxonomyIdentifiersStored, TaxonomyIdentifiersEntity>> {
    /**
     * Each call returns a separate instance, and callers see it only as a Mapper of these two
     * types.
     */
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): Mapper<TaxonomyIdentifiersStored, TaxonomyIdentifiersEntity> = CodeEntityMapper()
}

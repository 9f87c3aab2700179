/*
 * Koin definition function that returns a new TaxonomyIdentifiersMapper on each call, exposed as
 * the generic Mapper from TaxonomyIdentifiersStored to TaxonomyIdentifiers.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.TaxonomyIdentifiersStored
import com.veltavo.plus.config.data.persistence.mappers.domain.TaxonomyIdentifiersMapper
import com.veltavo.plus.config.domain.models.TaxonomyIdentifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import kotlin.Function2
import org.koin.core.scope.Scope

internal class TaxonomyIdentifiersDomainMapperFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<TaxonomyIdentifiersStored, TaxonomyIdentifiers>> {
    /**
     * Nothing is taken from the scope or the parameters, so this call cannot fail on a missing
     * Koin definition.
     */
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): Mapper<TaxonomyIdentifiersStored, TaxonomyIdentifiers> = TaxonomyIdentifiersMapper()

    companion object {
        val instance = TaxonomyIdentifiersDomainMapperFactory()
    }
}

/*
 * Supplies the mapper from TaxonomyIdentifiers to TaxonomyIdentifiersStored as a function matching
 * Koin's definition signature, so it can be passed where a definition lambda is expected.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.TaxonomyIdentifiersStored
import com.veltavo.plus.config.data.persistence.mappers.stored.TaxonomyIdentifiersMapper
import com.veltavo.plus.config.domain.models.TaxonomyIdentifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TaxonomyMapperProvider :
    Function2<Scope, ParametersHolder, Mapper<TaxonomyIdentifiers, TaxonomyIdentifiersStored>> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Mapper<TaxonomyIdentifiers, TaxonomyIdentifiersStored> = TaxonomyIdentifiersMapper()
}

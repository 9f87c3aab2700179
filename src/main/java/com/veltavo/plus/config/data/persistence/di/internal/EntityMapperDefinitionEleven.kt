/*
 * Supplies the Koin definition that builds the mapper from KantarStored to KantarEntity around a
 * single child mapper taken from the scope.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.KantarStored
import com.veltavo.plus.config.data.persistence.entities.KantarEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.SiteEntityMapper2
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntityMapperDefinitionEleven : Function2<Scope, ParametersHolder, Mapper<KantarStored, KantarEntity>> {
    /**
     * The child is resolved under siteStoredToEntityMapper, which this package's module does not
     * bind, so another loaded module must provide it or Koin throws here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<KantarStored, KantarEntity> = SiteEntityMapper2(
        siteMapper = scope.get(MapperQualifiers.siteStoredToEntityMapper)
    )
}

/*
 * Builds the Kantar mapper, which depends on a site mapper that it fetches from the Koin scope by
 * qualifier.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.KantarStored
import com.veltavo.plus.config.data.persistence.mappers.stored.KantarMapper
import com.veltavo.plus.config.domain.models.Kantar
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory creating a [com.veltavo.plus.config.data.persistence.mappers.stored.KantarMapper].
 */
internal object KantarMapperFactory : Function2<Scope, ParametersHolder, Mapper<Kantar, KantarStored>> {
    /**
     * Fails at resolution if nothing is declared under the site qualifier, because Koin's get
     * throws rather than returning null. The parameters holder is ignored.
     */
    override fun invoke(scope: Scope, p2: ParametersHolder): Mapper<Kantar, KantarStored> =
        KantarMapper(
            siteMapper = scope.get(qualifier = MapperQualifiers.siteDomainToStoredMapper)
        )
}

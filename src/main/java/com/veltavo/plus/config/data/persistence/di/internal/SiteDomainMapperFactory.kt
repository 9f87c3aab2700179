/*
 * Koin definition function that creates a fresh SiteMapper for each resolution. The given scope
 * and parameters are never read.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.SiteStored
import com.veltavo.plus.config.data.persistence.mappers.domain.SiteMapper
import com.veltavo.plus.config.domain.models.Site
import com.veltavo.plus.kotlin.mapper.Mapper
import kotlin.Function2
import org.koin.core.scope.Scope

/**
 * Because the return type is Mapper<SiteStored, Site>, callers that get the mapper from here see
 * only the generic interface, not SiteMapper.
 */
internal class SiteDomainMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<SiteStored, Site>> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): Mapper<SiteStored, Site> = SiteMapper()

    companion object {
        val instance = SiteDomainMapperFactory()
    }
}

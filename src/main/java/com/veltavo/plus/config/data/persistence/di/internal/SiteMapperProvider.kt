/*
 * Supplies a fresh SiteMapper, from Site to SiteStored, whenever Koin invokes it as a definition.
 * The scope and parameters are not used.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.SiteStored
import com.veltavo.plus.config.data.persistence.mappers.stored.SiteMapper
import com.veltavo.plus.config.domain.models.Site
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SiteMapperProvider : Function2<Scope, ParametersHolder, Mapper<Site, SiteStored>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<Site, SiteStored> = SiteMapper()
}

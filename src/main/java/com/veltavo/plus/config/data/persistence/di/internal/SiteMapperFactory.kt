/*
 * Supplies a Koin definition that creates the mapper from SiteEntity to SiteStored, with no
 * dependencies taken from the scope.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.SiteStored
import com.veltavo.plus.config.data.persistence.entities.SiteEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredSiteMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SiteMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<SiteEntity, SiteStored>> {

    /**
     * Builds a new StoredSiteMapper per call and hides it behind the Mapper interface.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<SiteEntity, SiteStored> = StoredSiteMapper()

    internal companion object {

        // Stateless, so this single instance can be reused as the definition.
        val instance = SiteMapperFactory()
    }
}

/*
 * Creates the site mapper from SiteStored to SiteEntity; it has no dependencies to resolve, so
 * scope and params go unused.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.SiteStored
import com.veltavo.plus.config.data.persistence.entities.SiteEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.SiteEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.scope.Scope

internal object SiteEntityMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<SiteStored, SiteEntity>> {
    /**
     * A new SiteEntityMapper is made on each call.
     */
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): Mapper<SiteStored, SiteEntity> = SiteEntityMapper()
}

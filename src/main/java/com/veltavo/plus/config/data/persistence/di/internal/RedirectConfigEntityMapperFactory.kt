/*
 * Supplies the redirect-config mapper from RedirectConfigStored to RedirectConfigEntity as a new
 * RedirectEntityMapper, with no scope lookups and no use of params.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.RedirectConfigStored
import com.veltavo.plus.config.data.persistence.entities.RedirectConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.RedirectEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.scope.Scope

internal object RedirectConfigEntityMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<RedirectConfigStored, RedirectConfigEntity>> {
    /**
     * The declared return type hides the concrete class behind Mapper.
     */
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): Mapper<RedirectConfigStored, RedirectConfigEntity> = RedirectEntityMapper()
}

/*
 * Supplies a Koin definition that creates the mapper from RedirectConfigEntity to
 * RedirectConfigStored, with no scope lookups.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.RedirectConfigStored
import com.veltavo.plus.config.data.persistence.entities.RedirectConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredRedirectConfigMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RedirectConfigFromEntityMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<RedirectConfigEntity, RedirectConfigStored>> {

    /**
     * Returns a new StoredRedirectConfigMapper per call, typed as the Mapper interface. Resolution
     * cannot fail for lack of another binding.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<RedirectConfigEntity, RedirectConfigStored> = StoredRedirectConfigMapper()

    internal companion object {

        // Stateless, so one shared instance can serve as the definition for every registration.
        val instance = RedirectConfigFromEntityMapperFactory()
    }
}

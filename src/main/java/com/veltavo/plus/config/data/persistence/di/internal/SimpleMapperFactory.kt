/*
 * Hands out the mapper that turns WelcomePageAssetsEntity into WelcomePageAssetsStored, creating a
 * WelcomePageAssetsEntityMapper per call.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.WelcomePageAssetsStored
import com.veltavo.plus.config.data.persistence.entities.WelcomePageAssetsEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.WelcomePageAssetsEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimpleMapperFactory : Function2<Scope, ParametersHolder, Mapper<WelcomePageAssetsEntity, WelcomePageAssetsStored>> {
    /**
     * Scope and parameters are accepted only to fit the definition signature. Nothing is fetched
     * from them, so this resolves without other registrations.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<WelcomePageAssetsEntity, WelcomePageAssetsStored> = WelcomePageAssetsEntityMapper()
}

/*
 * Supplies the Mapper from WelcomePageAssetsStored to WelcomePageAssetsEntity as a
 * ContentEntityMapper. Because the object is a (Scope, ParametersHolder) function, Koin can call
 * it directly whenever the mapper is requested.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.WelcomePageAssetsStored
import com.veltavo.plus.config.data.persistence.entities.WelcomePageAssetsEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.ContentEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [WelcomePageAssetsStored] to
 * [WelcomePageAssetsEntity] presented as koin definition.
 */
internal object WelcomePageAssetsEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<WelcomePageAssetsStored, WelcomePageAssetsEntity> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<WelcomePageAssetsStored, WelcomePageAssetsEntity> {
        // Reads neither argument and builds a new mapper on each call.
        return ContentEntityMapper()
    }
}

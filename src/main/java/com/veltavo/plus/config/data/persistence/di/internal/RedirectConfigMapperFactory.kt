/*
 * Supplies the RedirectConfig-to-RedirectConfigStored mapper as an object that can be called as a
 * Koin definition, with no dependencies of its own.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.RedirectConfigStored
import com.veltavo.plus.config.data.persistence.mappers.stored.RedirectConfigMapper
import com.veltavo.plus.data.model.RedirectConfig
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RedirectConfigMapperFactory :
    (Scope, ParametersHolder) -> Mapper<RedirectConfig, RedirectConfigStored> {
    /**
     * Ignores both arguments and returns a fresh RedirectConfigMapper on each call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<RedirectConfig, RedirectConfigStored> =
        RedirectConfigMapper()
}

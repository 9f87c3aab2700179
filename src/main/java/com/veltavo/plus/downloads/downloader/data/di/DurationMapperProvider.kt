/*
 * Supplies a DurationMapper built with no constructor arguments. The scope and the parameters are
 * both unused, and each call returns a fresh instance.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DurationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DurationMapperProvider : (Scope, ParametersHolder) -> DurationMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DurationMapper =
        DurationMapper()
}

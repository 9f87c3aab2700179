/*
 * Supplies a ProgressToEntityMapper built with no constructor arguments. Both the scope and the
 * parameters go unused, and each call creates a new instance.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.persistence.mapper.ProgressToEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProgressToEntityMapperProvider : (Scope, ParametersHolder) -> ProgressToEntityMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProgressToEntityMapper =
        ProgressToEntityMapper()
}

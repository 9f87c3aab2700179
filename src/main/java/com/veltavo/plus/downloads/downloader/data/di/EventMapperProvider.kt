/*
 * Supplies an EventMapper built with no constructor arguments. The scope and the parameters are
 * unused, and each call returns a fresh instance.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.EventMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventMapperProvider : (Scope, ParametersHolder) -> EventMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventMapper =
        EventMapper()
}

/*
 * Koin definition that creates a GpsBoundsMapper with no dependencies; the module binds it under
 * GpsBoundsMapper, the return type, whatever the object's name.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.GpsBoundsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GpsMapperFactory : (Scope, ParametersHolder) -> GpsBoundsMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): GpsBoundsMapper {
        return GpsBoundsMapper()
    }
}

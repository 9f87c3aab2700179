package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.GpsSpeedMapper
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Creates a GpsSpeedMapper with no dependencies; GpsMapperProvider resolves it from the scope.
 */
internal object GpsSpeedMapperProvider : (Scope, a) -> GpsSpeedMapper {
    override fun invoke(scope: Scope, parameters: a): GpsSpeedMapper =
        GpsSpeedMapper()
}

package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.GpsRouteMapper
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Creates a GpsRouteMapper with no dependencies; GpsMapperProvider resolves it from the scope.
 */
internal object GpsRouteMapperProvider : (Scope, a) -> GpsRouteMapper {
    override fun invoke(scope: Scope, parameters: a): GpsRouteMapper =
        GpsRouteMapper()
}

/*
 * Builds a DiscoGpsMapper, imported under the alias GpsMapper, from a speed, a bounds and a route
 * mapper resolved out of the Koin scope. The parameters argument is ignored.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.GpsBoundsMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.DiscoGpsMapper as GpsMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.GpsRouteMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.GpsSpeedMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GpsMapperProvider : (Scope, ParametersHolder) -> GpsMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GpsMapper =
        GpsMapper(
            scope.get<GpsSpeedMapper>(),
            scope.get<GpsBoundsMapper>(),
            scope.get<GpsRouteMapper>(),
        )
}

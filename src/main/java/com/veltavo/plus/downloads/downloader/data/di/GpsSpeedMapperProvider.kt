/*
 * Supplies a GpsSpeedMapper built with no constructor arguments. The scope and the parameters are
 * unused, and each call returns a fresh instance.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.GpsSpeedMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GpsSpeedMapperProvider : (Scope, ParametersHolder) -> GpsSpeedMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GpsSpeedMapper =
        GpsSpeedMapper()
}

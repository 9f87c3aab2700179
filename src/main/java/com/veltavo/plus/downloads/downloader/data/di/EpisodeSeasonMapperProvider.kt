/*
 * Supplies an EpisodeSeasonMapper built with no constructor arguments. Both the scope and the
 * parameters go unused, and each call returns a fresh instance.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.EpisodeSeasonMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EpisodeSeasonMapperProvider : (Scope, ParametersHolder) -> EpisodeSeasonMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EpisodeSeasonMapper =
        EpisodeSeasonMapper()
}

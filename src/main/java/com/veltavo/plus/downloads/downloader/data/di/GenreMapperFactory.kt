/*
 * Koin definition that creates a dependency-free GenreMapper, which
 * DownloadShowMetaDataMapperFactory resolves as its second constructor argument.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.GenreMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GenreMapperFactory : (Scope, ParametersHolder) -> GenreMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): GenreMapper {
        return GenreMapper()
    }
}

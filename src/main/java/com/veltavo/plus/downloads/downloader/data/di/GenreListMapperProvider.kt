/*
 * Supplies a GenreListMapper built with no constructor arguments. The scope and the parameters are
 * unused, and each call returns a fresh instance.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.GenreListMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GenreListMapperProvider : (Scope, ParametersHolder) -> GenreListMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GenreListMapper =
        GenreListMapper()
}

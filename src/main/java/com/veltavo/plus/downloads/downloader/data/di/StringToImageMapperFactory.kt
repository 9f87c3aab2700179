/*
 * Koin definition that creates a StringToImageMapper from its no-argument constructor; nothing is
 * read from the scope or from the parameters passed at lookup.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.StringToImageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StringToImageMapperFactory : (Scope, ParametersHolder) -> StringToImageMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): StringToImageMapper {
        return StringToImageMapper()
    }
}

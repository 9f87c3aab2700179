/*
 * Koin definition function, internal to this module, that creates a ContentMatchMapper for the
 * requesting scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentMatchMapper
import org.koin.core.scope.Scope

internal object ContentMatchMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ContentMatchMapper> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): ContentMatchMapper {
        // Construction needs nothing from the scope.
        return ContentMatchMapper()
    }
}

/*
 * Builds a ContentImageMapper whenever a Koin scope resolves that type through this definition
 * function.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentImageMapper
import org.koin.core.scope.Scope

object ContentImageMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ContentImageMapper> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): ContentImageMapper {
        // The constructor takes no arguments, so nothing is looked up in the scope.
        return ContentImageMapper()
    }
}

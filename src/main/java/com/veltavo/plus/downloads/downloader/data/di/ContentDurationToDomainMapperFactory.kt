/*
 * Koin definition that wraps the scope's DurationMapper in a new ContentDurationToDomainMapper;
 * the lookup throws when resolved if no DurationMapper definition is loaded into the container.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentDurationToDomainMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DurationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentDurationToDomainMapperFactory : (Scope, ParametersHolder) -> ContentDurationToDomainMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): ContentDurationToDomainMapper {
        return ContentDurationToDomainMapper(scope.get<DurationMapper>())
    }
}

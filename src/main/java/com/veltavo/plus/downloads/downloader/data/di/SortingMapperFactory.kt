/*
 * Builds ProfileDownloadsSortingMapperDefault with its single dependency resolved from the Koin
 * scope by inferred type. It returns the concrete class rather than an interface.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.ProfileDownloadsSortingMapperDefault
import org.koin.core.scope.Scope

internal object SortingMapperFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> ProfileDownloadsSortingMapperDefault {

    override fun invoke(scope: Scope, parametersHolder: org.koin.core.parameter.ParametersHolder): ProfileDownloadsSortingMapperDefault {

        return ProfileDownloadsSortingMapperDefault(scope.get())
    }
}

package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingProfileMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.ProfileDownloadsSelectionMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.ProfileDownloadsSortingMapperDefault
import org.koin.core.scope.Scope

internal object ProfileDownloadsSelectionMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ProfileDownloadsSelectionMapper> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): ProfileDownloadsSelectionMapper {
        // The selection mapper chains through the profile mapper into the offline shows mapper
        // and its two dependencies, plus the default sorting mapper.
        return ProfileDownloadsSelectionMapper(factory.get(DownloadingProfileMapper::class, null, null) as DownloadingProfileMapper, factory.get(ProfileDownloadsSortingMapperDefault::class, null, null) as ProfileDownloadsSortingMapperDefault)
    }
}

package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingProfileMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.ProfileDownloadsSelectionMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.ProfileDownloadsSortingMapperDefault
import org.koin.core.scope.Scope

object SortingCompositeMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ProfileDownloadsSortingMapperDefault> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): ProfileDownloadsSortingMapperDefault {
        // Registered as the concrete default class. It chains through the profile mapper into the
        // offline shows mapper and its two dependencies, plus the selection mapper.
        return ProfileDownloadsSortingMapperDefault(factory.get(DownloadingProfileMapper::class, null, null) as DownloadingProfileMapper, factory.get(ProfileDownloadsSelectionMapper::class, null, null) as ProfileDownloadsSelectionMapper)
    }
}

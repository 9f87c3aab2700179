/*
 * Declares the Koin module for the downloader data layer, registering each definition object under
 * the type its invoke function returns. Nearly every entry is a factory, so each lookup builds a
 * new object and resolves its dependencies again; two entries, the download manager holder and the
 * downloader events definition, are singles kept for the container's life. Definitions look each
 * other up only when resolved, so the order of the lines here does not decide which instance is
 * created first.
 */
package com.veltavo.plus.downloads.downloader.data.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Any type these definitions request that no entry here provides must come from another module
 * loaded into the same Koin application, or the lookup throws when resolved.
 */
val module: Module = module {
    factory(definition = ContentDurationToDataMapperFactory)
    factory(definition = DownloadMetadataMapperFactory)
    factory(definition = DownloadStateRepositoryFactory)
    factory(definition = ContentDurationToDomainMapperFactory)
    factory(definition = AssetMapperFactory)
    factory(definition = DownloadImageLoaderFactory)
    factory(definition = DownloadShowMetaDataMapperFactory)
    factory(definition = DownloadParamsMapperFactory)
    factory(definition = GenreMapperFactory)
    factory(definition = OfflineAssetMetaDataMapperFactory)
    factory(definition = DownloadErrorMapperFactory)
    factory(definition = DownloadRepositoryFactory)
    factory(definition = InfrastructureFactory)
    factory(definition = DownloadsRepositoryFactory)
    // As a single, the holder is created on first lookup and that same instance is then returned
    // to every caller, unlike the factories around it.
    single(definition = DownloadManagerHolderFactory)
    factory(definition = DownloadDataFactoryDefinition)
    factory(definition = GpsMapperProvider)
    factory(definition = GpsSpeedMapperProvider)
    factory(definition = GpsRouteMapperProvider)
    factory(definition = EntityToProgressMapperProvider)
    factory(definition = ProgressToEntityMapperProvider)
    factory(definition = DownloadStateMapperFactory)
    factory(definition = DownloadTimestampMapperFactory)
    factory(definition = DurationMapperProvider)
    factory(definition = DownloadStateMapperProvider)
    factory(definition = DownloadEntryMapperFactory)
    factory(definition = DownloadVideoMapperProvider)
    factory(definition = ContentImageMapperFactory)
    factory(definition = DownloadRequestMapperProvider)
    factory(definition = OfflineContentMapperFactory)
    factory(definition = StringToImageMapperFactory)
    factory(definition = DownloadStatusRepositoryFactory)
    factory(definition = DownloadingAssetMapperFactory)
    // GpsMapperFactory binds GpsBoundsMapper, the type its invoke returns, rather than a type
    // matching its own name.
    factory(definition = GpsMapperFactory)
    // The rest of this version's definitions (DownloaderDiModule registers them in another version's module); the
    // download events tracker is one for the app, as there.
    single(definition = DownloaderEventsFactory)
    factory(definition = OfflineShowsMapperFactory)
    factory(definition = ContentMatchMapperFactory)
    factory(definition = ContentMetadataMapperProvider)
    factory(definition = DistinctDownloadMapperFactory)
    factory(definition = DownloadGroupMapperFactory)
    factory(definition = DownloadItemMapper2Provider)
    factory(definition = DownloadMetadataMapperProvider)
    factory(definition = DownloadItemMapperProvider)
    factory(definition = DownloadItemToDomainMapperProvider)
    factory(definition = DownloadedShowMapperProvider)
    factory(definition = DownloaderCallbacksFactory)
    factory(definition = DownloaderConfigProviderFactory)
    factory(definition = DownloadingEpisodeGroupMapperFactory)
    factory(definition = DownloadingItemMapperProvider)
    factory(definition = DownloadingProfileMapperFactory)
    factory(definition = DownloaderDependencyProviderFactory)
    factory(definition = EpisodeSeasonMapperProvider)
    factory(definition = EventMapperProvider)
    factory(definition = GenreListMapperProvider)
    factory(definition = ImageListMapperProvider)
    factory(definition = DownloadFilterMapperFactory)
    factory(definition = SeasonsEpisodesSortingMapperFactory)
    factory(definition = SortedDownloadsEitherMapperFactory)
    factory(definition = SortingMapperFactory)
    factory(definition = ProfileDownloadsSelectionMapperFactory)
}

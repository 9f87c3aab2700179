/*
 * Builds the download feature's dependency graph by adding Koin bean definitions to a Module
 * handed in from outside: invoke forwards to registerDefinitions, which binds each mapper,
 * provider, store and repository class to the provider object that constructs it. Every definition
 * uses a null qualifier and an empty list of secondary types, so each entry is found only through
 * its own class. Three classes, DownloadEngineProvider, DownloaderData and DownloaderStore, are
 * singletons whose single instance is shared by every caller; every other class is a factory that
 * yields a fresh object per lookup. Provider objects run only when an instance is requested or,
 * for singletons, at start when the module asks for eager creation, so the order of registration
 * here does not fix construction order.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.DownloadPersistence
import com.veltavo.plus.downloads.downloader.data.DownloaderData
import com.veltavo.plus.downloads.downloader.data.DownloaderInfrastructure
import com.veltavo.plus.downloads.downloader.data.DownloaderStore
import com.veltavo.plus.downloads.downloader.data.DownloadsRepository
import com.veltavo.plus.downloads.downloader.data.infrastructure.factory.DownloadFactory
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadErrorMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadProgressMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadRecordMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadSessionMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadTaskMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.InfrastructureMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.GpsAssetMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.GpsMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.GpsMetadataMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.GpsStateMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadEngineProvider
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadsManagerProvider
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.InfrastructureProvider
import com.veltavo.plus.downloads.downloader.data.persistence.mapper.PersistenceEntityMapper
import com.veltavo.plus.downloads.downloader.data.persistence.mapper.PersistenceMapper
import com.veltavo.plus.downloads.downloader.data.repository.imageloader.ImageLoaderRepository
import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentDurationToDataMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentDurationToDomainMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentImageMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentMatchMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentMetadataMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DistinctDownloadMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadContentMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadDetailsMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadEntryMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadFilterMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadGroupMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadItemMapper2
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadItemToDomainMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadMetadataMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadRequestMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadShowMetaDataMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadStateMapper2
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadTimestampMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadVideoMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingAssetMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingEpisodeGroupMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingItemMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingProfileMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DurationMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.EpisodeSeasonMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.GenreListMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.GenreMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.ImageListMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.OfflineAssetMetaDataMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.OfflineContentMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.OfflineShowsMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.StringToImageMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.SortOptionMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.SortTypeMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.SortingCompositeMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.SortingMapper
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadStatusRepository

import org.koin.core.definition.Kind as d
import org.koin.core.registry.c

/**
 * Registers the downloader's mappers, providers and repositories in a Koin module.
 */
public object DownloaderDiModule : Function1<org.koin.core.module.Module, Unit> {
    /**
     * Because the object is a Function1 of Module to Unit, it has the same shape as a Module
     * receiver lambda, so it can be handed straight to Koin's module builder or invoked on an
     * existing Module; all the work is delegated to registerDefinitions.
     */
    override fun invoke(module: org.koin.core.module.Module) {
        DownloaderDiModule.registerDefinitions(module)
    }
    
    /**
     * Mutates the given module in place and returns nothing. A class becomes resolvable only after
     * its definition has been indexed here, so this must run before Koin starts serving lookups
     * from this module.
     */
    public fun registerDefinitions(module: org.koin.core.module.Module) {
        // The result of scopeRegistry.a() fills BeanDefinition's scope-qualifier slot on every
        // line below. Together with the bound class and the null qualifier it forms the key that
        // each definition is indexed under.
        val scopeRegistry = c.e
        // Kind.Factory is paired with FactoryInstanceFactory on every factory line. Koin then runs
        // the provider again on each get, so nothing built under this kind is shared between
        // callers.
        val factoryKind = d.Factory
        // Kind.Singleton is paired only with SingleInstanceFactory, which runs the provider once
        // and caches the result. The kind written in the BeanDefinition and the instance-factory
        // class wrapped around it have to agree, or the recorded kind would misstate the real
        // lifetime.
        val singleInstance = d.Singleton
        
        // Arguments in order: scope qualifier, the class being bound, the qualifier (null here),
        // the provider object that builds the instance, the kind, and the secondary types (none).
        // A plain lookup of DownloadRequestMapper with no qualifier reaches this entry; a lookup
        // that names a qualifier would not.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadRequestMapper::class, null, DownloadRequestMapperProvider, factoryKind, emptyList())).also {
            // indexPrimaryType files the instance factory under the key for the primary class.
            // Without this call the definition object is still created, but nothing can ever
            // resolve it.
            module.indexPrimaryType(it)
        })
        
        // ContentImageMapper is built by ContentImageMapperFactory as a plain factory. Two get
        // calls in a row return two separate objects, so any state one mapper instance holds is
        // invisible to other callers.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), ContentImageMapper::class, null, ContentImageMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadVideoMapper, like the other mappers up to the engine provider, is registered
        // only as a factory, and DownloadVideoMapperProvider runs once per request.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadVideoMapper::class, null, DownloadVideoMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadEntryMapper is served by DownloadEntryMapperFactory. The provider object is
        // passed as a value, so the same object could serve other classes if it were listed again
        // with a different class argument.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadEntryMapper::class, null, DownloadEntryMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // GenreMapper has its own entry, separate from GenreListMapper further down. A lookup for
        // one never returns the other, because each is keyed only by its own class.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), GenreMapper::class, null, GenreMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadItemToDomainMapper is bound with DownloadItemToDomainMapperProvider. A caller
        // must ask for this exact class, since no secondary types are listed that would let it be
        // found under another one.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadItemToDomainMapper::class, null, DownloadItemToDomainMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadMapper is served by DownloadMapperProvider. If that provider asks for other
        // classes registered in this module, those are resolved at the moment DownloadMapper is
        // requested, not here.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadMapper::class, null, DownloadMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadDetailsMapper uses a factory definition, so each resolve runs
        // DownloadDetailsMapperProvider again and hands back a new instance.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadDetailsMapper::class, null, DownloadDetailsMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DurationMapper sits apart from the two content-duration mappers that follow. All three
        // are distinct keys, so adding or removing one leaves the other two resolvable.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DurationMapper::class, null, DurationMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // ContentDurationToDataMapper and ContentDurationToDomainMapper on the next entry are
        // separate classes with separate providers, so each direction of the conversion is looked
        // up on its own.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), ContentDurationToDataMapper::class, null, ContentDurationToDataMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), ContentDurationToDomainMapper::class, null, ContentDurationToDomainMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadShowMetaDataMapper is served by DownloadShowMetaDataMapperFactory, and
        // OfflineAssetMetaDataMapper on the next entry by its own factory. Neither one is shared
        // across callers.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadShowMetaDataMapper::class, null, DownloadShowMetaDataMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), OfflineAssetMetaDataMapper::class, null, OfflineAssetMetaDataMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // OfflineContentMapper is served by OfflineContentMapperFactory. It is a separate key from
        // OfflineShowsMapper further down, which is served by a different provider.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), OfflineContentMapper::class, null, OfflineContentMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadingAssetMapper::class, null, DownloadingAssetMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadContentMapper is paired with DownloadContentMapperProvider. A name ending in
        // Provider or Factory makes no difference to how Koin treats it; only the BeanDefinition
        // arguments count.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadContentMapper::class, null, DownloadContentMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // GenreListMapper gets its own definition. Asking for GenreMapper does not return this
        // entry, even though the names are close.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), GenreListMapper::class, null, GenreListMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // ContentMetadataMapper and DownloadMetadataMapper on the next entry are two keys with two
        // providers. Each lookup creates a fresh mapper for its caller.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), ContentMetadataMapper::class, null, ContentMetadataMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadMetadataMapper::class, null, DownloadMetadataMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // ImageListMapper is served by ImageListMapperProvider, while StringToImageMapper further
        // down has a separate entry of its own.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), ImageListMapper::class, null, ImageListMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // The key here comes from DownloadItemMapper2::class, not from the provider's name.
        // Callers must therefore request DownloadItemMapper2 to reach DownloadItemMapperProvider.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadItemMapper2::class, null, DownloadItemMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // EpisodeSeasonMapper is bound as a factory, so every request builds a new
        // EpisodeSeasonMapper through EpisodeSeasonMapperProvider.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), EpisodeSeasonMapper::class, null, EpisodeSeasonMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadingItemMapper is served by DownloadingItemMapperProvider. It is one of a run of
        // Downloading-prefixed mappers that each have their own key.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadingItemMapper::class, null, DownloadingItemMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // OfflineShowsMapper is produced by OfflineShowsMapperFactory. Each binding is decided by the
        // class argument, so renaming or swapping a provider changes which type it serves.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), OfflineShowsMapper::class, null, OfflineShowsMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // ContentMatchMapper is served by ContentMatchMapperFactory as a per-request factory.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), ContentMatchMapper::class, null, ContentMatchMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // The sorting mappers on the following entries (SortOptionMapper, SortTypeMapper,
        // SortingCompositeMapper, SortingMapper) are each registered separately. Resolving one of
        // them never yields another.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), SortOptionMapper::class, null, SortOptionMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), SortTypeMapper::class, null, SortTypeMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadGroupMapper and DownloadingEpisodeGroupMapper on the next entry are distinct
        // keys. Swapping their providers would hand each caller an object built by the wrong
        // provider.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadGroupMapper::class, null, DownloadGroupMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadingEpisodeGroupMapper::class, null, DownloadingEpisodeGroupMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadingProfileMapper is served by DownloadingProfileMapperFactory, with a fresh
        // instance on every get.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadingProfileMapper::class, null, DownloadingProfileMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // SortingCompositeMapper is built by ProfileDownloadsSelectionMapperFactory. The class
        // argument, not the provider name, decides that a request for SortingCompositeMapper lands
        // here.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), SortingCompositeMapper::class, null, ProfileDownloadsSelectionMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // SortingMapper has its own definition with SortingMapperFactory. It is not reached
        // through a SortingCompositeMapper lookup.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), SortingMapper::class, null, SortingMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadSessionMapper is served by the generically named DownloadStateMapperFactory; check this line
        // before reusing that provider for another type.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadSessionMapper::class, null, DownloadStateMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadRecordMapper is served by DownloadRecordMapperFactory, and a new record mapper
        // is produced per request.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadRecordMapper::class, null, DownloadRecordMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // InfrastructureMapper is built by AssetMapperFactory. A lookup for InfrastructureMapper
        // reaches this provider because of the class argument on this line.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), InfrastructureMapper::class, null, AssetMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadProgressMapper and DownloadErrorMapper on the next entry are separate factory
        // definitions, one provider each.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadProgressMapper::class, null, DownloadProgressMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadErrorMapper::class, null, DownloadErrorMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // StringToImageMapper is registered as a factory with StringToImageMapperFactory.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), StringToImageMapper::class, null, StringToImageMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // The four gps mappers that start here (GpsMapper, GpsAssetMapper, GpsStateMapper,
        // GpsMetadataMapper) each get their own definition and provider. Removing one leaves the
        // others resolvable, though any provider that asks for the removed class would then fail
        // when it runs.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), GpsMapper::class, null, GpsMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), GpsAssetMapper::class, null, GpsAssetMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), GpsStateMapper::class, null, GpsStateMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), GpsMetadataMapper::class, null, GpsMetadataMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadTaskMapper is served by DownloadTaskMapperProvider as a factory.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadTaskMapper::class, null, DownloadTaskMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadStateMapper2 is served by DownloadStateMapperProvider, which is a different
        // object from DownloadStateMapperFactory, the one serving DownloadSessionMapper above. The
        // two similar names map to different classes.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadStateMapper2::class, null, DownloadStateMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // PersistenceMapper and PersistenceEntityMapper on the next entry are registered
        // separately, each with its own provider.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), PersistenceMapper::class, null, PersistenceMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), PersistenceEntityMapper::class, null, PersistenceEntityMapperProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadTimestampMapper is served by DownloadTimestampMapperFactory; the pairing comes from the
        // class argument alone.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadTimestampMapper::class, null, DownloadTimestampMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadFilterMapper is served by DownloadFilterMapperFactory; as elsewhere, the class argument
        // decides which type this provider serves.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadFilterMapper::class, null, DownloadFilterMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DistinctDownloadMapper is the last mapper registered as a factory before the engine
        // provider, which is the first singleton.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DistinctDownloadMapper::class, null, DistinctDownloadMapperFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // Singletons are additionally prepared for eager creation when the module asks for it.
        Pair(module, org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadEngineProvider::class, null, DownloadEngineProviderFactory, singleInstance, emptyList())).also {
            // Unlike the factory definitions, singleton definitions get a second step when
            // module._createdAtStart holds, so the shared instance can be set up ahead of its first use rather
            // than on first lookup.
            module.indexPrimaryType(it)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(it)
            }
        })
        
        // DownloadFactory stays a per-lookup factory, unlike the DownloadEngineProvider just
        // above. Each caller gets its own DownloadFactory, while the engine provider object is
        // shared.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadFactory::class, null, DownloadFactoryProvider, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloaderData is built by DownloaderEventsFactory as a singleton. Every consumer asking
        // for DownloaderData receives the same object, so whatever state it holds is seen by all
        // of them.
        Pair(module, org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloaderData::class, null, DownloaderEventsFactory, singleInstance, emptyList())).also {
            module.indexPrimaryType(it)
            // The same eager step as for DownloadEngineProvider. When _createdAtStart is false,
            // DownloaderData is instead built on its first lookup.
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(it)
            }
        })
        
        // DownloaderStore is the third and last singleton, built by DownloaderStoreFactory.
        // Repeated lookups return the one cached store.
        Pair(module, org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloaderStore::class, null, DownloaderStoreFactory, singleInstance, emptyList())).also {
            module.indexPrimaryType(it)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(it)
            }
        })
        
        // InfrastructureProvider is a factory definition with InfrastructureProviderFactory. A new
        // provider object is produced per request even though the engine provider it may rely on
        // is shared.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), InfrastructureProvider::class, null, InfrastructureProviderFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadsManagerProvider is served by DownloaderDependencyProviderFactory, and the
        // pairing rests on the class argument.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadsManagerProvider::class, null, DownloaderDependencyProviderFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloaderInfrastructure is built by InfrastructureFactory, a different provider from
        // InfrastructureProviderFactory two entries up.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloaderInfrastructure::class, null, InfrastructureFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadsRepository, the data-layer repository, is a per-lookup factory served by
        // DownloadsRepositoryFactory.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadsRepository::class, null, DownloadsRepositoryFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadPersistence is served by DownloadStateRepositoryFactory. Requests must name
        // DownloadPersistence to reach it.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadPersistence::class, null, DownloadStateRepositoryFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // ImageLoaderRepository is built by DownloadImageLoaderFactory, with a fresh instance on
        // each get.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), ImageLoaderRepository::class, null, DownloadImageLoaderFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadRepository, the domain-layer interface, is bound to DownloadRepositoryFactory.
        // It is a separate key from the data-layer DownloadsRepository above.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadRepository::class, null, DownloadRepositoryFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
        // DownloadStatusRepository has its own definition with DownloadStatusRepositoryFactory.
        // Because the list of extra types is empty on every line, no single definition here serves
        // both DownloadRepository and DownloadStatusRepository. A separate instance is created for
        // each of these lookups.
        Pair(module, org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.a(), DownloadStatusRepository::class, null, DownloadStatusRepositoryFactory, factoryKind, emptyList())).also {
            module.indexPrimaryType(it)
        })
        
    }
    
}

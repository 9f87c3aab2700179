package com.veltavo.luna.data.di

import com.veltavo.luna.data.LunaConfigDataStore
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.transformers.SonicRepositoryTransformers
import com.veltavo.luna.data.mappers.NavigationMapper
import com.veltavo.luna.data.mappers.ProfileMapper
import com.veltavo.luna.mappers.PlayerAttributesMapper
import com.veltavo.luna.mappers.PlayerAttributesDtoMapper
import com.veltavo.luna.data.repository.mappers.UserMapper
import com.veltavo.plus.downloads.downloader.data.DownloadStateRepository
import com.veltavo.plus.downloads.downloader.data.DownloaderRepository
import com.veltavo.plus.downloads.offlinesupport.data.mediators.OfflineSupportMediator
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsSupportMediator
import com.veltavo.plus.image.data.loaders.ImageBytesLoader
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.di.qualifiers.UserEntitlementQualifiers
import com.veltavo.plus.di.qualifiers.NavigationQualifiers
import com.veltavo.plus.user.entitlements.data.api.EntitlementsApi
import com.veltavo.plus.user.me.data.api.UserMeApi
import com.veltavo.plus.user.me.data.api.mappers.UserMeApiToDomainMapper
import com.veltavo.plus.user.me.data.api.mappers.UserMeDomainToApiMapper
import com.veltavo.plus.user.playerattributes.data.api.PlayerAttributesApi
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.mappers.ProfileAvatarMapper
import com.veltavo.plus.business.profile.data.mappers.LegacyProfileMapper
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.navigation.data.api.NavigationDataApi
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.config.data.api.persistence.ConfigPersistence
import com.veltavo.sonicclient.SonicClientHolder
import com.veltavo.sonicclient.SonicRealmClient
import com.veltavo.sonicclient.handlers.MetaHandler
import com.veltavo.sonicclient.handlers.ValueHandler

import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Builds the SonicRepository with every collaborator it needs. Every dependency is resolved on
 * each invoke, so a single missing binding makes the whole construction throw.
 */
internal object LunaServiceFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, SonicRepository> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): SonicRepository {
        // Named arguments keep each dependency tied to its parameter, so the lines can be
        // reordered without changing which value goes where.
        return SonicRepository(
            sonicRepositoryTransformers = scope.get<SonicRepositoryTransformers>(null),
            realmClient = scope.get<SonicRealmClient>(null),
            sonicClientHolder = scope.get<SonicClientHolder>(null),
            metaHandler = scope.get<MetaHandler>(null),
            configDataStore = scope.get<LunaConfigDataStore>(null),
            valueHandler = scope.get<ValueHandler>(null),
            connectivityProvider = scope.get<ConnectivityProvider>(null),
            configPersistence = scope.get<ConfigPersistence>(null),
            configStoredToDomainMapper = scope.get(
                MapperQualifiers.getConfigStoredToDomainMapper(),
            ),
            configDomainToStoredMapper = scope.get(
                MapperQualifiers.getConfigDomainToStoredMapper(),
            ),
            entitlementsApi = scope.get<EntitlementsApi>(null),
            userEntitlementDomainToStored = scope.get(
                UserEntitlementQualifiers.getUserEntitlementDomainToStoredQualifier(),
            ),
            userEntitlementStoredToDomain = scope.get(
                UserEntitlementQualifiers.getUserEntitlementStoredToDomainQualifier(),
            ),
            offlineSupportMediator = scope.get<OfflineSupportMediator>(null),
            userMeApi = scope.get<UserMeApi>(null),
            dispatchers = scope.get<CoroutineDispatchers>(null),
            userMapper = scope.get<UserMapper>(null),
            userMeApiToDomainMapper = scope.get<UserMeApiToDomainMapper>(null),
            userMeDomainToApiMapper = scope.get<UserMeDomainToApiMapper>(null),
            configProvider = scope.get<ConfigProvider>(null),
            navigationApi = scope.get<NavigationDataApi>(null),
            navigationStoredToDomain = scope.get(
                NavigationQualifiers.getNavigationStoredToDomainQualifier(),
            ),
            navigationDomainToStored = scope.get(
                NavigationQualifiers.getNavigationDomainToStoredQualifier(),
            ),
            navigationMapper = scope.get<NavigationMapper>(null),
            playerAttributesApi = scope.get<PlayerAttributesApi>(null),
            playerAttributesMapper = scope.get<PlayerAttributesMapper>(null),
            playerAttributesDtoMapper = scope.get<PlayerAttributesDtoMapper>(null),
            profileApi = scope.get<ProfileApi>(null),
            avatarMapper = scope.get<ProfileAvatarMapper>(null),
            profileMapper = scope.get<LegacyProfileMapper>(null),
            profileNewMapper = scope.get<ProfileMapper>(null),
            imageBytesLoader = scope.get<ImageBytesLoader>(null),
            downloadSupportMediator = scope.get<DownloadsSupportMediator>(null),
            downloaderRepository = scope.get<DownloaderRepository>(null),
            downloadStateRepository = scope.get<DownloadStateRepository>(null),
        )
    }
}

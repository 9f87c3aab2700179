/*
 * Assembles the SonicRepository that ActiveSubscriptionStoreFactory consumes, from 35 scope
 * lookups. Several come from sibling definitions in this package: the transformers bundle, realm
 * client, client holder, config data store, user mapper, navigation mapper, and the
 * SonicTokenHandler bound as ValueHandler. The rest are grouped by kind of stored data (config,
 * entitlements, user, navigation, player attributes, profile and downloads), mostly as a
 * persistence source plus a mapper for each direction. Arguments are evaluated in the order
 * written, so the first unregistered binding in that order is the one the failure reports.
 */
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

import org.koin.core.scope.Scope

/**
 * Builds the SonicRepository with every collaborator it needs. Every dependency is resolved on
 * each invoke, so a single missing binding makes the whole construction throw.
 */
internal object SonicRepositoryFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, SonicRepository> {
    /**
     * Six lookups pass only a qualifier with no type argument, so Kotlin infers the requested type
     * from the matching SonicRepository parameter, and changing that parameter's type changes
     * which binding is searched even when the qualifier stays the same. The imported
     * ConfigProvider is the com.veltavo.plus.data.local.config type, not the luna.data.providers
     * one that LunaArgsMapperFactory resolves. SonicClientHolder is the com.veltavo.sonicclient
     * type, not the one PlaceholderRepositoryFactory uses. Editing these imports quietly retargets
     * the lookups. Nothing is read from the parameters holder.
     */
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): SonicRepository {
        // Named arguments keep each dependency tied to its parameter, so the lines can be
        // reordered without changing which value goes where.
        return SonicRepository(
            sonicRepositoryTransformers = scope.get<SonicRepositoryTransformers>(null),
            realmsClient = scope.get<SonicRealmClient>(null),
            sonicClientProvider = scope.get<SonicClientHolder>(null),
            sonicMetaHandler = scope.get<MetaHandler>(null),
            lunaConfigurationDataStore = scope.get<LunaConfigDataStore>(null),
            sonicTokenHandler = scope.get<ValueHandler>(null),
            connectivityProvider = scope.get<ConnectivityProvider>(null),
            configPersistenceDataSource = scope.get<ConfigPersistence>(null),
            configStoredToDomainMapper = scope.get(
                MapperQualifiers.getConfigStoredToDomainMapper(),
            ),
            configDomainToStoredMapper = scope.get(
                MapperQualifiers.getConfigDomainToStoredMapper(),
            ),
            userEntitlementsPersistentDataSource = scope.get<EntitlementsApi>(null),
            userEntitlementDomainToStoredMapper = scope.get(
                UserEntitlementQualifiers.getUserEntitlementDomainToStoredQualifier(),
            ),
            userEntitlementStoredToDomainMapper = scope.get(
                UserEntitlementQualifiers.getUserEntitlementStoredToDomainQualifier(),
            ),
            launchModeMediator = scope.get<OfflineSupportMediator>(null),
            userPersistentDataSource = scope.get<UserMeApi>(null),
            dispatcherProvider = scope.get<CoroutineDispatchers>(null),
            sUserToUserMapper = scope.get<UserMapper>(null),
            userStoredToUserMapper = scope.get<UserMeApiToDomainMapper>(null),
            userToUserStoredMapper = scope.get<UserMeDomainToApiMapper>(null),
            localConfigDataSource = scope.get<ConfigProvider>(null),
            navigationPersistenceDataSource = scope.get<NavigationDataApi>(null),
            navigationDataStoredToDomainMapper = scope.get(
                NavigationQualifiers.getNavigationStoredToDomainQualifier(),
            ),
            navigationDataDomainToStoredMapper = scope.get(
                NavigationQualifiers.getNavigationDomainToStoredQualifier(),
            ),
            navigationItemMapper = scope.get<NavigationMapper>(null),
            videoAttributesPersistentDataSource = scope.get<PlayerAttributesApi>(null),
            sUserPlayerAttributesV2ToStoredMapper = scope.get<PlayerAttributesMapper>(null),
            playerUserAttributesToSV2Mapper = scope.get<PlayerAttributesDtoMapper>(null),
            profilePersistentDataSource = scope.get<ProfileApi>(null),
            profileToProfileStoredMapper = scope.get<ProfileAvatarMapper>(null),
            profileStoredToProfileMapper = scope.get<LegacyProfileMapper>(null),
            sProfileToProfileMapper = scope.get<ProfileMapper>(null),
            imageLoader = scope.get<ImageBytesLoader>(null),
            downloadsEligibilityMediator = scope.get<DownloadsSupportMediator>(null),
            assetManagerDataSource = scope.get<DownloaderRepository>(null),
            progressPersistentDataSource = scope.get<DownloadStateRepository>(null),
        )
    }
}

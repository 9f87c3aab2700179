package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.room.a0;
import androidx.room.q;
import androidx.room.util.g;
import androidx.room.z0;

import com.veltavo.plus.config.data.persistence.daos.ConfigDao;
import com.veltavo.plus.config.data.persistence.daos.ConfigDaoImpl;
import com.veltavo.plus.downloads.downloader.data.persistence.dao.OfflinePlaybackProgressDao;
import com.veltavo.plus.downloads.downloader.data.persistence.dao.OfflinePlaybackProgressDaoImpl;
import com.veltavo.plus.navigation.data.persistence.daos.NavigationDao_Impl;
import com.veltavo.plus.navigation.data.persistence.daos.NavigationDataDao;
import com.veltavo.plus.profile.data.daos.ProfileDao;
import com.veltavo.plus.profile.data.daos.ProfileDaoImpl;
import com.veltavo.plus.user.entitlements.data.daos.EntitlementsDao;
import com.veltavo.plus.user.entitlements.data.daos.EntitlementsDaoImpl;
import com.veltavo.plus.user.me.data.daos.UserMeDao;
import com.veltavo.plus.user.me.data.daos.UserMeDaoImpl;
import com.veltavo.plus.user.playerattributes.data.daos.UserPlayerAttributesDao;
import com.veltavo.plus.user.playerattributes.data.daos.UserPlayerAttributesDaoImpl;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The annotation marks the class for New Relic instrumentation; the SQLiteInstrumentation calls
 * below route SQL through that instrumentation whenever the connection is a platform
 * SQLiteDatabase.
 */
@Instrumented
public final class DiscoveryPlusDatabase_Impl extends DiscoveryPlusDatabase {

    /**
     * Each DAO field stays null until its getter is first called; volatile is required by the
     * double-checked locking in those getters.
     */
    public volatile ProfileDao profileDao;
    public volatile EntitlementsDao userEntitlementsDao;
    public volatile UserMeDao userMeDao;
    public volatile UserPlayerAttributesDao playerAttributesDao;
    public volatile ConfigDao configDao;
    public volatile NavigationDataDao navigationDao;
    public volatile OfflinePlaybackProgressDao downloadDao;

    @Override
    public androidx.sqlite.db.h i(final q config) {
        // Schema version 21. It must match the last migration in k(), which moves version 20 to
        // 21; raising this number without adding a migration leaves existing files on version 20
        // with no upgrade path.
        final z0 _openCallback = new z0(config, new z0.a(21) {
            // Runs on a fresh file. IF NOT EXISTS lets it run again without error over tables that
            // are already there.
            @Override
            public void a(final androidx.sqlite.db.g _db) {
                // Platform databases are routed through the New Relic instrumentation.
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `profile` (`profileId` TEXT NOT NULL, `profileName` TEXT, `avatarName` TEXT, `avatarImage` BLOB NOT NULL, `isPreview` INTEGER, `age` INTEGER, `ageRestricted` INTEGER, `gender` TEXT, `bandwidthPreference` INTEGER, `birthYear` INTEGER, `birthMonth` INTEGER, `birthDay` INTEGER, `previewInstant` INTEGER, `languages` TEXT, `pinRestricted` INTEGER NOT NULL, `isDeletable` INTEGER, `isCurrent` INTEGER NOT NULL, `userId` TEXT NOT NULL DEFAULT '', `avatarImageUrl` TEXT NOT NULL DEFAULT '', `contentRestrictionLevel_name` TEXT, `contentRestrictionLevel_description` TEXT, PRIMARY KEY(`profileId`))");
                } else {
                    _db.A("CREATE TABLE IF NOT EXISTS `profile` (`profileId` TEXT NOT NULL, `profileName` TEXT, `avatarName` TEXT, `avatarImage` BLOB NOT NULL, `isPreview` INTEGER, `age` INTEGER, `ageRestricted` INTEGER, `gender` TEXT, `bandwidthPreference` INTEGER, `birthYear` INTEGER, `birthMonth` INTEGER, `birthDay` INTEGER, `previewInstant` INTEGER, `languages` TEXT, `pinRestricted` INTEGER NOT NULL, `isDeletable` INTEGER, `isCurrent` INTEGER NOT NULL, `userId` TEXT NOT NULL DEFAULT '', `avatarImageUrl` TEXT NOT NULL DEFAULT '', `contentRestrictionLevel_name` TEXT, `contentRestrictionLevel_description` TEXT, PRIMARY KEY(`profileId`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `user_entitlements` (`primaryKey` INTEGER NOT NULL, `hasActiveAcquiredCapabilities` INTEGER NOT NULL, `hasExpiredAcquiredCapabilities` INTEGER NOT NULL, `hasOfflineViewings` INTEGER NOT NULL, `adStrategy` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
                } else {
                    _db.A("CREATE TABLE IF NOT EXISTS `user_entitlements` (`primaryKey` INTEGER NOT NULL, `hasActiveAcquiredCapabilities` INTEGER NOT NULL, `hasExpiredAcquiredCapabilities` INTEGER NOT NULL, `hasOfflineViewings` INTEGER NOT NULL, `adStrategy` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `user_me` (`id` TEXT NOT NULL, `selectedProfileId` TEXT NOT NULL, `realm` TEXT, `anonymous` INTEGER NOT NULL, `username` TEXT, `languages` TEXT, `clientTranslationLanguageTags` TEXT, `currentlyLocatedInEU` INTEGER NOT NULL, `verifiedHomeTerritory` TEXT, `currentLocationTerritory` TEXT, `currentLocationSovereignTerritory` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`id`))");
                } else {
                    _db.A("CREATE TABLE IF NOT EXISTS `user_me` (`id` TEXT NOT NULL, `selectedProfileId` TEXT NOT NULL, `realm` TEXT, `anonymous` INTEGER NOT NULL, `username` TEXT, `languages` TEXT, `clientTranslationLanguageTags` TEXT, `currentlyLocatedInEU` INTEGER NOT NULL, `verifiedHomeTerritory` TEXT, `currentLocationTerritory` TEXT, `currentLocationSovereignTerritory` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`id`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `config_table_name` (`primaryKey` INTEGER NOT NULL, `aliasList_homePageAlias` TEXT, `aliasList_myListPageAlias` TEXT, `aliasList_browsePageAlias` TEXT, `aliasList_myListRailAlias` TEXT, `aliasList_myListMenuAlias` TEXT, `aliasList_continueWatchingRailAlias` TEXT, `aliasList_browseMenuAlias` TEXT, `aliasList_homeMenuAlias` TEXT, `aliasList_homeMenuAliases` TEXT, `aliasList_browseMenuAliases` TEXT, `aliasList_homePageAliases` TEXT, `aliasList_browsePageAliases` TEXT, `aliasList_myListMenuAliases` TEXT, `aliasList_myListPageAliases` TEXT, `aliasList_myListRailAliases` TEXT, `aliasList_homeChannelAliasList_defaultChannelRailAlias` TEXT, `aliasList_homeChannelAliasList_fallbackChannelRailAlias` TEXT, `aliasList_homeChannelAliasList_defaultEpisodeRailAlias` TEXT, `aliasList_homeChannelAliasList_jipLiveChannelRailAlias` TEXT, `customConfig_features_accountMarketingConsent_enabled` INTEGER, `customConfig_features_accountMarketingConsent_minVersion` TEXT, `customConfig_features_asyncCollections_enabled` INTEGER, `customConfig_features_changeLanguage_enabled` INTEGER, `customConfig_features_changeLanguage_minVersion` TEXT, `customConfig_features_muxAnalytics_environmentKey` TEXT, `customConfig_features_freewheel_nielsenDarId` TEXT, `customConfig_features_freewheel_gdpr` INTEGER, `customConfig_features_search_landing` TEXT, `customConfig_features_search_results` TEXT, `customConfig_features_quality_uhdNodeIdentifier` TEXT, `customConfig_features_suspendServerBeaconing_live` INTEGER, `customConfig_features_suspendServerBeaconing_vod` INTEGER, `customConfig_features_termsOfUse_headerLine` TEXT, `customConfig_features_termsOfUse_subHeaderLine` TEXT, `customConfig_features_termsOfUse_visitorText` TEXT, `customConfig_features_termsOfUse_visitorUrl` TEXT, `customConfig_features_termsOfUse_privacyText` TEXT, `customConfig_features_termsOfUse_privacyUrl` TEXT, `customConfig_features__nielsendcr` TEXT, `customConfig_features__nielsensandboxEndpoint` TEXT, `customConfig_features__nielsenproductionEndpoint` TEXT, `customConfig_features__nielsenemmPingEndpoint` TEXT, `customConfig_features_olof_endpoint` TEXT, `customConfig_features_olof_username` TEXT, `customConfig_features_olof_password` TEXT, `customConfig_features_openMeasurement_enabled` INTEGER, `customConfig_features_errorReporting_minimumLogLevel` INTEGER, `customConfig_features_pageItemsPagination_enabled` INTEGER, `customConfig_features_pageItemsPagination_minVersion` TEXT, `customConfig_features_pageItemsPagination_itemsSize` INTEGER, `customConfig_features_pageItemsPagination_paginationOffsetFromBottom` INTEGER, `customConfig_features_welcomePageAssets_background` TEXT, `customConfig_features_welcomePageAssets_backgroundTablet` TEXT, `customConfig_features_welcomePageAssets_backgroundTabletLandscape` TEXT, `customConfig_features_welcomePageAssets_backgroundTV` TEXT, `customConfig_features_welcomePageAssets_logoTrainPhone` TEXT, `customConfig_features_welcomePageAssets_logoTrainTablet` TEXT, `customConfig_features_welcomePageAssets_logoTrainTV` TEXT, `customConfig_features_paywallPageAssets_background` TEXT, `customConfig_features_paywallPageAssets_backgroundTablet` TEXT, `customConfig_features_disablePaywall_enabled` INTEGER, `customConfig_features_disablePaywall_minVersion` TEXT, `customConfig_features_skipOnBoarding_enabled` INTEGER, `customConfig_features_oneTrust_enabled` INTEGER, `customConfig_features_oneTrust_minVersion` TEXT, `customConfig_features_oneTrust_domainId` TEXT, `customConfig_features_oneTrust_storageLocation` TEXT, `customConfig_features_apptentive_enabled` INTEGER, `customConfig_features_apptentive_minVersion` TEXT, `customConfig_features_showPrivacyPolicyText_enabled` INTEGER, `customConfig_features_crowdin_enabled` INTEGER, `customConfig_features_crowdin_minVersion` TEXT, `customConfig_features_crowdin_distributionId` TEXT, `customConfig_features_ageRestriction_enabled` INTEGER, `customConfig_features_pinRestriction_enabled` INTEGER, `customConfig_features_pinRestriction_forgotPinUrlStatic` TEXT, `customConfig_features_taxonomyIdentifiers_jipChannelIdentifier` TEXT, `customConfig_features_liveChannel_enabled` INTEGER, `customConfig_features_liveChannel_minVersion` TEXT, `customConfig_features_blueShiftFeature_enabled` INTEGER, `customConfig_features_blueShiftFeature_minVersion` TEXT, `customConfig_features_blueShiftFeature_key` TEXT, `customConfig_features_extendedMissingEntitlementDialog_enabled` INTEGER, `customConfig_features_extendedMissingEntitlementDialog_minVersion` TEXT, `customConfig_features_pictorialRatingsEnabledForVideos_enabled` INTEGER, `customConfig_features_pictorialRatingsEnabledForVideos_minVersion` TEXT, `customConfig_features_pictorialRatingsEnabledForChannels_enabled` INTEGER, `customConfig_features_pictorialRatingsEnabledForChannels_minVersion` TEXT, `customConfig_features_pictorialRatingsEnabledForShows_enabled` INTEGER, `customConfig_features_pictorialRatingsEnabledForShows_minVersion` TEXT, `customConfig_features_frictionlessSubscription_enabled` INTEGER, `customConfig_features_frictionlessSubscription_minVersion` TEXT, `customConfig_features_promotionCopy_enabled` INTEGER, `customConfig_features_promotionCopy_minVersion` TEXT, `customConfig_features_amazonDigitalPhysicalBundleOffer_enabled` INTEGER, `customConfig_features_amazonDigitalPhysicalBundleOffer_minVersion` TEXT, `customConfig_features_amazonDigitalPhysicalBundleOffer_sku` TEXT, `customConfig_features_subscriptionJourney_enabled` INTEGER, `customConfig_features_subscriptionJourney_minVersion` TEXT, `customConfig_features_comScore_appVersion` TEXT, `customConfig_features_comScore_clientNumber` INTEGER, `customConfig_features_comScore_enableValidationMode` INTEGER, `customConfig_features_comScore_projectId` TEXT, `customConfig_features_comScore_publisherId` TEXT, `customConfig_features_comScore_publisherName` TEXT, `customConfig_features_comScore_site` TEXT, `customConfig_features_comScore_subSite` TEXT, `customConfig_features_comScore_vSite` TEXT, `customConfig_features_comScore_stationCodeMap` TEXT, `customConfig_features_kantar_site_siteName` TEXT, `customConfig_features_kantar_site_siteNameTest` TEXT, `customConfig_features_kantar_site_streamTypeVod` TEXT, `customConfig_features_kantar_site_streamTypeLive` TEXT, `customConfig_features_kantar_site_countryCode` TEXT, `customConfig_features_kantar_site_market` TEXT, `customConfig_features_consumptionOnlyAmazonExperience_enabled` INTEGER, `customConfig_features_consumptionOnlyAmazonExperience_minVersion` TEXT, `customConfig_features_consumptionOnlyGoogleExperience_enabled` INTEGER, `customConfig_features_consumptionOnlyGoogleExperience_minVersion` TEXT, `customConfig_features_legacyUserOnboarding_enabled` INTEGER, `customConfig_features_legacyUserOnboarding_minVersion` TEXT, `customConfig_features_legacyUserOnboarding_headingText` TEXT, `customConfig_features_legacyUserOnboarding_bodyText` TEXT, `customConfig_features_legacyUserOnboarding_dismissButtonText` TEXT, `customConfig_features_legacyUserOnboarding_moreInfoButtonLink` TEXT, `customConfig_features_legacyUserOnboarding_moreInfoButtonText` TEXT, `customConfig_features_linkAmazonProfile_enabled` INTEGER, `customConfig_features_linkAmazonProfile_minVersion` TEXT, `customConfig_features_alexaBrandIdentifier_brandIdentifier` TEXT, `customConfig_features_areDownloadsEnabled_enabled` INTEGER, `customConfig_features_areDownloadsEnabled_minVersion` TEXT, `customConfig_features_showNotificationIcon_enabled` INTEGER, `customConfig_features_showNotificationIcon_minVersion` TEXT, `customConfig_features_failedPayment_enabled` INTEGER, `customConfig_features_failedPayment_minVersion` TEXT, `customConfig_features_pip_enabled` INTEGER, `customConfig_features_pip_minVersion` TEXT, `customConfig_features_offlineModeEnabled_enabled` INTEGER, `customConfig_features_offlineModeEnabled_minVersion` TEXT, `customConfig_features_removeFromContinueWatching_enabled` INTEGER, `customConfig_features_removeFromContinueWatching_minVersion` TEXT, `customConfig_features_dboard_enabled` INTEGER, `customConfig_features_dboard_minVersion` TEXT, `customConfig_features_toolbarProfileIconEnabled_enabled` INTEGER, `customConfig_features_toolbarProfileIconEnabled_minVersion` TEXT, `customConfig_events_enabled` INTEGER, `customConfig_events_endpoint` TEXT, `customConfig_events_playbackProgressFrequencyInMs` INTEGER, `customConfig_events_batchFrequencyInSeconds` INTEGER, `customConfig_events_eventsLimit` INTEGER, `customConfig_events_sessionTTLInSeconds` INTEGER, `customConfig_events_enableOfflineEvents` INTEGER, `customConfig_authentication_redirects_privacyPolicy` TEXT, `customConfig_authentication_redirects_termsOfUse` TEXT, `customConfig_navigation_home` TEXT, `customConfig_navigation_menu` TEXT, `customConfig_navigation_about` TEXT, `customConfig_navigation_settings` TEXT, `customConfig_navigation_dynamicMenu` TEXT, `customConfig_account_url` TEXT, `customConfig_account_manageProfilesUrl` TEXT, `customConfig_account_helpArticleAlias` TEXT, `customConfig_account_aboutArticleAlias` TEXT, `customConfig_versions_minimumVersion` TEXT, `customConfig_versions_recommendedVersion` TEXT, `customConfig_iap_homePageUrl` TEXT, `customConfig_userTermsConfig_userTermsMeta` TEXT, `customConfig_userTermsConfig_userTermIds_communicationSettingsTermId` TEXT, PRIMARY KEY(`primaryKey`))");
                } else {
                    _db.A("CREATE TABLE IF NOT EXISTS `config_table_name` (`primaryKey` INTEGER NOT NULL, `aliasList_homePageAlias` TEXT, `aliasList_myListPageAlias` TEXT, `aliasList_browsePageAlias` TEXT, `aliasList_myListRailAlias` TEXT, `aliasList_myListMenuAlias` TEXT, `aliasList_continueWatchingRailAlias` TEXT, `aliasList_browseMenuAlias` TEXT, `aliasList_homeMenuAlias` TEXT, `aliasList_homeMenuAliases` TEXT, `aliasList_browseMenuAliases` TEXT, `aliasList_homePageAliases` TEXT, `aliasList_browsePageAliases` TEXT, `aliasList_myListMenuAliases` TEXT, `aliasList_myListPageAliases` TEXT, `aliasList_myListRailAliases` TEXT, `aliasList_homeChannelAliasList_defaultChannelRailAlias` TEXT, `aliasList_homeChannelAliasList_fallbackChannelRailAlias` TEXT, `aliasList_homeChannelAliasList_defaultEpisodeRailAlias` TEXT, `aliasList_homeChannelAliasList_jipLiveChannelRailAlias` TEXT, `customConfig_features_accountMarketingConsent_enabled` INTEGER, `customConfig_features_accountMarketingConsent_minVersion` TEXT, `customConfig_features_asyncCollections_enabled` INTEGER, `customConfig_features_changeLanguage_enabled` INTEGER, `customConfig_features_changeLanguage_minVersion` TEXT, `customConfig_features_muxAnalytics_environmentKey` TEXT, `customConfig_features_freewheel_nielsenDarId` TEXT, `customConfig_features_freewheel_gdpr` INTEGER, `customConfig_features_search_landing` TEXT, `customConfig_features_search_results` TEXT, `customConfig_features_quality_uhdNodeIdentifier` TEXT, `customConfig_features_suspendServerBeaconing_live` INTEGER, `customConfig_features_suspendServerBeaconing_vod` INTEGER, `customConfig_features_termsOfUse_headerLine` TEXT, `customConfig_features_termsOfUse_subHeaderLine` TEXT, `customConfig_features_termsOfUse_visitorText` TEXT, `customConfig_features_termsOfUse_visitorUrl` TEXT, `customConfig_features_termsOfUse_privacyText` TEXT, `customConfig_features_termsOfUse_privacyUrl` TEXT, `customConfig_features__nielsendcr` TEXT, `customConfig_features__nielsensandboxEndpoint` TEXT, `customConfig_features__nielsenproductionEndpoint` TEXT, `customConfig_features__nielsenemmPingEndpoint` TEXT, `customConfig_features_olof_endpoint` TEXT, `customConfig_features_olof_username` TEXT, `customConfig_features_olof_password` TEXT, `customConfig_features_openMeasurement_enabled` INTEGER, `customConfig_features_errorReporting_minimumLogLevel` INTEGER, `customConfig_features_pageItemsPagination_enabled` INTEGER, `customConfig_features_pageItemsPagination_minVersion` TEXT, `customConfig_features_pageItemsPagination_itemsSize` INTEGER, `customConfig_features_pageItemsPagination_paginationOffsetFromBottom` INTEGER, `customConfig_features_welcomePageAssets_background` TEXT, `customConfig_features_welcomePageAssets_backgroundTablet` TEXT, `customConfig_features_welcomePageAssets_backgroundTabletLandscape` TEXT, `customConfig_features_welcomePageAssets_backgroundTV` TEXT, `customConfig_features_welcomePageAssets_logoTrainPhone` TEXT, `customConfig_features_welcomePageAssets_logoTrainTablet` TEXT, `customConfig_features_welcomePageAssets_logoTrainTV` TEXT, `customConfig_features_paywallPageAssets_background` TEXT, `customConfig_features_paywallPageAssets_backgroundTablet` TEXT, `customConfig_features_disablePaywall_enabled` INTEGER, `customConfig_features_disablePaywall_minVersion` TEXT, `customConfig_features_skipOnBoarding_enabled` INTEGER, `customConfig_features_oneTrust_enabled` INTEGER, `customConfig_features_oneTrust_minVersion` TEXT, `customConfig_features_oneTrust_domainId` TEXT, `customConfig_features_oneTrust_storageLocation` TEXT, `customConfig_features_apptentive_enabled` INTEGER, `customConfig_features_apptentive_minVersion` TEXT, `customConfig_features_showPrivacyPolicyText_enabled` INTEGER, `customConfig_features_crowdin_enabled` INTEGER, `customConfig_features_crowdin_minVersion` TEXT, `customConfig_features_crowdin_distributionId` TEXT, `customConfig_features_ageRestriction_enabled` INTEGER, `customConfig_features_pinRestriction_enabled` INTEGER, `customConfig_features_pinRestriction_forgotPinUrlStatic` TEXT, `customConfig_features_taxonomyIdentifiers_jipChannelIdentifier` TEXT, `customConfig_features_liveChannel_enabled` INTEGER, `customConfig_features_liveChannel_minVersion` TEXT, `customConfig_features_blueShiftFeature_enabled` INTEGER, `customConfig_features_blueShiftFeature_minVersion` TEXT, `customConfig_features_blueShiftFeature_key` TEXT, `customConfig_features_extendedMissingEntitlementDialog_enabled` INTEGER, `customConfig_features_extendedMissingEntitlementDialog_minVersion` TEXT, `customConfig_features_pictorialRatingsEnabledForVideos_enabled` INTEGER, `customConfig_features_pictorialRatingsEnabledForVideos_minVersion` TEXT, `customConfig_features_pictorialRatingsEnabledForChannels_enabled` INTEGER, `customConfig_features_pictorialRatingsEnabledForChannels_minVersion` TEXT, `customConfig_features_pictorialRatingsEnabledForShows_enabled` INTEGER, `customConfig_features_pictorialRatingsEnabledForShows_minVersion` TEXT, `customConfig_features_frictionlessSubscription_enabled` INTEGER, `customConfig_features_frictionlessSubscription_minVersion` TEXT, `customConfig_features_promotionCopy_enabled` INTEGER, `customConfig_features_promotionCopy_minVersion` TEXT, `customConfig_features_amazonDigitalPhysicalBundleOffer_enabled` INTEGER, `customConfig_features_amazonDigitalPhysicalBundleOffer_minVersion` TEXT, `customConfig_features_amazonDigitalPhysicalBundleOffer_sku` TEXT, `customConfig_features_subscriptionJourney_enabled` INTEGER, `customConfig_features_subscriptionJourney_minVersion` TEXT, `customConfig_features_comScore_appVersion` TEXT, `customConfig_features_comScore_clientNumber` INTEGER, `customConfig_features_comScore_enableValidationMode` INTEGER, `customConfig_features_comScore_projectId` TEXT, `customConfig_features_comScore_publisherId` TEXT, `customConfig_features_comScore_publisherName` TEXT, `customConfig_features_comScore_site` TEXT, `customConfig_features_comScore_subSite` TEXT, `customConfig_features_comScore_vSite` TEXT, `customConfig_features_comScore_stationCodeMap` TEXT, `customConfig_features_kantar_site_siteName` TEXT, `customConfig_features_kantar_site_siteNameTest` TEXT, `customConfig_features_kantar_site_streamTypeVod` TEXT, `customConfig_features_kantar_site_streamTypeLive` TEXT, `customConfig_features_kantar_site_countryCode` TEXT, `customConfig_features_kantar_site_market` TEXT, `customConfig_features_consumptionOnlyAmazonExperience_enabled` INTEGER, `customConfig_features_consumptionOnlyAmazonExperience_minVersion` TEXT, `customConfig_features_consumptionOnlyGoogleExperience_enabled` INTEGER, `customConfig_features_consumptionOnlyGoogleExperience_minVersion` TEXT, `customConfig_features_legacyUserOnboarding_enabled` INTEGER, `customConfig_features_legacyUserOnboarding_minVersion` TEXT, `customConfig_features_legacyUserOnboarding_headingText` TEXT, `customConfig_features_legacyUserOnboarding_bodyText` TEXT, `customConfig_features_legacyUserOnboarding_dismissButtonText` TEXT, `customConfig_features_legacyUserOnboarding_moreInfoButtonLink` TEXT, `customConfig_features_legacyUserOnboarding_moreInfoButtonText` TEXT, `customConfig_features_linkAmazonProfile_enabled` INTEGER, `customConfig_features_linkAmazonProfile_minVersion` TEXT, `customConfig_features_alexaBrandIdentifier_brandIdentifier` TEXT, `customConfig_features_areDownloadsEnabled_enabled` INTEGER, `customConfig_features_areDownloadsEnabled_minVersion` TEXT, `customConfig_features_showNotificationIcon_enabled` INTEGER, `customConfig_features_showNotificationIcon_minVersion` TEXT, `customConfig_features_failedPayment_enabled` INTEGER, `customConfig_features_failedPayment_minVersion` TEXT, `customConfig_features_pip_enabled` INTEGER, `customConfig_features_pip_minVersion` TEXT, `customConfig_features_offlineModeEnabled_enabled` INTEGER, `customConfig_features_offlineModeEnabled_minVersion` TEXT, `customConfig_features_removeFromContinueWatching_enabled` INTEGER, `customConfig_features_removeFromContinueWatching_minVersion` TEXT, `customConfig_features_dboard_enabled` INTEGER, `customConfig_features_dboard_minVersion` TEXT, `customConfig_features_toolbarProfileIconEnabled_enabled` INTEGER, `customConfig_features_toolbarProfileIconEnabled_minVersion` TEXT, `customConfig_events_enabled` INTEGER, `customConfig_events_endpoint` TEXT, `customConfig_events_playbackProgressFrequencyInMs` INTEGER, `customConfig_events_batchFrequencyInSeconds` INTEGER, `customConfig_events_eventsLimit` INTEGER, `customConfig_events_sessionTTLInSeconds` INTEGER, `customConfig_events_enableOfflineEvents` INTEGER, `customConfig_authentication_redirects_privacyPolicy` TEXT, `customConfig_authentication_redirects_termsOfUse` TEXT, `customConfig_navigation_home` TEXT, `customConfig_navigation_menu` TEXT, `customConfig_navigation_about` TEXT, `customConfig_navigation_settings` TEXT, `customConfig_navigation_dynamicMenu` TEXT, `customConfig_account_url` TEXT, `customConfig_account_manageProfilesUrl` TEXT, `customConfig_account_helpArticleAlias` TEXT, `customConfig_account_aboutArticleAlias` TEXT, `customConfig_versions_minimumVersion` TEXT, `customConfig_versions_recommendedVersion` TEXT, `customConfig_iap_homePageUrl` TEXT, `customConfig_userTermsConfig_userTermsMeta` TEXT, `customConfig_userTermsConfig_userTermIds_communicationSettingsTermId` TEXT, PRIMARY KEY(`primaryKey`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `user_player_attributes` (`id` INTEGER NOT NULL, `audioLanguage` TEXT, `textLanguage` TEXT, `textKind` TEXT, `textVisible` INTEGER, PRIMARY KEY(`id`))");
                } else {
                    _db.A("CREATE TABLE IF NOT EXISTS `user_player_attributes` (`id` INTEGER NOT NULL, `audioLanguage` TEXT, `textLanguage` TEXT, `textKind` TEXT, `textVisible` INTEGER, PRIMARY KEY(`id`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    // navigation_items is created before navigation_fallback_items because the
                    // fallback table's foreign key refers to it.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `navigation_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `accessibilityTitle` TEXT NOT NULL DEFAULT '', `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, PRIMARY KEY(`id`))");
                } else {
                    _db.A("CREATE TABLE IF NOT EXISTS `navigation_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `accessibilityTitle` TEXT NOT NULL DEFAULT '', `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, PRIMARY KEY(`id`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    // The foreign key cascades updates and deletes from navigation_items.id to
                    // navigation_fallback_items.navigationItemId. Cascades only fire while
                    // foreign_keys is ON, which the open step below sets on every connection.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `navigation_fallback_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `accessibilityTitle` TEXT NOT NULL DEFAULT '', `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, `navigationItemId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`navigationItemId`) REFERENCES `navigation_items`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                } else {
                    _db.A("CREATE TABLE IF NOT EXISTS `navigation_fallback_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `accessibilityTitle` TEXT NOT NULL DEFAULT '', `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, `navigationItemId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`navigationItemId`) REFERENCES `navigation_items`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `offline_playback_progress` (`userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `profileId`, `assetId`))");
                } else {
                    _db.A("CREATE TABLE IF NOT EXISTS `offline_playback_progress` (`userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `profileId`, `assetId`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    // room_master_table holds the identity hash used to detect a file whose schema
                    // does not match this class.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    _db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    // The identity hash written here must equal the first hash passed to the z0
                    // constructor below; if the two differ, opening an existing file fails the
                    // identity check. Row id 42 is the fixed key for that single row, so INSERT OR
                    // REPLACE keeps exactly one row.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fee8fbc7da9e97a35965d2645c62fffd')");
                } else {
                    _db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fee8fbc7da9e97a35965d2645c62fffd')");
                }
            }

            // Drops all eight entity tables, then notifies each registered callback.
            // room_master_table is left in place; the create step refreshes its single row with
            // INSERT OR REPLACE.
            @Override
            public void b(final androidx.sqlite.db.g _db) {
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `profile`");
                } else {
                    _db.A("DROP TABLE IF EXISTS `profile`");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `user_entitlements`");
                } else {
                    _db.A("DROP TABLE IF EXISTS `user_entitlements`");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `user_me`");
                } else {
                    _db.A("DROP TABLE IF EXISTS `user_me`");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `config_table_name`");
                } else {
                    _db.A("DROP TABLE IF EXISTS `config_table_name`");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `user_player_attributes`");
                } else {
                    _db.A("DROP TABLE IF EXISTS `user_player_attributes`");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `navigation_items`");
                } else {
                    _db.A("DROP TABLE IF EXISTS `navigation_items`");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `navigation_fallback_items`");
                } else {
                    _db.A("DROP TABLE IF EXISTS `navigation_fallback_items`");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `offline_playback_progress`");
                } else {
                    _db.A("DROP TABLE IF EXISTS `offline_playback_progress`");
                }
                // The callback list may be null when none were registered; each loop below guards
                // for that.
                if (DiscoveryPlusDatabase_Impl.this.g_2 != null) {
                    for (int _i = 0, _size = DiscoveryPlusDatabase_Impl.this.g_2.size(); _i < _size; _i++) {
                        DiscoveryPlusDatabase_Impl.this.g_2.get(_i).b(_db);
                    }
                }
            }

            // Only forwards the event to the registered callbacks; this class has no work of its
            // own for it.
            @Override
            public void c(final androidx.sqlite.db.g _db) {
                if (DiscoveryPlusDatabase_Impl.this.g_2 != null) {
                    for (int _i = 0, _size = DiscoveryPlusDatabase_Impl.this.g_2.size(); _i < _size; _i++) {
                        DiscoveryPlusDatabase_Impl.this.g_2.get(_i).a(_db);
                    }
                }
            }

            // Runs on every open, after creation or migration, in this order: store the
            // connection, enable foreign keys, call y, then notify callbacks.
            @Override
            public void d(final androidx.sqlite.db.g _db) {
                // The connection is stored before anything else runs so the work that follows, and
                // the listeners, see the open database.
                DiscoveryPlusDatabase_Impl.this.a_4 = _db;
                if ((Object) _db instanceof SQLiteDatabase) {
                    // SQLite opens each connection with foreign keys off, so this has to run every
                    // time the database is opened, not just when it is created. Without it, the
                    // cascade on navigation_fallback_items would never fire.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = ON");
                } else {
                    _db.A("PRAGMA foreign_keys = ON");
                }
                DiscoveryPlusDatabase_Impl.this.y(_db);
                if (DiscoveryPlusDatabase_Impl.this.g_2 != null) {
                    for (int _i = 0, _size = DiscoveryPlusDatabase_Impl.this.g_2.size(); _i < _size; _i++) {
                        DiscoveryPlusDatabase_Impl.this.g_2.get(_i).c(_db);
                    }
                }
            }

            // Hands the connection to androidx.room.util.c.b.
            @Override
            public void f(final androidx.sqlite.db.g _db) {
                androidx.room.util.c.b(_db);
            }

            // Compares each table's live definition with the expected columns, foreign keys and
            // indices. It stops at the first mismatch and returns false with an "Expected / Found"
            // report naming the table and its entity class; it returns true only after all eight
            // tables have matched.
            @Override
            public z0.b g(final androidx.sqlite.db.g _db) {
                // The capacity 21 matches the 21 columns of the profile table. Each g.a takes the
                // name, the type, a NOT NULL flag, the 1-based primary-key position (0 when the
                // column is not part of the key), the default text, and a final 1.
                final HashMap<String, g.a> _columnsProfile = new HashMap<String, g.a>(21);
                _columnsProfile.put("profileId", new g.a("profileId", "TEXT", true, 1, null, 1));
                _columnsProfile.put("profileName", new g.a("profileName", "TEXT", false, 0, null, 1));
                _columnsProfile.put("avatarName", new g.a("avatarName", "TEXT", false, 0, null, 1));
                _columnsProfile.put("avatarImage", new g.a("avatarImage", "BLOB", true, 0, null, 1));
                _columnsProfile.put("isPreview", new g.a("isPreview", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("age", new g.a("age", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("ageRestricted", new g.a("ageRestricted", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("gender", new g.a("gender", "TEXT", false, 0, null, 1));
                _columnsProfile.put("bandwidthPreference", new g.a("bandwidthPreference", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("birthYear", new g.a("birthYear", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("birthMonth", new g.a("birthMonth", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("birthDay", new g.a("birthDay", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("previewInstant", new g.a("previewInstant", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("languages", new g.a("languages", "TEXT", false, 0, null, 1));
                _columnsProfile.put("pinRestricted", new g.a("pinRestricted", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("isDeletable", new g.a("isDeletable", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("isCurrent", new g.a("isCurrent", "INTEGER", true, 0, null, 1));
                // The default is the SQL literal '' with its quotes kept, so it matches the
                // DEFAULT '' clause in the CREATE statement. Writing an empty Java string here
                // would fail the comparison.
                _columnsProfile.put("userId", new g.a("userId", "TEXT", true, 0, "''", 1));
                _columnsProfile.put("avatarImageUrl", new g.a("avatarImageUrl", "TEXT", true, 0, "''", 1));
                _columnsProfile.put("contentRestrictionLevel_name", new g.a("contentRestrictionLevel_name", "TEXT", false, 0, null, 1));
                _columnsProfile.put("contentRestrictionLevel_description", new g.a("contentRestrictionLevel_description", "TEXT", false, 0, null, 1));
                final HashSet<g.b> _foreignKeysProfile = new HashSet<g.b>(0);
                final HashSet<g.d> _indicesProfile = new HashSet<g.d>(0);
                final g _infoProfile = new g("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
                final g _existingProfile = g.a(_db, "profile");
                // g.a reads the table as it really exists in the file. Any difference in column
                // name, type, NOT NULL flag, primary-key position or default text makes this check
                // fail.
                if (!_infoProfile.equals(_existingProfile)) {
                    return new z0.b(false, "profile(com.veltavo.plus.profile.data.models.ProfileEntity).\n"
                            + " Expected:\n" + _infoProfile + "\n" + " Found:\n" + _existingProfile);
                }
                final HashMap<String, g.a> _columnsUserEntitlements = new HashMap<String, g.a>(5);
                _columnsUserEntitlements.put("primaryKey", new g.a("primaryKey", "INTEGER", true, 1, null, 1));
                _columnsUserEntitlements.put("hasActiveAcquiredCapabilities", new g.a("hasActiveAcquiredCapabilities", "INTEGER", true, 0, null, 1));
                _columnsUserEntitlements.put("hasExpiredAcquiredCapabilities", new g.a("hasExpiredAcquiredCapabilities", "INTEGER", true, 0, null, 1));
                _columnsUserEntitlements.put("hasOfflineViewings", new g.a("hasOfflineViewings", "INTEGER", true, 0, null, 1));
                _columnsUserEntitlements.put("adStrategy", new g.a("adStrategy", "TEXT", true, 0, null, 1));
                final HashSet<g.b> _foreignKeysUserEntitlements = new HashSet<g.b>(0);
                final HashSet<g.d> _indicesUserEntitlements = new HashSet<g.d>(0);
                final g _infoUserEntitlements = new g("user_entitlements", _columnsUserEntitlements, _foreignKeysUserEntitlements, _indicesUserEntitlements);
                final g _existingUserEntitlements = g.a(_db, "user_entitlements");
                if (!_infoUserEntitlements.equals(_existingUserEntitlements)) {
                    return new z0.b(false, "user_entitlements(com.veltavo.plus.user.entitlements.data.persistence.enitites.UserEntitlementsSummaryEntity).\n"
                            + " Expected:\n" + _infoUserEntitlements + "\n" + " Found:\n" + _existingUserEntitlements);
                }
                final HashMap<String, g.a> _columnsUserMe = new HashMap<String, g.a>(13);
                _columnsUserMe.put("id", new g.a("id", "TEXT", true, 1, null, 1));
                _columnsUserMe.put("selectedProfileId", new g.a("selectedProfileId", "TEXT", true, 0, null, 1));
                _columnsUserMe.put("realm", new g.a("realm", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("anonymous", new g.a("anonymous", "INTEGER", true, 0, null, 1));
                _columnsUserMe.put("username", new g.a("username", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("languages", new g.a("languages", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("clientTranslationLanguageTags", new g.a("clientTranslationLanguageTags", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("currentlyLocatedInEU", new g.a("currentlyLocatedInEU", "INTEGER", true, 0, null, 1));
                _columnsUserMe.put("verifiedHomeTerritory", new g.a("verifiedHomeTerritory", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("currentLocationTerritory", new g.a("currentLocationTerritory", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("currentLocationSovereignTerritory", new g.a("currentLocationSovereignTerritory", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("firstName", new g.a("firstName", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("lastName", new g.a("lastName", "TEXT", false, 0, null, 1));
                final HashSet<g.b> _foreignKeysUserMe = new HashSet<g.b>(0);
                final HashSet<g.d> _indicesUserMe = new HashSet<g.d>(0);
                final g _infoUserMe = new g("user_me", _columnsUserMe, _foreignKeysUserMe, _indicesUserMe);
                final g _existingUserMe = g.a(_db, "user_me");
                if (!_infoUserMe.equals(_existingUserMe)) {
                    return new z0.b(false, "user_me(com.veltavo.plus.user.me.data.models.UserEntity).\n"
                            + " Expected:\n" + _infoUserMe + "\n" + " Found:\n" + _existingUserMe);
                }
                // The map holds all 169 config_table_name columns. Everything except primaryKey is
                // nullable, so older rows with missing fields still pass the check.
                final HashMap<String, g.a> _columnsConfigTableName = new HashMap<String, g.a>(169);
                _columnsConfigTableName.put("primaryKey", new g.a("primaryKey", "INTEGER", true, 1, null, 1));
                _columnsConfigTableName.put("aliasList_homePageAlias", new g.a("aliasList_homePageAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_myListPageAlias", new g.a("aliasList_myListPageAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_browsePageAlias", new g.a("aliasList_browsePageAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_myListRailAlias", new g.a("aliasList_myListRailAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_myListMenuAlias", new g.a("aliasList_myListMenuAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_continueWatchingRailAlias", new g.a("aliasList_continueWatchingRailAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_browseMenuAlias", new g.a("aliasList_browseMenuAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_homeMenuAlias", new g.a("aliasList_homeMenuAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_homeMenuAliases", new g.a("aliasList_homeMenuAliases", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_browseMenuAliases", new g.a("aliasList_browseMenuAliases", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_homePageAliases", new g.a("aliasList_homePageAliases", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_browsePageAliases", new g.a("aliasList_browsePageAliases", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_myListMenuAliases", new g.a("aliasList_myListMenuAliases", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_myListPageAliases", new g.a("aliasList_myListPageAliases", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_myListRailAliases", new g.a("aliasList_myListRailAliases", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_homeChannelAliasList_defaultChannelRailAlias", new g.a("aliasList_homeChannelAliasList_defaultChannelRailAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_homeChannelAliasList_fallbackChannelRailAlias", new g.a("aliasList_homeChannelAliasList_fallbackChannelRailAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_homeChannelAliasList_defaultEpisodeRailAlias", new g.a("aliasList_homeChannelAliasList_defaultEpisodeRailAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_homeChannelAliasList_jipLiveChannelRailAlias", new g.a("aliasList_homeChannelAliasList_jipLiveChannelRailAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_accountMarketingConsent_enabled", new g.a("customConfig_features_accountMarketingConsent_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_accountMarketingConsent_minVersion", new g.a("customConfig_features_accountMarketingConsent_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_asyncCollections_enabled", new g.a("customConfig_features_asyncCollections_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_changeLanguage_enabled", new g.a("customConfig_features_changeLanguage_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_changeLanguage_minVersion", new g.a("customConfig_features_changeLanguage_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_muxAnalytics_environmentKey", new g.a("customConfig_features_muxAnalytics_environmentKey", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_freewheel_nielsenDarId", new g.a("customConfig_features_freewheel_nielsenDarId", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_freewheel_gdpr", new g.a("customConfig_features_freewheel_gdpr", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_search_landing", new g.a("customConfig_features_search_landing", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_search_results", new g.a("customConfig_features_search_results", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_quality_uhdNodeIdentifier", new g.a("customConfig_features_quality_uhdNodeIdentifier", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_suspendServerBeaconing_live", new g.a("customConfig_features_suspendServerBeaconing_live", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_suspendServerBeaconing_vod", new g.a("customConfig_features_suspendServerBeaconing_vod", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_termsOfUse_headerLine", new g.a("customConfig_features_termsOfUse_headerLine", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_termsOfUse_subHeaderLine", new g.a("customConfig_features_termsOfUse_subHeaderLine", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_termsOfUse_visitorText", new g.a("customConfig_features_termsOfUse_visitorText", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_termsOfUse_visitorUrl", new g.a("customConfig_features_termsOfUse_visitorUrl", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_termsOfUse_privacyText", new g.a("customConfig_features_termsOfUse_privacyText", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_termsOfUse_privacyUrl", new g.a("customConfig_features_termsOfUse_privacyUrl", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features__nielsendcr", new g.a("customConfig_features__nielsendcr", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features__nielsensandboxEndpoint", new g.a("customConfig_features__nielsensandboxEndpoint", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features__nielsenproductionEndpoint", new g.a("customConfig_features__nielsenproductionEndpoint", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features__nielsenemmPingEndpoint", new g.a("customConfig_features__nielsenemmPingEndpoint", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_olof_endpoint", new g.a("customConfig_features_olof_endpoint", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_olof_username", new g.a("customConfig_features_olof_username", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_olof_password", new g.a("customConfig_features_olof_password", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_openMeasurement_enabled", new g.a("customConfig_features_openMeasurement_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_errorReporting_minimumLogLevel", new g.a("customConfig_features_errorReporting_minimumLogLevel", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pageItemsPagination_enabled", new g.a("customConfig_features_pageItemsPagination_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pageItemsPagination_minVersion", new g.a("customConfig_features_pageItemsPagination_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pageItemsPagination_itemsSize", new g.a("customConfig_features_pageItemsPagination_itemsSize", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pageItemsPagination_paginationOffsetFromBottom", new g.a("customConfig_features_pageItemsPagination_paginationOffsetFromBottom", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_welcomePageAssets_background", new g.a("customConfig_features_welcomePageAssets_background", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_welcomePageAssets_backgroundTablet", new g.a("customConfig_features_welcomePageAssets_backgroundTablet", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_welcomePageAssets_backgroundTabletLandscape", new g.a("customConfig_features_welcomePageAssets_backgroundTabletLandscape", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_welcomePageAssets_backgroundTV", new g.a("customConfig_features_welcomePageAssets_backgroundTV", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_welcomePageAssets_logoTrainPhone", new g.a("customConfig_features_welcomePageAssets_logoTrainPhone", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_welcomePageAssets_logoTrainTablet", new g.a("customConfig_features_welcomePageAssets_logoTrainTablet", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_welcomePageAssets_logoTrainTV", new g.a("customConfig_features_welcomePageAssets_logoTrainTV", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_paywallPageAssets_background", new g.a("customConfig_features_paywallPageAssets_background", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_paywallPageAssets_backgroundTablet", new g.a("customConfig_features_paywallPageAssets_backgroundTablet", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_disablePaywall_enabled", new g.a("customConfig_features_disablePaywall_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_disablePaywall_minVersion", new g.a("customConfig_features_disablePaywall_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_skipOnBoarding_enabled", new g.a("customConfig_features_skipOnBoarding_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_oneTrust_enabled", new g.a("customConfig_features_oneTrust_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_oneTrust_minVersion", new g.a("customConfig_features_oneTrust_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_oneTrust_domainId", new g.a("customConfig_features_oneTrust_domainId", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_oneTrust_storageLocation", new g.a("customConfig_features_oneTrust_storageLocation", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_apptentive_enabled", new g.a("customConfig_features_apptentive_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_apptentive_minVersion", new g.a("customConfig_features_apptentive_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_showPrivacyPolicyText_enabled", new g.a("customConfig_features_showPrivacyPolicyText_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_crowdin_enabled", new g.a("customConfig_features_crowdin_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_crowdin_minVersion", new g.a("customConfig_features_crowdin_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_crowdin_distributionId", new g.a("customConfig_features_crowdin_distributionId", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_ageRestriction_enabled", new g.a("customConfig_features_ageRestriction_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pinRestriction_enabled", new g.a("customConfig_features_pinRestriction_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pinRestriction_forgotPinUrlStatic", new g.a("customConfig_features_pinRestriction_forgotPinUrlStatic", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_taxonomyIdentifiers_jipChannelIdentifier", new g.a("customConfig_features_taxonomyIdentifiers_jipChannelIdentifier", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_liveChannel_enabled", new g.a("customConfig_features_liveChannel_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_liveChannel_minVersion", new g.a("customConfig_features_liveChannel_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_blueShiftFeature_enabled", new g.a("customConfig_features_blueShiftFeature_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_blueShiftFeature_minVersion", new g.a("customConfig_features_blueShiftFeature_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_blueShiftFeature_key", new g.a("customConfig_features_blueShiftFeature_key", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_extendedMissingEntitlementDialog_enabled", new g.a("customConfig_features_extendedMissingEntitlementDialog_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_extendedMissingEntitlementDialog_minVersion", new g.a("customConfig_features_extendedMissingEntitlementDialog_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pictorialRatingsEnabledForVideos_enabled", new g.a("customConfig_features_pictorialRatingsEnabledForVideos_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pictorialRatingsEnabledForVideos_minVersion", new g.a("customConfig_features_pictorialRatingsEnabledForVideos_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pictorialRatingsEnabledForChannels_enabled", new g.a("customConfig_features_pictorialRatingsEnabledForChannels_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pictorialRatingsEnabledForChannels_minVersion", new g.a("customConfig_features_pictorialRatingsEnabledForChannels_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pictorialRatingsEnabledForShows_enabled", new g.a("customConfig_features_pictorialRatingsEnabledForShows_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pictorialRatingsEnabledForShows_minVersion", new g.a("customConfig_features_pictorialRatingsEnabledForShows_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_frictionlessSubscription_enabled", new g.a("customConfig_features_frictionlessSubscription_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_frictionlessSubscription_minVersion", new g.a("customConfig_features_frictionlessSubscription_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_promotionCopy_enabled", new g.a("customConfig_features_promotionCopy_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_promotionCopy_minVersion", new g.a("customConfig_features_promotionCopy_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_amazonDigitalPhysicalBundleOffer_enabled", new g.a("customConfig_features_amazonDigitalPhysicalBundleOffer_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_amazonDigitalPhysicalBundleOffer_minVersion", new g.a("customConfig_features_amazonDigitalPhysicalBundleOffer_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_amazonDigitalPhysicalBundleOffer_sku", new g.a("customConfig_features_amazonDigitalPhysicalBundleOffer_sku", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_subscriptionJourney_enabled", new g.a("customConfig_features_subscriptionJourney_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_subscriptionJourney_minVersion", new g.a("customConfig_features_subscriptionJourney_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_appVersion", new g.a("customConfig_features_comScore_appVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_clientNumber", new g.a("customConfig_features_comScore_clientNumber", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_enableValidationMode", new g.a("customConfig_features_comScore_enableValidationMode", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_projectId", new g.a("customConfig_features_comScore_projectId", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_publisherId", new g.a("customConfig_features_comScore_publisherId", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_publisherName", new g.a("customConfig_features_comScore_publisherName", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_site", new g.a("customConfig_features_comScore_site", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_subSite", new g.a("customConfig_features_comScore_subSite", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_vSite", new g.a("customConfig_features_comScore_vSite", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_stationCodeMap", new g.a("customConfig_features_comScore_stationCodeMap", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_kantar_site_siteName", new g.a("customConfig_features_kantar_site_siteName", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_kantar_site_siteNameTest", new g.a("customConfig_features_kantar_site_siteNameTest", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_kantar_site_streamTypeVod", new g.a("customConfig_features_kantar_site_streamTypeVod", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_kantar_site_streamTypeLive", new g.a("customConfig_features_kantar_site_streamTypeLive", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_kantar_site_countryCode", new g.a("customConfig_features_kantar_site_countryCode", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_kantar_site_market", new g.a("customConfig_features_kantar_site_market", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_consumptionOnlyAmazonExperience_enabled", new g.a("customConfig_features_consumptionOnlyAmazonExperience_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_consumptionOnlyAmazonExperience_minVersion", new g.a("customConfig_features_consumptionOnlyAmazonExperience_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_consumptionOnlyGoogleExperience_enabled", new g.a("customConfig_features_consumptionOnlyGoogleExperience_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_consumptionOnlyGoogleExperience_minVersion", new g.a("customConfig_features_consumptionOnlyGoogleExperience_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_legacyUserOnboarding_enabled", new g.a("customConfig_features_legacyUserOnboarding_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_legacyUserOnboarding_minVersion", new g.a("customConfig_features_legacyUserOnboarding_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_legacyUserOnboarding_headingText", new g.a("customConfig_features_legacyUserOnboarding_headingText", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_legacyUserOnboarding_bodyText", new g.a("customConfig_features_legacyUserOnboarding_bodyText", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_legacyUserOnboarding_dismissButtonText", new g.a("customConfig_features_legacyUserOnboarding_dismissButtonText", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_legacyUserOnboarding_moreInfoButtonLink", new g.a("customConfig_features_legacyUserOnboarding_moreInfoButtonLink", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_legacyUserOnboarding_moreInfoButtonText", new g.a("customConfig_features_legacyUserOnboarding_moreInfoButtonText", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_linkAmazonProfile_enabled", new g.a("customConfig_features_linkAmazonProfile_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_linkAmazonProfile_minVersion", new g.a("customConfig_features_linkAmazonProfile_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_alexaBrandIdentifier_brandIdentifier", new g.a("customConfig_features_alexaBrandIdentifier_brandIdentifier", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_areDownloadsEnabled_enabled", new g.a("customConfig_features_areDownloadsEnabled_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_areDownloadsEnabled_minVersion", new g.a("customConfig_features_areDownloadsEnabled_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_showNotificationIcon_enabled", new g.a("customConfig_features_showNotificationIcon_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_showNotificationIcon_minVersion", new g.a("customConfig_features_showNotificationIcon_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_failedPayment_enabled", new g.a("customConfig_features_failedPayment_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_failedPayment_minVersion", new g.a("customConfig_features_failedPayment_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pip_enabled", new g.a("customConfig_features_pip_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pip_minVersion", new g.a("customConfig_features_pip_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_offlineModeEnabled_enabled", new g.a("customConfig_features_offlineModeEnabled_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_offlineModeEnabled_minVersion", new g.a("customConfig_features_offlineModeEnabled_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_removeFromContinueWatching_enabled", new g.a("customConfig_features_removeFromContinueWatching_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_removeFromContinueWatching_minVersion", new g.a("customConfig_features_removeFromContinueWatching_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_dboard_enabled", new g.a("customConfig_features_dboard_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_dboard_minVersion", new g.a("customConfig_features_dboard_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_toolbarProfileIconEnabled_enabled", new g.a("customConfig_features_toolbarProfileIconEnabled_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_toolbarProfileIconEnabled_minVersion", new g.a("customConfig_features_toolbarProfileIconEnabled_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_events_enabled", new g.a("customConfig_events_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_events_endpoint", new g.a("customConfig_events_endpoint", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_events_playbackProgressFrequencyInMs", new g.a("customConfig_events_playbackProgressFrequencyInMs", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_events_batchFrequencyInSeconds", new g.a("customConfig_events_batchFrequencyInSeconds", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_events_eventsLimit", new g.a("customConfig_events_eventsLimit", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_events_sessionTTLInSeconds", new g.a("customConfig_events_sessionTTLInSeconds", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_events_enableOfflineEvents", new g.a("customConfig_events_enableOfflineEvents", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_authentication_redirects_privacyPolicy", new g.a("customConfig_authentication_redirects_privacyPolicy", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_authentication_redirects_termsOfUse", new g.a("customConfig_authentication_redirects_termsOfUse", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_navigation_home", new g.a("customConfig_navigation_home", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_navigation_menu", new g.a("customConfig_navigation_menu", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_navigation_about", new g.a("customConfig_navigation_about", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_navigation_settings", new g.a("customConfig_navigation_settings", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_navigation_dynamicMenu", new g.a("customConfig_navigation_dynamicMenu", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_account_url", new g.a("customConfig_account_url", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_account_manageProfilesUrl", new g.a("customConfig_account_manageProfilesUrl", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_account_helpArticleAlias", new g.a("customConfig_account_helpArticleAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_account_aboutArticleAlias", new g.a("customConfig_account_aboutArticleAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_versions_minimumVersion", new g.a("customConfig_versions_minimumVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_versions_recommendedVersion", new g.a("customConfig_versions_recommendedVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_iap_homePageUrl", new g.a("customConfig_iap_homePageUrl", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_userTermsConfig_userTermsMeta", new g.a("customConfig_userTermsConfig_userTermsMeta", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_userTermsConfig_userTermIds_communicationSettingsTermId", new g.a("customConfig_userTermsConfig_userTermIds_communicationSettingsTermId", "TEXT", false, 0, null, 1));
                final HashSet<g.b> _foreignKeysConfigTableName = new HashSet<g.b>(0);
                final HashSet<g.d> _indicesConfigTableName = new HashSet<g.d>(0);
                final g _infoConfigTableName = new g("config_table_name", _columnsConfigTableName, _foreignKeysConfigTableName, _indicesConfigTableName);
                final g _existingConfigTableName = g.a(_db, "config_table_name");
                if (!_infoConfigTableName.equals(_existingConfigTableName)) {
                    return new z0.b(false, "config_table_name(com.veltavo.plus.config.data.persistence.entities.ConfigEntity).\n"
                            + " Expected:\n" + _infoConfigTableName + "\n" + " Found:\n" + _existingConfigTableName);
                }
                final HashMap<String, g.a> _columnsUserPlayerAttributes = new HashMap<String, g.a>(5);
                _columnsUserPlayerAttributes.put("id", new g.a("id", "INTEGER", true, 1, null, 1));
                _columnsUserPlayerAttributes.put("audioLanguage", new g.a("audioLanguage", "TEXT", false, 0, null, 1));
                _columnsUserPlayerAttributes.put("textLanguage", new g.a("textLanguage", "TEXT", false, 0, null, 1));
                _columnsUserPlayerAttributes.put("textKind", new g.a("textKind", "TEXT", false, 0, null, 1));
                _columnsUserPlayerAttributes.put("textVisible", new g.a("textVisible", "INTEGER", false, 0, null, 1));
                final HashSet<g.b> _foreignKeysUserPlayerAttributes = new HashSet<g.b>(0);
                final HashSet<g.d> _indicesUserPlayerAttributes = new HashSet<g.d>(0);
                final g _infoUserPlayerAttributes = new g("user_player_attributes", _columnsUserPlayerAttributes, _foreignKeysUserPlayerAttributes, _indicesUserPlayerAttributes);
                final g _existingUserPlayerAttributes = g.a(_db, "user_player_attributes");
                if (!_infoUserPlayerAttributes.equals(_existingUserPlayerAttributes)) {
                    return new z0.b(false, "user_player_attributes(com.veltavo.plus.user.playerattributes.data.models.UserPlayerAttributesEntity).\n"
                            + " Expected:\n" + _infoUserPlayerAttributes + "\n" + " Found:\n" + _existingUserPlayerAttributes);
                }
                final HashMap<String, g.a> _columnsNavigationItems = new HashMap<String, g.a>(11);
                _columnsNavigationItems.put("id", new g.a("id", "TEXT", true, 1, null, 1));
                _columnsNavigationItems.put("name", new g.a("name", "TEXT", true, 0, null, 1));
                _columnsNavigationItems.put("image", new g.a("image", "TEXT", true, 0, null, 1));
                _columnsNavigationItems.put("alias", new g.a("alias", "TEXT", true, 0, null, 1));
                _columnsNavigationItems.put("title", new g.a("title", "TEXT", true, 0, null, 1));
                // accessibilityTitle is the only navigation column with a default, so rows added
                // before this column existed get '' rather than failing NOT NULL.
                _columnsNavigationItems.put("accessibilityTitle", new g.a("accessibilityTitle", "TEXT", true, 0, "''", 1));
                _columnsNavigationItems.put("isLink", new g.a("isLink", "INTEGER", true, 0, null, 1));
                _columnsNavigationItems.put("template", new g.a("template", "TEXT", true, 0, null, 1));
                _columnsNavigationItems.put("featureEnabled", new g.a("featureEnabled", "INTEGER", true, 0, null, 1));
                _columnsNavigationItems.put("destinationPageUrl", new g.a("destinationPageUrl", "TEXT", true, 0, null, 1));
                _columnsNavigationItems.put("imageBlob", new g.a("imageBlob", "BLOB", false, 0, null, 1));
                final HashSet<g.b> _foreignKeysNavigationItems = new HashSet<g.b>(0);
                final HashSet<g.d> _indicesNavigationItems = new HashSet<g.d>(0);
                final g _infoNavigationItems = new g("navigation_items", _columnsNavigationItems, _foreignKeysNavigationItems, _indicesNavigationItems);
                final g _existingNavigationItems = g.a(_db, "navigation_items");
                if (!_infoNavigationItems.equals(_existingNavigationItems)) {
                    return new z0.b(false, "navigation_items(com.veltavo.plus.navigation.data.persistence.models.NavigationEntity).\n"
                            + " Expected:\n" + _infoNavigationItems + "\n" + " Found:\n" + _existingNavigationItems);
                }
                final HashMap<String, g.a> _columnsNavigationFallbackItems = new HashMap<String, g.a>(12);
                _columnsNavigationFallbackItems.put("id", new g.a("id", "TEXT", true, 1, null, 1));
                _columnsNavigationFallbackItems.put("name", new g.a("name", "TEXT", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("image", new g.a("image", "TEXT", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("alias", new g.a("alias", "TEXT", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("title", new g.a("title", "TEXT", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("accessibilityTitle", new g.a("accessibilityTitle", "TEXT", true, 0, "''", 1));
                _columnsNavigationFallbackItems.put("isLink", new g.a("isLink", "INTEGER", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("template", new g.a("template", "TEXT", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("featureEnabled", new g.a("featureEnabled", "INTEGER", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("destinationPageUrl", new g.a("destinationPageUrl", "TEXT", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("imageBlob", new g.a("imageBlob", "BLOB", false, 0, null, 1));
                _columnsNavigationFallbackItems.put("navigationItemId", new g.a("navigationItemId", "TEXT", true, 0, null, 1));
                final HashSet<g.b> _foreignKeysNavigationFallbackItems = new HashSet<g.b>(1);
                // Both actions must read "CASCADE" to match ON UPDATE CASCADE ON DELETE CASCADE in
                // the CREATE statement; the column lists pair navigationItemId with
                // navigation_items.id.
                _foreignKeysNavigationFallbackItems.add(new g.b("navigation_items", "CASCADE", "CASCADE", Arrays.asList("navigationItemId"), Arrays.asList("id")));
                final HashSet<g.d> _indicesNavigationFallbackItems = new HashSet<g.d>(0);
                final g _infoNavigationFallbackItems = new g("navigation_fallback_items", _columnsNavigationFallbackItems, _foreignKeysNavigationFallbackItems, _indicesNavigationFallbackItems);
                final g _existingNavigationFallbackItems = g.a(_db, "navigation_fallback_items");
                if (!_infoNavigationFallbackItems.equals(_existingNavigationFallbackItems)) {
                    return new z0.b(false, "navigation_fallback_items(com.veltavo.plus.navigation.data.persistence.models.NavigationFallbackEntity).\n"
                            + " Expected:\n" + _infoNavigationFallbackItems + "\n" + " Found:\n" + _existingNavigationFallbackItems);
                }
                final HashMap<String, g.a> _columnsOfflinePlaybackProgress = new HashMap<String, g.a>(5);
                // Positions 1, 2 and 3 follow the order in PRIMARY KEY(userId, profileId,
                // assetId). Reordering the key in the CREATE statement without changing these
                // positions would fail validation.
                _columnsOfflinePlaybackProgress.put("userId", new g.a("userId", "TEXT", true, 1, null, 1));
                _columnsOfflinePlaybackProgress.put("profileId", new g.a("profileId", "TEXT", true, 2, null, 1));
                _columnsOfflinePlaybackProgress.put("assetId", new g.a("assetId", "TEXT", true, 3, null, 1));
                _columnsOfflinePlaybackProgress.put("progress", new g.a("progress", "INTEGER", true, 0, null, 1));
                _columnsOfflinePlaybackProgress.put("timestamp", new g.a("timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<g.b> _foreignKeysOfflinePlaybackProgress = new HashSet<g.b>(0);
                final HashSet<g.d> _indicesOfflinePlaybackProgress = new HashSet<g.d>(0);
                final g _infoOfflinePlaybackProgress = new g("offline_playback_progress", _columnsOfflinePlaybackProgress, _foreignKeysOfflinePlaybackProgress, _indicesOfflinePlaybackProgress);
                final g _existingOfflinePlaybackProgress = g.a(_db, "offline_playback_progress");
                if (!_infoOfflinePlaybackProgress.equals(_existingOfflinePlaybackProgress)) {
                    return new z0.b(false, "offline_playback_progress(com.veltavo.plus.downloads.downloader.data.persistence.entities.ProgressEntity).\n"
                            + " Expected:\n" + _infoOfflinePlaybackProgress + "\n" + " Found:\n" + _existingOfflinePlaybackProgress);
                }
                return new z0.b(true, null);
            }

            // Left empty on purpose; there is no step of its own here.
            @Override
            public void e(final androidx.sqlite.db.g _db) {}
        }, "fee8fbc7da9e97a35965d2645c62fffd", "fa6939c060b1ec52c018087e60ea1b04");
        // Builds the helper configuration from config.b and config.c plus the open callback above;
        // config.a then creates the helper.
        final androidx.sqlite.db.h.b _sqliteConfig = androidx.sqlite.db.h.b.a(config.b).c(config.c).b(_openCallback).a();
        final androidx.sqlite.db.h _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    /**
     * The autoMigrationSpecs argument is not used: every step is a hand-written migration.
     */
    @Override
    public List<androidx.room.migration.c> k(
            final Map<Class<? extends androidx.room.migration.b>, androidx.room.migration.b> autoMigrationSpecs) {
        // Migrations form a chain from version 5 to 21, each step moving one version forward.
        // Files older than version 5 have no path in this list.
        return Arrays.asList(new Migration5To6(), new Migration6To7(), new Migration7To8(), new Migration8To9(), new Migration9To10(), new Migration10To11(), new Migration11To12(), new Migration12To13(), new Migration13To14(), new Migration14To15(), new Migration15To16(), new Migration16To17(), new ConfigTableMigration17To18(), new Migration18To19(), new Migration19To20(), new Migration20To21());
    }

    /**
     * Returns an empty set because there are no auto-migration specs.
     */
    @Override
    public Set<Class<? extends androidx.room.migration.b>> q() {
        return new HashSet<Class<? extends androidx.room.migration.b>>();
    }

    /**
     * Maps each DAO interface to the converters its implementation declares, so converters can be
     * checked against the DAOs when the database is built.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> r() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ProfileDao.class, ProfileDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(EntitlementsDao.class, EntitlementsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserMeDao.class, UserMeDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserPlayerAttributesDao.class, UserPlayerAttributesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ConfigDao.class, ConfigDaoImpl.getRequiredConverters());
        // The interface is NavigationDataDao, but its implementation class is NavigationDao_Impl;
        // the other DAOs use the DaoImpl suffix.
        _typeConvertersMap.put(NavigationDataDao.class, NavigationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(OfflinePlaybackProgressDao.class, OfflinePlaybackProgressDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Lazy, double-checked creation. The field is volatile, so a thread that sees it non-null
     * without taking the lock also sees a fully built DAO. At most one instance is ever created
     * for each database object.
     */
    @Override
    public ProfileDao getProfileDao() {
        if (profileDao != null) {
            return profileDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because another thread may have built the DAO
                // between the first check and acquiring the lock.
                if(profileDao == null) {
                    profileDao = new ProfileDaoImpl(this);
                }
                return profileDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getProfileDao.
     */
    @Override
    public EntitlementsDao getEntitlementsDao() {
        if (userEntitlementsDao != null) {
            return userEntitlementsDao;
        } else {
            synchronized(this) {
                if(userEntitlementsDao == null) {
                    userEntitlementsDao = new EntitlementsDaoImpl(this);
                }
                return userEntitlementsDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getProfileDao.
     */
    @Override
    public UserMeDao getMeDao() {
        if (userMeDao != null) {
            return userMeDao;
        } else {
            synchronized(this) {
                if(userMeDao == null) {
                    userMeDao = new UserMeDaoImpl(this);
                }
                return userMeDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getProfileDao.
     */
    @Override
    public UserPlayerAttributesDao getPlayerAttributesDao() {
        if (playerAttributesDao != null) {
            return playerAttributesDao;
        } else {
            synchronized(this) {
                if(playerAttributesDao == null) {
                    playerAttributesDao = new UserPlayerAttributesDaoImpl(this);
                }
                return playerAttributesDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getProfileDao.
     */
    @Override
    public ConfigDao getConfigDao() {
        if (configDao != null) {
            return configDao;
        } else {
            synchronized(this) {
                if(configDao == null) {
                    configDao = new ConfigDaoImpl(this);
                }
                return configDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getProfileDao.
     */
    @Override
    public NavigationDataDao getNavigationDao() {
        if (navigationDao != null) {
            return navigationDao;
        } else {
            synchronized(this) {
                if(navigationDao == null) {
                    navigationDao = new NavigationDao_Impl(this);
                }
                return navigationDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getProfileDao; this getter backs the
     * offline_playback_progress table.
     */
    @Override
    public OfflinePlaybackProgressDao getDownloadDao() {
        if (downloadDao != null) {
            return downloadDao;
        } else {
            synchronized(this) {
                if(downloadDao == null) {
                    downloadDao = new OfflinePlaybackProgressDaoImpl(this);
                }
                return downloadDao;
            }
        }
    }

    /**
     * Empties every entity table in one transaction while keeping the schema and
     * room_master_table. Foreign-key handling is relaxed so the tables can be cleared in any order
     * without a constraint failure partway through.
     */
    @Override
    public void f() {
        super.c();
        final androidx.sqlite.db.g _db = super.o().getWritableDatabase();
        // Deferring foreign-key checks needs SDK 21 or later; on older levels the checks are
        // switched off for the whole clear instead, and switched back on in the finally block.
        final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= 21;
        try {
            if (!_supportsDeferForeignKeys) {
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = FALSE");
                } else {
                    _db.A("PRAGMA foreign_keys = FALSE");
                }
            }
            super.e();
            // Deferral is set after the transaction has started because SQLite resets
            // defer_foreign_keys when each transaction ends; set earlier, it would have no effect
            // on these deletes.
            if (_supportsDeferForeignKeys) {
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA defer_foreign_keys = TRUE");
                } else {
                    _db.A("PRAGMA defer_foreign_keys = TRUE");
                }
            }
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `profile`");
            } else {
                _db.A("DELETE FROM `profile`");
            }
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `user_entitlements`");
            } else {
                _db.A("DELETE FROM `user_entitlements`");
            }
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `user_me`");
            } else {
                _db.A("DELETE FROM `user_me`");
            }
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `config_table_name`");
            } else {
                _db.A("DELETE FROM `config_table_name`");
            }
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `user_player_attributes`");
            } else {
                _db.A("DELETE FROM `user_player_attributes`");
            }
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `navigation_items`");
            } else {
                _db.A("DELETE FROM `navigation_items`");
            }
            if ((Object) _db instanceof SQLiteDatabase) {
                // navigation_fallback_items references navigation_items with ON DELETE CASCADE, so
                // its rows may already be gone here; the delete still runs so the table is empty
                // even when foreign keys were switched off.
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `navigation_fallback_items`");
            } else {
                _db.A("DELETE FROM `navigation_fallback_items`");
            }
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `offline_playback_progress`");
            } else {
                _db.A("DELETE FROM `offline_playback_progress`");
            }
            // Reached only if every delete succeeded; an exception thrown earlier skips this call
            // and goes straight to the finally block.
            super.F();
        } finally {
            super.j();
            // Re-enables foreign keys only on the path that turned them off above; if this were
            // dropped, later writes on old SDK levels would skip cascade and reference checks.
            if (!_supportsDeferForeignKeys) {
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = TRUE");
                } else {
                    _db.A("PRAGMA foreign_keys = TRUE");
                }
            }
            // The checkpoint runs whether or not the deletes succeeded, so pages from the cleared
            // tables are written into the main database file before the optional VACUUM below.
            _db.S0("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped when this condition is false; it cannot run inside a transaction,
            // so it must stay after the transaction has been ended above.
            if (!_db.c1()) {
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
                } else {
                    _db.A("VACUUM");
                }
            }
        }
    }

    /**
     * Lists all eight tables to watch for changes. There are no shadow tables and no views, so
     * both maps are empty. The list must stay in step with the CREATE statements when a table is
     * added or removed.
     */
    @Override
    public a0 h() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new a0(this, _shadowTablesMap, _viewTables, "profile", "user_entitlements", "user_me", "config_table_name", "user_player_attributes", "navigation_items", "navigation_fallback_items", "offline_playback_progress");
    }
}

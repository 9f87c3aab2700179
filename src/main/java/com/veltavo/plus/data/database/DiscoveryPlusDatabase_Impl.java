/*
 * Builds the Room database for eight data tables: it opens the SQLite file, creates, drops, checks
 * and clears the schema, and hands out one lazily built DAO for each feature area. Room drives the
 * flow through the RoomOpenHelper built in createOpenHelper. A new file gets createAllTables and
 * then onCreate. An older file gets onPreMigrate, the migrations from getAutoMigrations,
 * onValidateSchema and onPostMigrate, and every open ends in onOpen. Each table name appears in
 * the CREATE statements, dropAllTables, the TableInfo checks, clearAllTables and the invalidation
 * tracker, and all five lists must stay in step. The DAO fields are shared state whose first build
 * is guarded by the database object's own lock.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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

@Instrumented
public final class DiscoveryPlusDatabase_Impl extends DiscoveryPlusDatabase {

    /**
     * Each DAO field starts null and is filled at most once by its getter below. volatile makes
     * sure that a thread taking the getter's unlocked first read sees a fully built object written
     * by another thread, which double-checked locking needs in order to be correct.
     */
    public volatile ProfileDao profileDao;
    public volatile EntitlementsDao userEntitlementsDao;
    public volatile UserMeDao userMeDao;
    public volatile UserPlayerAttributesDao playerAttributesDao;
    public volatile ConfigDao configDao;
    public volatile NavigationDataDao navigationDao;
    public volatile OfflinePlaybackProgressDao downloadDao;

    /**
     * Room calls this while it builds the database and uses the returned helper for every later
     * connection. All schema decisions are delegated to the RoomOpenHelper made here. With the
     * platform helper nothing touches disk yet: the file is opened on the first readable or
     * writable request, and only then do the delegate callbacks below run.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The 21 given to the Delegate is the schema version this code expects. For a new file,
        // RoomOpenHelper runs createAllTables and then onCreate. For a file at a lower version, it
        // looks for migrations that lead to 21. On open it compares the hash stored in
        // room_master_table with the two strings passed after the delegate: the first is the
        // current identity hash and the second is also accepted as a legacy hash. A stored hash
        // matching neither stops the open with an error.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(21) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Platform databases are routed through the New Relic instrumentation.
                if ((Object) _db instanceof SQLiteDatabase) {
                    // The profile key is the text column profileId, so a second insert with the
                    // same id conflicts with the first. userId and avatarImageUrl are NOT NULL
                    // with an empty-string default, so an insert that leaves them out stores an
                    // empty string instead of failing. avatarImage, pinRestricted and isCurrent
                    // have no default and must always be given. Any edit to this text must be
                    // mirrored in the _columnsProfile entries of onValidateSchema, or the next
                    // check of an existing file fails.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `profile` (`profileId` TEXT NOT NULL, `profileName` TEXT, `avatarName` TEXT, `avatarImage` BLOB NOT NULL, `isPreview` INTEGER, `age` INTEGER, `ageRestricted` INTEGER, `gender` TEXT, `bandwidthPreference` INTEGER, `birthYear` INTEGER, `birthMonth` INTEGER, `birthDay` INTEGER, `previewInstant` INTEGER, `languages` TEXT, `pinRestricted` INTEGER NOT NULL, `isDeletable` INTEGER, `isCurrent` INTEGER NOT NULL, `userId` TEXT NOT NULL DEFAULT '', `avatarImageUrl` TEXT NOT NULL DEFAULT '', `contentRestrictionLevel_name` TEXT, `contentRestrictionLevel_description` TEXT, PRIMARY KEY(`profileId`))");
                } else {
                    // The same statement goes through the SupportSQLiteDatabase interface. The two
                    // branches of every pair in this class must carry identical SQL, because the
                    // runtime type of the handle alone decides which branch runs; a change made to
                    // one branch only would give different schemas on different handles.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`profileId` TEXT NOT NULL, `profileName` TEXT, `avatarName` TEXT, `avatarImage` BLOB NOT NULL, `isPreview` INTEGER, `age` INTEGER, `ageRestricted` INTEGER, `gender` TEXT, `bandwidthPreference` INTEGER, `birthYear` INTEGER, `birthMonth` INTEGER, `birthDay` INTEGER, `previewInstant` INTEGER, `languages` TEXT, `pinRestricted` INTEGER NOT NULL, `isDeletable` INTEGER, `isCurrent` INTEGER NOT NULL, `userId` TEXT NOT NULL DEFAULT '', `avatarImageUrl` TEXT NOT NULL DEFAULT '', `contentRestrictionLevel_name` TEXT, `contentRestrictionLevel_description` TEXT, PRIMARY KEY(`profileId`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    // All five entitlement columns are NOT NULL and none has a default, so every
                    // insert must supply each of them. SQLite has no boolean storage class, so the
                    // three has-flags live in INTEGER columns and are read back as numbers.
                    // adStrategy is free text, and this statement does not limit its values.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `user_entitlements` (`primaryKey` INTEGER NOT NULL, `hasActiveAcquiredCapabilities` INTEGER NOT NULL, `hasExpiredAcquiredCapabilities` INTEGER NOT NULL, `hasOfflineViewings` INTEGER NOT NULL, `adStrategy` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
                } else {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `user_entitlements` (`primaryKey` INTEGER NOT NULL, `hasActiveAcquiredCapabilities` INTEGER NOT NULL, `hasExpiredAcquiredCapabilities` INTEGER NOT NULL, `hasOfflineViewings` INTEGER NOT NULL, `adStrategy` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    // user_me is keyed by the text column id. selectedProfileId, anonymous and
                    // currentlyLocatedInEU are NOT NULL without defaults, and the other ten
                    // columns may be null. selectedProfileId has no foreign key to profile, so
                    // SQLite never checks that the named profile row exists, and deleting a
                    // profile leaves this value as it was.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `user_me` (`id` TEXT NOT NULL, `selectedProfileId` TEXT NOT NULL, `realm` TEXT, `anonymous` INTEGER NOT NULL, `username` TEXT, `languages` TEXT, `clientTranslationLanguageTags` TEXT, `currentlyLocatedInEU` INTEGER NOT NULL, `verifiedHomeTerritory` TEXT, `currentLocationTerritory` TEXT, `currentLocationSovereignTerritory` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`id`))");
                } else {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `user_me` (`id` TEXT NOT NULL, `selectedProfileId` TEXT NOT NULL, `realm` TEXT, `anonymous` INTEGER NOT NULL, `username` TEXT, `languages` TEXT, `clientTranslationLanguageTags` TEXT, `currentlyLocatedInEU` INTEGER NOT NULL, `verifiedHomeTerritory` TEXT, `currentLocationTerritory` TEXT, `currentLocationSovereignTerritory` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`id`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    // This is the widest table: one primaryKey column plus nested settings
                    // flattened into prefixed columns such as aliasList_ and
                    // customConfig_features_, 169 columns in all. Apart from the key, every column
                    // is nullable with no default, so a setting that was never written reads back
                    // as null. CREATE TABLE IF NOT EXISTS leaves an existing table untouched, so
                    // adding, renaming or retyping a column here changes only new files. Existing
                    // files need a migration, a higher version and the matching entry in
                    // onValidateSchema.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `config_table_name` (`primaryKey` INTEGER NOT NULL, `aliasList_homePageAlias` TEXT, `aliasList_myListPageAlias` TEXT, `aliasList_browsePageAlias` TEXT, `aliasList_myListRailAlias` TEXT, `aliasList_myListMenuAlias` TEXT, `aliasList_continueWatchingRailAlias` TEXT, `aliasList_browseMenuAlias` TEXT, `aliasList_homeMenuAlias` TEXT, `aliasList_homeMenuAliases` TEXT, `aliasList_browseMenuAliases` TEXT, `aliasList_homePageAliases` TEXT, `aliasList_browsePageAliases` TEXT, `aliasList_myListMenuAliases` TEXT, `aliasList_myListPageAliases` TEXT, `aliasList_myListRailAliases` TEXT, `aliasList_homeChannelAliasList_defaultChannelRailAlias` TEXT, `aliasList_homeChannelAliasList_fallbackChannelRailAlias` TEXT, `aliasList_homeChannelAliasList_defaultEpisodeRailAlias` TEXT, `aliasList_homeChannelAliasList_jipLiveChannelRailAlias` TEXT, `customConfig_features_accountMarketingConsent_enabled` INTEGER, `customConfig_features_accountMarketingConsent_minVersion` TEXT, `customConfig_features_asyncCollections_enabled` INTEGER, `customConfig_features_changeLanguage_enabled` INTEGER, `customConfig_features_changeLanguage_minVersion` TEXT, `customConfig_features_muxAnalytics_environmentKey` TEXT, `customConfig_features_freewheel_nielsenDarId` TEXT, `customConfig_features_freewheel_gdpr` INTEGER, `customConfig_features_search_landing` TEXT, `customConfig_features_search_results` TEXT, `customConfig_features_quality_uhdNodeIdentifier` TEXT, `customConfig_features_suspendServerBeaconing_live` INTEGER, `customConfig_features_suspendServerBeaconing_vod` INTEGER, `customConfig_features_termsOfUse_headerLine` TEXT, `customConfig_features_termsOfUse_subHeaderLine` TEXT, `customConfig_features_termsOfUse_visitorText` TEXT, `customConfig_features_termsOfUse_visitorUrl` TEXT, `customConfig_features_termsOfUse_privacyText` TEXT, `customConfig_features_termsOfUse_privacyUrl` TEXT, `customConfig_features__nielsendcr` TEXT, `customConfig_features__nielsensandboxEndpoint` TEXT, `customConfig_features__nielsenproductionEndpoint` TEXT, `customConfig_features__nielsenemmPingEndpoint` TEXT, `customConfig_features_olof_endpoint` TEXT, `customConfig_features_olof_username` TEXT, `customConfig_features_olof_password` TEXT, `customConfig_features_openMeasurement_enabled` INTEGER, `customConfig_features_errorReporting_minimumLogLevel` INTEGER, `customConfig_features_pageItemsPagination_enabled` INTEGER, `customConfig_features_pageItemsPagination_minVersion` TEXT, `customConfig_features_pageItemsPagination_itemsSize` INTEGER, `customConfig_features_pageItemsPagination_paginationOffsetFromBottom` INTEGER, `customConfig_features_welcomePageAssets_background` TEXT, `customConfig_features_welcomePageAssets_backgroundTablet` TEXT, `customConfig_features_welcomePageAssets_backgroundTabletLandscape` TEXT, `customConfig_features_welcomePageAssets_backgroundTV` TEXT, `customConfig_features_welcomePageAssets_logoTrainPhone` TEXT, `customConfig_features_welcomePageAssets_logoTrainTablet` TEXT, `customConfig_features_welcomePageAssets_logoTrainTV` TEXT, `customConfig_features_paywallPageAssets_background` TEXT, `customConfig_features_paywallPageAssets_backgroundTablet` TEXT, `customConfig_features_disablePaywall_enabled` INTEGER, `customConfig_features_disablePaywall_minVersion` TEXT, `customConfig_features_skipOnBoarding_enabled` INTEGER, `customConfig_features_oneTrust_enabled` INTEGER, `customConfig_features_oneTrust_minVersion` TEXT, `customConfig_features_oneTrust_domainId` TEXT, `customConfig_features_oneTrust_storageLocation` TEXT, `customConfig_features_apptentive_enabled` INTEGER, `customConfig_features_apptentive_minVersion` TEXT, `customConfig_features_showPrivacyPolicyText_enabled` INTEGER, `customConfig_features_crowdin_enabled` INTEGER, `customConfig_features_crowdin_minVersion` TEXT, `customConfig_features_crowdin_distributionId` TEXT, `customConfig_features_ageRestriction_enabled` INTEGER, `customConfig_features_pinRestriction_enabled` INTEGER, `customConfig_features_pinRestriction_forgotPinUrlStatic` TEXT, `customConfig_features_taxonomyIdentifiers_jipChannelIdentifier` TEXT, `customConfig_features_liveChannel_enabled` INTEGER, `customConfig_features_liveChannel_minVersion` TEXT, `customConfig_features_blueShiftFeature_enabled` INTEGER, `customConfig_features_blueShiftFeature_minVersion` TEXT, `customConfig_features_blueShiftFeature_key` TEXT, `customConfig_features_extendedMissingEntitlementDialog_enabled` INTEGER, `customConfig_features_extendedMissingEntitlementDialog_minVersion` TEXT, `customConfig_features_pictorialRatingsEnabledForVideos_enabled` INTEGER, `customConfig_features_pictorialRatingsEnabledForVideos_minVersion` TEXT, `customConfig_features_pictorialRatingsEnabledForChannels_enabled` INTEGER, `customConfig_features_pictorialRatingsEnabledForChannels_minVersion` TEXT, `customConfig_features_pictorialRatingsEnabledForShows_enabled` INTEGER, `customConfig_features_pictorialRatingsEnabledForShows_minVersion` TEXT, `customConfig_features_frictionlessSubscription_enabled` INTEGER, `customConfig_features_frictionlessSubscription_minVersion` TEXT, `customConfig_features_promotionCopy_enabled` INTEGER, `customConfig_features_promotionCopy_minVersion` TEXT, `customConfig_features_amazonDigitalPhysicalBundleOffer_enabled` INTEGER, `customConfig_features_amazonDigitalPhysicalBundleOffer_minVersion` TEXT, `customConfig_features_amazonDigitalPhysicalBundleOffer_sku` TEXT, `customConfig_features_subscriptionJourney_enabled` INTEGER, `customConfig_features_subscriptionJourney_minVersion` TEXT, `customConfig_features_comScore_appVersion` TEXT, `customConfig_features_comScore_clientNumber` INTEGER, `customConfig_features_comScore_enableValidationMode` INTEGER, `customConfig_features_comScore_projectId` TEXT, `customConfig_features_comScore_publisherId` TEXT, `customConfig_features_comScore_publisherName` TEXT, `customConfig_features_comScore_site` TEXT, `customConfig_features_comScore_subSite` TEXT, `customConfig_features_comScore_vSite` TEXT, `customConfig_features_comScore_stationCodeMap` TEXT, `customConfig_features_kantar_site_siteName` TEXT, `customConfig_features_kantar_site_siteNameTest` TEXT, `customConfig_features_kantar_site_streamTypeVod` TEXT, `customConfig_features_kantar_site_streamTypeLive` TEXT, `customConfig_features_kantar_site_countryCode` TEXT, `customConfig_features_kantar_site_market` TEXT, `customConfig_features_consumptionOnlyAmazonExperience_enabled` INTEGER, `customConfig_features_consumptionOnlyAmazonExperience_minVersion` TEXT, `customConfig_features_consumptionOnlyGoogleExperience_enabled` INTEGER, `customConfig_features_consumptionOnlyGoogleExperience_minVersion` TEXT, `customConfig_features_legacyUserOnboarding_enabled` INTEGER, `customConfig_features_legacyUserOnboarding_minVersion` TEXT, `customConfig_features_legacyUserOnboarding_headingText` TEXT, `customConfig_features_legacyUserOnboarding_bodyText` TEXT, `customConfig_features_legacyUserOnboarding_dismissButtonText` TEXT, `customConfig_features_legacyUserOnboarding_moreInfoButtonLink` TEXT, `customConfig_features_legacyUserOnboarding_moreInfoButtonText` TEXT, `customConfig_features_linkAmazonProfile_enabled` INTEGER, `customConfig_features_linkAmazonProfile_minVersion` TEXT, `customConfig_features_alexaBrandIdentifier_brandIdentifier` TEXT, `customConfig_features_areDownloadsEnabled_enabled` INTEGER, `customConfig_features_areDownloadsEnabled_minVersion` TEXT, `customConfig_features_showNotificationIcon_enabled` INTEGER, `customConfig_features_showNotificationIcon_minVersion` TEXT, `customConfig_features_failedPayment_enabled` INTEGER, `customConfig_features_failedPayment_minVersion` TEXT, `customConfig_features_pip_enabled` INTEGER, `customConfig_features_pip_minVersion` TEXT, `customConfig_features_offlineModeEnabled_enabled` INTEGER, `customConfig_features_offlineModeEnabled_minVersion` TEXT, `customConfig_features_removeFromContinueWatching_enabled` INTEGER, `customConfig_features_removeFromContinueWatching_minVersion` TEXT, `customConfig_features_dboard_enabled` INTEGER, `customConfig_features_dboard_minVersion` TEXT, `customConfig_features_toolbarProfileIconEnabled_enabled` INTEGER, `customConfig_features_toolbarProfileIconEnabled_minVersion` TEXT, `customConfig_events_enabled` INTEGER, `customConfig_events_endpoint` TEXT, `customConfig_events_playbackProgressFrequencyInMs` INTEGER, `customConfig_events_batchFrequencyInSeconds` INTEGER, `customConfig_events_eventsLimit` INTEGER, `customConfig_events_sessionTTLInSeconds` INTEGER, `customConfig_events_enableOfflineEvents` INTEGER, `customConfig_authentication_redirects_privacyPolicy` TEXT, `customConfig_authentication_redirects_termsOfUse` TEXT, `customConfig_navigation_home` TEXT, `customConfig_navigation_menu` TEXT, `customConfig_navigation_about` TEXT, `customConfig_navigation_settings` TEXT, `customConfig_navigation_dynamicMenu` TEXT, `customConfig_account_url` TEXT, `customConfig_account_manageProfilesUrl` TEXT, `customConfig_account_helpArticleAlias` TEXT, `customConfig_account_aboutArticleAlias` TEXT, `customConfig_versions_minimumVersion` TEXT, `customConfig_versions_recommendedVersion` TEXT, `customConfig_iap_homePageUrl` TEXT, `customConfig_userTermsConfig_userTermsMeta` TEXT, `customConfig_userTermsConfig_userTermIds_communicationSettingsTermId` TEXT, PRIMARY KEY(`primaryKey`))");
                } else {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `config_table_name` (`primaryKey` INTEGER NOT NULL, `aliasList_homePageAlias` TEXT, `aliasList_myListPageAlias` TEXT, `aliasList_browsePageAlias` TEXT, `aliasList_myListRailAlias` TEXT, `aliasList_myListMenuAlias` TEXT, `aliasList_continueWatchingRailAlias` TEXT, `aliasList_browseMenuAlias` TEXT, `aliasList_homeMenuAlias` TEXT, `aliasList_homeMenuAliases` TEXT, `aliasList_browseMenuAliases` TEXT, `aliasList_homePageAliases` TEXT, `aliasList_browsePageAliases` TEXT, `aliasList_myListMenuAliases` TEXT, `aliasList_myListPageAliases` TEXT, `aliasList_myListRailAliases` TEXT, `aliasList_homeChannelAliasList_defaultChannelRailAlias` TEXT, `aliasList_homeChannelAliasList_fallbackChannelRailAlias` TEXT, `aliasList_homeChannelAliasList_defaultEpisodeRailAlias` TEXT, `aliasList_homeChannelAliasList_jipLiveChannelRailAlias` TEXT, `customConfig_features_accountMarketingConsent_enabled` INTEGER, `customConfig_features_accountMarketingConsent_minVersion` TEXT, `customConfig_features_asyncCollections_enabled` INTEGER, `customConfig_features_changeLanguage_enabled` INTEGER, `customConfig_features_changeLanguage_minVersion` TEXT, `customConfig_features_muxAnalytics_environmentKey` TEXT, `customConfig_features_freewheel_nielsenDarId` TEXT, `customConfig_features_freewheel_gdpr` INTEGER, `customConfig_features_search_landing` TEXT, `customConfig_features_search_results` TEXT, `customConfig_features_quality_uhdNodeIdentifier` TEXT, `customConfig_features_suspendServerBeaconing_live` INTEGER, `customConfig_features_suspendServerBeaconing_vod` INTEGER, `customConfig_features_termsOfUse_headerLine` TEXT, `customConfig_features_termsOfUse_subHeaderLine` TEXT, `customConfig_features_termsOfUse_visitorText` TEXT, `customConfig_features_termsOfUse_visitorUrl` TEXT, `customConfig_features_termsOfUse_privacyText` TEXT, `customConfig_features_termsOfUse_privacyUrl` TEXT, `customConfig_features__nielsendcr` TEXT, `customConfig_features__nielsensandboxEndpoint` TEXT, `customConfig_features__nielsenproductionEndpoint` TEXT, `customConfig_features__nielsenemmPingEndpoint` TEXT, `customConfig_features_olof_endpoint` TEXT, `customConfig_features_olof_username` TEXT, `customConfig_features_olof_password` TEXT, `customConfig_features_openMeasurement_enabled` INTEGER, `customConfig_features_errorReporting_minimumLogLevel` INTEGER, `customConfig_features_pageItemsPagination_enabled` INTEGER, `customConfig_features_pageItemsPagination_minVersion` TEXT, `customConfig_features_pageItemsPagination_itemsSize` INTEGER, `customConfig_features_pageItemsPagination_paginationOffsetFromBottom` INTEGER, `customConfig_features_welcomePageAssets_background` TEXT, `customConfig_features_welcomePageAssets_backgroundTablet` TEXT, `customConfig_features_welcomePageAssets_backgroundTabletLandscape` TEXT, `customConfig_features_welcomePageAssets_backgroundTV` TEXT, `customConfig_features_welcomePageAssets_logoTrainPhone` TEXT, `customConfig_features_welcomePageAssets_logoTrainTablet` TEXT, `customConfig_features_welcomePageAssets_logoTrainTV` TEXT, `customConfig_features_paywallPageAssets_background` TEXT, `customConfig_features_paywallPageAssets_backgroundTablet` TEXT, `customConfig_features_disablePaywall_enabled` INTEGER, `customConfig_features_disablePaywall_minVersion` TEXT, `customConfig_features_skipOnBoarding_enabled` INTEGER, `customConfig_features_oneTrust_enabled` INTEGER, `customConfig_features_oneTrust_minVersion` TEXT, `customConfig_features_oneTrust_domainId` TEXT, `customConfig_features_oneTrust_storageLocation` TEXT, `customConfig_features_apptentive_enabled` INTEGER, `customConfig_features_apptentive_minVersion` TEXT, `customConfig_features_showPrivacyPolicyText_enabled` INTEGER, `customConfig_features_crowdin_enabled` INTEGER, `customConfig_features_crowdin_minVersion` TEXT, `customConfig_features_crowdin_distributionId` TEXT, `customConfig_features_ageRestriction_enabled` INTEGER, `customConfig_features_pinRestriction_enabled` INTEGER, `customConfig_features_pinRestriction_forgotPinUrlStatic` TEXT, `customConfig_features_taxonomyIdentifiers_jipChannelIdentifier` TEXT, `customConfig_features_liveChannel_enabled` INTEGER, `customConfig_features_liveChannel_minVersion` TEXT, `customConfig_features_blueShiftFeature_enabled` INTEGER, `customConfig_features_blueShiftFeature_minVersion` TEXT, `customConfig_features_blueShiftFeature_key` TEXT, `customConfig_features_extendedMissingEntitlementDialog_enabled` INTEGER, `customConfig_features_extendedMissingEntitlementDialog_minVersion` TEXT, `customConfig_features_pictorialRatingsEnabledForVideos_enabled` INTEGER, `customConfig_features_pictorialRatingsEnabledForVideos_minVersion` TEXT, `customConfig_features_pictorialRatingsEnabledForChannels_enabled` INTEGER, `customConfig_features_pictorialRatingsEnabledForChannels_minVersion` TEXT, `customConfig_features_pictorialRatingsEnabledForShows_enabled` INTEGER, `customConfig_features_pictorialRatingsEnabledForShows_minVersion` TEXT, `customConfig_features_frictionlessSubscription_enabled` INTEGER, `customConfig_features_frictionlessSubscription_minVersion` TEXT, `customConfig_features_promotionCopy_enabled` INTEGER, `customConfig_features_promotionCopy_minVersion` TEXT, `customConfig_features_amazonDigitalPhysicalBundleOffer_enabled` INTEGER, `customConfig_features_amazonDigitalPhysicalBundleOffer_minVersion` TEXT, `customConfig_features_amazonDigitalPhysicalBundleOffer_sku` TEXT, `customConfig_features_subscriptionJourney_enabled` INTEGER, `customConfig_features_subscriptionJourney_minVersion` TEXT, `customConfig_features_comScore_appVersion` TEXT, `customConfig_features_comScore_clientNumber` INTEGER, `customConfig_features_comScore_enableValidationMode` INTEGER, `customConfig_features_comScore_projectId` TEXT, `customConfig_features_comScore_publisherId` TEXT, `customConfig_features_comScore_publisherName` TEXT, `customConfig_features_comScore_site` TEXT, `customConfig_features_comScore_subSite` TEXT, `customConfig_features_comScore_vSite` TEXT, `customConfig_features_comScore_stationCodeMap` TEXT, `customConfig_features_kantar_site_siteName` TEXT, `customConfig_features_kantar_site_siteNameTest` TEXT, `customConfig_features_kantar_site_streamTypeVod` TEXT, `customConfig_features_kantar_site_streamTypeLive` TEXT, `customConfig_features_kantar_site_countryCode` TEXT, `customConfig_features_kantar_site_market` TEXT, `customConfig_features_consumptionOnlyAmazonExperience_enabled` INTEGER, `customConfig_features_consumptionOnlyAmazonExperience_minVersion` TEXT, `customConfig_features_consumptionOnlyGoogleExperience_enabled` INTEGER, `customConfig_features_consumptionOnlyGoogleExperience_minVersion` TEXT, `customConfig_features_legacyUserOnboarding_enabled` INTEGER, `customConfig_features_legacyUserOnboarding_minVersion` TEXT, `customConfig_features_legacyUserOnboarding_headingText` TEXT, `customConfig_features_legacyUserOnboarding_bodyText` TEXT, `customConfig_features_legacyUserOnboarding_dismissButtonText` TEXT, `customConfig_features_legacyUserOnboarding_moreInfoButtonLink` TEXT, `customConfig_features_legacyUserOnboarding_moreInfoButtonText` TEXT, `customConfig_features_linkAmazonProfile_enabled` INTEGER, `customConfig_features_linkAmazonProfile_minVersion` TEXT, `customConfig_features_alexaBrandIdentifier_brandIdentifier` TEXT, `customConfig_features_areDownloadsEnabled_enabled` INTEGER, `customConfig_features_areDownloadsEnabled_minVersion` TEXT, `customConfig_features_showNotificationIcon_enabled` INTEGER, `customConfig_features_showNotificationIcon_minVersion` TEXT, `customConfig_features_failedPayment_enabled` INTEGER, `customConfig_features_failedPayment_minVersion` TEXT, `customConfig_features_pip_enabled` INTEGER, `customConfig_features_pip_minVersion` TEXT, `customConfig_features_offlineModeEnabled_enabled` INTEGER, `customConfig_features_offlineModeEnabled_minVersion` TEXT, `customConfig_features_removeFromContinueWatching_enabled` INTEGER, `customConfig_features_removeFromContinueWatching_minVersion` TEXT, `customConfig_features_dboard_enabled` INTEGER, `customConfig_features_dboard_minVersion` TEXT, `customConfig_features_toolbarProfileIconEnabled_enabled` INTEGER, `customConfig_features_toolbarProfileIconEnabled_minVersion` TEXT, `customConfig_events_enabled` INTEGER, `customConfig_events_endpoint` TEXT, `customConfig_events_playbackProgressFrequencyInMs` INTEGER, `customConfig_events_batchFrequencyInSeconds` INTEGER, `customConfig_events_eventsLimit` INTEGER, `customConfig_events_sessionTTLInSeconds` INTEGER, `customConfig_events_enableOfflineEvents` INTEGER, `customConfig_authentication_redirects_privacyPolicy` TEXT, `customConfig_authentication_redirects_termsOfUse` TEXT, `customConfig_navigation_home` TEXT, `customConfig_navigation_menu` TEXT, `customConfig_navigation_about` TEXT, `customConfig_navigation_settings` TEXT, `customConfig_navigation_dynamicMenu` TEXT, `customConfig_account_url` TEXT, `customConfig_account_manageProfilesUrl` TEXT, `customConfig_account_helpArticleAlias` TEXT, `customConfig_account_aboutArticleAlias` TEXT, `customConfig_versions_minimumVersion` TEXT, `customConfig_versions_recommendedVersion` TEXT, `customConfig_iap_homePageUrl` TEXT, `customConfig_userTermsConfig_userTermsMeta` TEXT, `customConfig_userTermsConfig_userTermIds_communicationSettingsTermId` TEXT, PRIMARY KEY(`primaryKey`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    // user_player_attributes has an INTEGER key id and four nullable columns. A
                    // null textVisible stays distinct from 0, so readers can tell "not set" apart
                    // from "off". Language and kind values are stored as plain text, with no check
                    // on their contents.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `user_player_attributes` (`id` INTEGER NOT NULL, `audioLanguage` TEXT, `textLanguage` TEXT, `textKind` TEXT, `textVisible` INTEGER, PRIMARY KEY(`id`))");
                } else {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `user_player_attributes` (`id` INTEGER NOT NULL, `audioLanguage` TEXT, `textLanguage` TEXT, `textKind` TEXT, `textVisible` INTEGER, PRIMARY KEY(`id`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    // Every navigation_items column except imageBlob is NOT NULL. Only
                    // accessibilityTitle has a default (the empty string), so an insert must
                    // supply every other text and integer column. This table is the parent in the
                    // only foreign-key relation of the schema: rows of navigation_fallback_items
                    // point at its id.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `navigation_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `accessibilityTitle` TEXT NOT NULL DEFAULT '', `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, PRIMARY KEY(`id`))");
                } else {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `navigation_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `accessibilityTitle` TEXT NOT NULL DEFAULT '', `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, PRIMARY KEY(`id`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    // The fallback table has the navigation_items columns plus navigationItemId.
                    // Once onOpen has turned foreign keys on, navigationItemId must name an
                    // existing navigation_items id. ON DELETE CASCADE removes fallback rows
                    // together with their parent. ON UPDATE CASCADE rewrites navigationItemId when
                    // the parent id changes: changing a parent id from a to b moves all of its
                    // fallback rows to b. This constraint text must match the TableInfo.ForeignKey
                    // built in onValidateSchema.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `navigation_fallback_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `accessibilityTitle` TEXT NOT NULL DEFAULT '', `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, `navigationItemId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`navigationItemId`) REFERENCES `navigation_items`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                } else {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `navigation_fallback_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `accessibilityTitle` TEXT NOT NULL DEFAULT '', `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, `navigationItemId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`navigationItemId`) REFERENCES `navigation_items`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    // The key is the tuple (userId, profileId, assetId). Two profiles of one user
                    // can therefore each keep progress for the same asset, while a second write of
                    // the same triple conflicts with the first. progress and timestamp are NOT
                    // NULL integers, and their units are set by whatever code writes them, not by
                    // this table.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `offline_playback_progress` (`userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `profileId`, `assetId`))");
                } else {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_playback_progress` (`userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `profileId`, `assetId`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    // room_master_table holds the identity hash that RoomOpenHelper checks on
                    // every open. dropAllTables never drops it, so it survives a destructive
                    // rebuild, and the next createAllTables writes its row again. It uses no
                    // backquotes and no NOT NULL, and onValidateSchema never inspects it.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    // The identity hash written here must equal the first hash passed to the RoomOpenHelper
                    // constructor below; if the two differ, opening an existing file fails the
                    // identity check. Row id 42 is the fixed key for that single row, so INSERT OR
                    // REPLACE keeps exactly one row.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fee8fbc7da9e97a35965d2645c62fffd')");
                } else {
                    // This branch writes the same hash literal. Together with the first string at
                    // the end of the RoomOpenHelper constructor, that makes three copies of one
                    // value, and all three must agree.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fee8fbc7da9e97a35965d2645c62fffd')");
                }
            }

            // Room calls this when it rebuilds the schema destructively, that is when no migration
            // path reaches version 21 and the builder allowed destructive fallback.
            // createAllTables follows at once, so every stored row is lost. The list must name
            // every table that createAllTables makes. Otherwise a table with an old layout
            // survives, CREATE TABLE IF NOT EXISTS skips it, and validation or queries meet the
            // stale columns.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `profile`");
                } else {
                    _db.execSQL("DROP TABLE IF EXISTS `profile`");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `user_entitlements`");
                } else {
                    _db.execSQL("DROP TABLE IF EXISTS `user_entitlements`");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `user_me`");
                } else {
                    _db.execSQL("DROP TABLE IF EXISTS `user_me`");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `config_table_name`");
                } else {
                    _db.execSQL("DROP TABLE IF EXISTS `config_table_name`");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `user_player_attributes`");
                } else {
                    _db.execSQL("DROP TABLE IF EXISTS `user_player_attributes`");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `navigation_items`");
                } else {
                    _db.execSQL("DROP TABLE IF EXISTS `navigation_items`");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `navigation_fallback_items`");
                } else {
                    _db.execSQL("DROP TABLE IF EXISTS `navigation_fallback_items`");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `offline_playback_progress`");
                } else {
                    _db.execSQL("DROP TABLE IF EXISTS `offline_playback_progress`");
                }
                // Callbacks registered on the builder hear about the wipe after all eight tables
                // are gone and before they are created again. mCallbacks is null when no callback
                // was registered, hence the check. The loop reads the size once before starting,
                // so any entry appended while it runs is not visited in this pass.
                if (DiscoveryPlusDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = DiscoveryPlusDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        DiscoveryPlusDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs for a brand-new file after createAllTables has built the tables, and only
            // forwards to each registered callback in list order. It is not called on later opens
            // of the same file.
            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                if (DiscoveryPlusDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = DiscoveryPlusDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        DiscoveryPlusDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after creation or migration have finished. The order matters:
            // store the handle, turn on foreign keys, start change tracking, then let builder
            // callbacks see the ready database.
            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // Stores the open handle on the database object. RoomDatabase reads mDatabase, for
                // example to report whether the database is open, so this assignment comes before
                // anything that might ask.
                DiscoveryPlusDatabase_Impl.this.mDatabase = _db;
                if ((Object) _db instanceof SQLiteDatabase) {
                    // SQLite starts each connection with foreign-key enforcement off, so this runs
                    // on every open. Without it the CASCADE rules of navigation_fallback_items
                    // never fire, and a fallback row can keep pointing at a navigation item that
                    // no longer exists.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = ON");
                } else {
                    _db.execSQL("PRAGMA foreign_keys = ON");
                }
                // Prepares the invalidation tracker on this connection, so that writes to the
                // tables listed in createInvalidationTracker can later be reported to observers.
                DiscoveryPlusDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // Builder callbacks run last, so they see a connection with foreign keys on and
                // change tracking in place; as in the other loops, the size is read once.
                if (DiscoveryPlusDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = DiscoveryPlusDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        DiscoveryPlusDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before any migration when the file is older than version 21.
            // DBUtil.dropFtsSyncTriggers removes the sync triggers Room keeps for full-text-search
            // tables, so that migrations can alter tables without those triggers firing. This
            // schema declares no FTS tables: the shadow-table map in createInvalidationTracker is
            // empty.
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares what each table really looks like in the file with what this code expects.
            // Room calls it after migrations and also when a file has no stored identity hash.
            // Tables are checked in a fixed order and the first mismatch returns at once, so a
            // failure names only one table even if several differ. RoomOpenHelper turns a false
            // result into an exception carrying the message built here, which stops the database
            // from opening.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // The capacity 21 matches the 21 columns of the profile table. Each TableInfo.Column takes the
                // name, the type, a NOT NULL flag, the 1-based primary-key position (0 when the
                // column is not part of the key), the default text, and a final 1.
                final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(21);
                _columnsProfile.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 1, null, 1));
                _columnsProfile.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, 1));
                _columnsProfile.put("avatarName", new TableInfo.Column("avatarName", "TEXT", false, 0, null, 1));
                _columnsProfile.put("avatarImage", new TableInfo.Column("avatarImage", "BLOB", true, 0, null, 1));
                _columnsProfile.put("isPreview", new TableInfo.Column("isPreview", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("ageRestricted", new TableInfo.Column("ageRestricted", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsProfile.put("bandwidthPreference", new TableInfo.Column("bandwidthPreference", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("birthYear", new TableInfo.Column("birthYear", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("birthMonth", new TableInfo.Column("birthMonth", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("birthDay", new TableInfo.Column("birthDay", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("previewInstant", new TableInfo.Column("previewInstant", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, 1));
                _columnsProfile.put("pinRestricted", new TableInfo.Column("pinRestricted", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("isDeletable", new TableInfo.Column("isDeletable", "INTEGER", false, 0, null, 1));
                _columnsProfile.put("isCurrent", new TableInfo.Column("isCurrent", "INTEGER", true, 0, null, 1));
                // The default text is compared as written, quotes included: "''" here must match
                // DEFAULT '' in the CREATE statement. Passing null here would make a file built
                // from that statement fail the check, and the same holds for avatarImageUrl below.
                _columnsProfile.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, "''", 1));
                _columnsProfile.put("avatarImageUrl", new TableInfo.Column("avatarImageUrl", "TEXT", true, 0, "''", 1));
                _columnsProfile.put("contentRestrictionLevel_name", new TableInfo.Column("contentRestrictionLevel_name", "TEXT", false, 0, null, 1));
                _columnsProfile.put("contentRestrictionLevel_description", new TableInfo.Column("contentRestrictionLevel_description", "TEXT", false, 0, null, 1));
                // profile declares no foreign keys and no indices, so both sets stay empty. The
                // file's indices are read back as well, so an index created on profile without an
                // entry here would make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
                final TableInfo _existingProfile = TableInfo.read(_db, "profile");
                // TableInfo.read reads the table as it really exists in the file. Any difference in column
                // name, type, NOT NULL flag, primary-key position or default text makes this check
                // fail.
                if (!_infoProfile.equals(_existingProfile)) {
                    // The message names the table, the entity class it maps to, and both TableInfo
                    // renderings. The resulting exception therefore shows the expected and found
                    // column sets side by side, which is the quickest way to spot which column
                    // drifted.
                    return new RoomOpenHelper.ValidationResult(false, "profile(com.veltavo.plus.profile.data.models.ProfileEntity).\n"
                            + " Expected:\n" + _infoProfile + "\n" + " Found:\n" + _existingProfile);
                }
                // user_entitlements expects exactly the five NOT NULL columns of its CREATE
                // statement. primaryKey is the sole key column at position 1, and no column has a
                // default, so every entry passes null for it.
                final HashMap<String, TableInfo.Column> _columnsUserEntitlements = new HashMap<String, TableInfo.Column>(5);
                _columnsUserEntitlements.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1, null, 1));
                _columnsUserEntitlements.put("hasActiveAcquiredCapabilities", new TableInfo.Column("hasActiveAcquiredCapabilities", "INTEGER", true, 0, null, 1));
                _columnsUserEntitlements.put("hasExpiredAcquiredCapabilities", new TableInfo.Column("hasExpiredAcquiredCapabilities", "INTEGER", true, 0, null, 1));
                _columnsUserEntitlements.put("hasOfflineViewings", new TableInfo.Column("hasOfflineViewings", "INTEGER", true, 0, null, 1));
                _columnsUserEntitlements.put("adStrategy", new TableInfo.Column("adStrategy", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntitlements = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserEntitlements = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserEntitlements = new TableInfo("user_entitlements", _columnsUserEntitlements, _foreignKeysUserEntitlements, _indicesUserEntitlements);
                final TableInfo _existingUserEntitlements = TableInfo.read(_db, "user_entitlements");
                if (!_infoUserEntitlements.equals(_existingUserEntitlements)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_entitlements(com.veltavo.plus.user.entitlements.data.persistence.enitites.UserEntitlementsSummaryEntity).\n"
                            + " Expected:\n" + _infoUserEntitlements + "\n" + " Found:\n" + _existingUserEntitlements);
                }
                final HashMap<String, TableInfo.Column> _columnsUserMe = new HashMap<String, TableInfo.Column>(13);
                _columnsUserMe.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // selectedProfileId is checked as NOT NULL TEXT. As in the CREATE statement it
                // carries no reference to profile, which is why the foreign-key set below stays
                // empty for user_me.
                _columnsUserMe.put("selectedProfileId", new TableInfo.Column("selectedProfileId", "TEXT", true, 0, null, 1));
                _columnsUserMe.put("realm", new TableInfo.Column("realm", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("anonymous", new TableInfo.Column("anonymous", "INTEGER", true, 0, null, 1));
                _columnsUserMe.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("clientTranslationLanguageTags", new TableInfo.Column("clientTranslationLanguageTags", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("currentlyLocatedInEU", new TableInfo.Column("currentlyLocatedInEU", "INTEGER", true, 0, null, 1));
                _columnsUserMe.put("verifiedHomeTerritory", new TableInfo.Column("verifiedHomeTerritory", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("currentLocationTerritory", new TableInfo.Column("currentLocationTerritory", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("currentLocationSovereignTerritory", new TableInfo.Column("currentLocationSovereignTerritory", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                _columnsUserMe.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserMe = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserMe = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserMe = new TableInfo("user_me", _columnsUserMe, _foreignKeysUserMe, _indicesUserMe);
                final TableInfo _existingUserMe = TableInfo.read(_db, "user_me");
                if (!_infoUserMe.equals(_existingUserMe)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_me(com.veltavo.plus.user.me.data.models.UserEntity).\n"
                            + " Expected:\n" + _infoUserMe + "\n" + " Found:\n" + _existingUserMe);
                }
                // Expects all 169 config_table_name columns. Only primaryKey is NOT NULL; every
                // other entry passes false, 0 and a null default, matching the bare TEXT or
                // INTEGER declarations of the CREATE statement. HashMap equality ignores insertion
                // order, so the order of these put calls need not follow the table. Name, type,
                // nullability, key position and default are what count.
                final HashMap<String, TableInfo.Column> _columnsConfigTableName = new HashMap<String, TableInfo.Column>(169);
                _columnsConfigTableName.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1, null, 1));
                _columnsConfigTableName.put("aliasList_homePageAlias", new TableInfo.Column("aliasList_homePageAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_myListPageAlias", new TableInfo.Column("aliasList_myListPageAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_browsePageAlias", new TableInfo.Column("aliasList_browsePageAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_myListRailAlias", new TableInfo.Column("aliasList_myListRailAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_myListMenuAlias", new TableInfo.Column("aliasList_myListMenuAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_continueWatchingRailAlias", new TableInfo.Column("aliasList_continueWatchingRailAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_browseMenuAlias", new TableInfo.Column("aliasList_browseMenuAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_homeMenuAlias", new TableInfo.Column("aliasList_homeMenuAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_homeMenuAliases", new TableInfo.Column("aliasList_homeMenuAliases", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_browseMenuAliases", new TableInfo.Column("aliasList_browseMenuAliases", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_homePageAliases", new TableInfo.Column("aliasList_homePageAliases", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_browsePageAliases", new TableInfo.Column("aliasList_browsePageAliases", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_myListMenuAliases", new TableInfo.Column("aliasList_myListMenuAliases", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_myListPageAliases", new TableInfo.Column("aliasList_myListPageAliases", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_myListRailAliases", new TableInfo.Column("aliasList_myListRailAliases", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_homeChannelAliasList_defaultChannelRailAlias", new TableInfo.Column("aliasList_homeChannelAliasList_defaultChannelRailAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_homeChannelAliasList_fallbackChannelRailAlias", new TableInfo.Column("aliasList_homeChannelAliasList_fallbackChannelRailAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_homeChannelAliasList_defaultEpisodeRailAlias", new TableInfo.Column("aliasList_homeChannelAliasList_defaultEpisodeRailAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("aliasList_homeChannelAliasList_jipLiveChannelRailAlias", new TableInfo.Column("aliasList_homeChannelAliasList_jipLiveChannelRailAlias", "TEXT", false, 0, null, 1));
                // From here on the customConfig_ columns are checked. Each type string must be
                // exactly the one used in CREATE: INTEGER for the _enabled flags and the numeric
                // settings, TEXT for the _minVersion values and the other strings. A column
                // declared INTEGER there but TEXT here fails even though SQLite would accept
                // either value.
                _columnsConfigTableName.put("customConfig_features_accountMarketingConsent_enabled", new TableInfo.Column("customConfig_features_accountMarketingConsent_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_accountMarketingConsent_minVersion", new TableInfo.Column("customConfig_features_accountMarketingConsent_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_asyncCollections_enabled", new TableInfo.Column("customConfig_features_asyncCollections_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_changeLanguage_enabled", new TableInfo.Column("customConfig_features_changeLanguage_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_changeLanguage_minVersion", new TableInfo.Column("customConfig_features_changeLanguage_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_muxAnalytics_environmentKey", new TableInfo.Column("customConfig_features_muxAnalytics_environmentKey", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_freewheel_nielsenDarId", new TableInfo.Column("customConfig_features_freewheel_nielsenDarId", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_freewheel_gdpr", new TableInfo.Column("customConfig_features_freewheel_gdpr", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_search_landing", new TableInfo.Column("customConfig_features_search_landing", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_search_results", new TableInfo.Column("customConfig_features_search_results", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_quality_uhdNodeIdentifier", new TableInfo.Column("customConfig_features_quality_uhdNodeIdentifier", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_suspendServerBeaconing_live", new TableInfo.Column("customConfig_features_suspendServerBeaconing_live", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_suspendServerBeaconing_vod", new TableInfo.Column("customConfig_features_suspendServerBeaconing_vod", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_termsOfUse_headerLine", new TableInfo.Column("customConfig_features_termsOfUse_headerLine", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_termsOfUse_subHeaderLine", new TableInfo.Column("customConfig_features_termsOfUse_subHeaderLine", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_termsOfUse_visitorText", new TableInfo.Column("customConfig_features_termsOfUse_visitorText", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_termsOfUse_visitorUrl", new TableInfo.Column("customConfig_features_termsOfUse_visitorUrl", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_termsOfUse_privacyText", new TableInfo.Column("customConfig_features_termsOfUse_privacyText", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_termsOfUse_privacyUrl", new TableInfo.Column("customConfig_features_termsOfUse_privacyUrl", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features__nielsendcr", new TableInfo.Column("customConfig_features__nielsendcr", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features__nielsensandboxEndpoint", new TableInfo.Column("customConfig_features__nielsensandboxEndpoint", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features__nielsenproductionEndpoint", new TableInfo.Column("customConfig_features__nielsenproductionEndpoint", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features__nielsenemmPingEndpoint", new TableInfo.Column("customConfig_features__nielsenemmPingEndpoint", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_olof_endpoint", new TableInfo.Column("customConfig_features_olof_endpoint", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_olof_username", new TableInfo.Column("customConfig_features_olof_username", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_olof_password", new TableInfo.Column("customConfig_features_olof_password", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_openMeasurement_enabled", new TableInfo.Column("customConfig_features_openMeasurement_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_errorReporting_minimumLogLevel", new TableInfo.Column("customConfig_features_errorReporting_minimumLogLevel", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pageItemsPagination_enabled", new TableInfo.Column("customConfig_features_pageItemsPagination_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pageItemsPagination_minVersion", new TableInfo.Column("customConfig_features_pageItemsPagination_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pageItemsPagination_itemsSize", new TableInfo.Column("customConfig_features_pageItemsPagination_itemsSize", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pageItemsPagination_paginationOffsetFromBottom", new TableInfo.Column("customConfig_features_pageItemsPagination_paginationOffsetFromBottom", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_welcomePageAssets_background", new TableInfo.Column("customConfig_features_welcomePageAssets_background", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_welcomePageAssets_backgroundTablet", new TableInfo.Column("customConfig_features_welcomePageAssets_backgroundTablet", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_welcomePageAssets_backgroundTabletLandscape", new TableInfo.Column("customConfig_features_welcomePageAssets_backgroundTabletLandscape", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_welcomePageAssets_backgroundTV", new TableInfo.Column("customConfig_features_welcomePageAssets_backgroundTV", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_welcomePageAssets_logoTrainPhone", new TableInfo.Column("customConfig_features_welcomePageAssets_logoTrainPhone", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_welcomePageAssets_logoTrainTablet", new TableInfo.Column("customConfig_features_welcomePageAssets_logoTrainTablet", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_welcomePageAssets_logoTrainTV", new TableInfo.Column("customConfig_features_welcomePageAssets_logoTrainTV", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_paywallPageAssets_background", new TableInfo.Column("customConfig_features_paywallPageAssets_background", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_paywallPageAssets_backgroundTablet", new TableInfo.Column("customConfig_features_paywallPageAssets_backgroundTablet", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_disablePaywall_enabled", new TableInfo.Column("customConfig_features_disablePaywall_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_disablePaywall_minVersion", new TableInfo.Column("customConfig_features_disablePaywall_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_skipOnBoarding_enabled", new TableInfo.Column("customConfig_features_skipOnBoarding_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_oneTrust_enabled", new TableInfo.Column("customConfig_features_oneTrust_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_oneTrust_minVersion", new TableInfo.Column("customConfig_features_oneTrust_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_oneTrust_domainId", new TableInfo.Column("customConfig_features_oneTrust_domainId", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_oneTrust_storageLocation", new TableInfo.Column("customConfig_features_oneTrust_storageLocation", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_apptentive_enabled", new TableInfo.Column("customConfig_features_apptentive_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_apptentive_minVersion", new TableInfo.Column("customConfig_features_apptentive_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_showPrivacyPolicyText_enabled", new TableInfo.Column("customConfig_features_showPrivacyPolicyText_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_crowdin_enabled", new TableInfo.Column("customConfig_features_crowdin_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_crowdin_minVersion", new TableInfo.Column("customConfig_features_crowdin_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_crowdin_distributionId", new TableInfo.Column("customConfig_features_crowdin_distributionId", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_ageRestriction_enabled", new TableInfo.Column("customConfig_features_ageRestriction_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pinRestriction_enabled", new TableInfo.Column("customConfig_features_pinRestriction_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pinRestriction_forgotPinUrlStatic", new TableInfo.Column("customConfig_features_pinRestriction_forgotPinUrlStatic", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_taxonomyIdentifiers_jipChannelIdentifier", new TableInfo.Column("customConfig_features_taxonomyIdentifiers_jipChannelIdentifier", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_liveChannel_enabled", new TableInfo.Column("customConfig_features_liveChannel_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_liveChannel_minVersion", new TableInfo.Column("customConfig_features_liveChannel_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_blueShiftFeature_enabled", new TableInfo.Column("customConfig_features_blueShiftFeature_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_blueShiftFeature_minVersion", new TableInfo.Column("customConfig_features_blueShiftFeature_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_blueShiftFeature_key", new TableInfo.Column("customConfig_features_blueShiftFeature_key", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_extendedMissingEntitlementDialog_enabled", new TableInfo.Column("customConfig_features_extendedMissingEntitlementDialog_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_extendedMissingEntitlementDialog_minVersion", new TableInfo.Column("customConfig_features_extendedMissingEntitlementDialog_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pictorialRatingsEnabledForVideos_enabled", new TableInfo.Column("customConfig_features_pictorialRatingsEnabledForVideos_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pictorialRatingsEnabledForVideos_minVersion", new TableInfo.Column("customConfig_features_pictorialRatingsEnabledForVideos_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pictorialRatingsEnabledForChannels_enabled", new TableInfo.Column("customConfig_features_pictorialRatingsEnabledForChannels_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pictorialRatingsEnabledForChannels_minVersion", new TableInfo.Column("customConfig_features_pictorialRatingsEnabledForChannels_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pictorialRatingsEnabledForShows_enabled", new TableInfo.Column("customConfig_features_pictorialRatingsEnabledForShows_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pictorialRatingsEnabledForShows_minVersion", new TableInfo.Column("customConfig_features_pictorialRatingsEnabledForShows_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_frictionlessSubscription_enabled", new TableInfo.Column("customConfig_features_frictionlessSubscription_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_frictionlessSubscription_minVersion", new TableInfo.Column("customConfig_features_frictionlessSubscription_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_promotionCopy_enabled", new TableInfo.Column("customConfig_features_promotionCopy_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_promotionCopy_minVersion", new TableInfo.Column("customConfig_features_promotionCopy_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_amazonDigitalPhysicalBundleOffer_enabled", new TableInfo.Column("customConfig_features_amazonDigitalPhysicalBundleOffer_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_amazonDigitalPhysicalBundleOffer_minVersion", new TableInfo.Column("customConfig_features_amazonDigitalPhysicalBundleOffer_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_amazonDigitalPhysicalBundleOffer_sku", new TableInfo.Column("customConfig_features_amazonDigitalPhysicalBundleOffer_sku", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_subscriptionJourney_enabled", new TableInfo.Column("customConfig_features_subscriptionJourney_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_subscriptionJourney_minVersion", new TableInfo.Column("customConfig_features_subscriptionJourney_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_appVersion", new TableInfo.Column("customConfig_features_comScore_appVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_clientNumber", new TableInfo.Column("customConfig_features_comScore_clientNumber", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_enableValidationMode", new TableInfo.Column("customConfig_features_comScore_enableValidationMode", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_projectId", new TableInfo.Column("customConfig_features_comScore_projectId", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_publisherId", new TableInfo.Column("customConfig_features_comScore_publisherId", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_publisherName", new TableInfo.Column("customConfig_features_comScore_publisherName", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_site", new TableInfo.Column("customConfig_features_comScore_site", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_subSite", new TableInfo.Column("customConfig_features_comScore_subSite", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_vSite", new TableInfo.Column("customConfig_features_comScore_vSite", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_comScore_stationCodeMap", new TableInfo.Column("customConfig_features_comScore_stationCodeMap", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_kantar_site_siteName", new TableInfo.Column("customConfig_features_kantar_site_siteName", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_kantar_site_siteNameTest", new TableInfo.Column("customConfig_features_kantar_site_siteNameTest", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_kantar_site_streamTypeVod", new TableInfo.Column("customConfig_features_kantar_site_streamTypeVod", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_kantar_site_streamTypeLive", new TableInfo.Column("customConfig_features_kantar_site_streamTypeLive", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_kantar_site_countryCode", new TableInfo.Column("customConfig_features_kantar_site_countryCode", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_kantar_site_market", new TableInfo.Column("customConfig_features_kantar_site_market", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_consumptionOnlyAmazonExperience_enabled", new TableInfo.Column("customConfig_features_consumptionOnlyAmazonExperience_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_consumptionOnlyAmazonExperience_minVersion", new TableInfo.Column("customConfig_features_consumptionOnlyAmazonExperience_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_consumptionOnlyGoogleExperience_enabled", new TableInfo.Column("customConfig_features_consumptionOnlyGoogleExperience_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_consumptionOnlyGoogleExperience_minVersion", new TableInfo.Column("customConfig_features_consumptionOnlyGoogleExperience_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_legacyUserOnboarding_enabled", new TableInfo.Column("customConfig_features_legacyUserOnboarding_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_legacyUserOnboarding_minVersion", new TableInfo.Column("customConfig_features_legacyUserOnboarding_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_legacyUserOnboarding_headingText", new TableInfo.Column("customConfig_features_legacyUserOnboarding_headingText", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_legacyUserOnboarding_bodyText", new TableInfo.Column("customConfig_features_legacyUserOnboarding_bodyText", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_legacyUserOnboarding_dismissButtonText", new TableInfo.Column("customConfig_features_legacyUserOnboarding_dismissButtonText", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_legacyUserOnboarding_moreInfoButtonLink", new TableInfo.Column("customConfig_features_legacyUserOnboarding_moreInfoButtonLink", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_legacyUserOnboarding_moreInfoButtonText", new TableInfo.Column("customConfig_features_legacyUserOnboarding_moreInfoButtonText", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_linkAmazonProfile_enabled", new TableInfo.Column("customConfig_features_linkAmazonProfile_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_linkAmazonProfile_minVersion", new TableInfo.Column("customConfig_features_linkAmazonProfile_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_alexaBrandIdentifier_brandIdentifier", new TableInfo.Column("customConfig_features_alexaBrandIdentifier_brandIdentifier", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_areDownloadsEnabled_enabled", new TableInfo.Column("customConfig_features_areDownloadsEnabled_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_areDownloadsEnabled_minVersion", new TableInfo.Column("customConfig_features_areDownloadsEnabled_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_showNotificationIcon_enabled", new TableInfo.Column("customConfig_features_showNotificationIcon_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_showNotificationIcon_minVersion", new TableInfo.Column("customConfig_features_showNotificationIcon_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_failedPayment_enabled", new TableInfo.Column("customConfig_features_failedPayment_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_failedPayment_minVersion", new TableInfo.Column("customConfig_features_failedPayment_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pip_enabled", new TableInfo.Column("customConfig_features_pip_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_pip_minVersion", new TableInfo.Column("customConfig_features_pip_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_offlineModeEnabled_enabled", new TableInfo.Column("customConfig_features_offlineModeEnabled_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_offlineModeEnabled_minVersion", new TableInfo.Column("customConfig_features_offlineModeEnabled_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_removeFromContinueWatching_enabled", new TableInfo.Column("customConfig_features_removeFromContinueWatching_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_removeFromContinueWatching_minVersion", new TableInfo.Column("customConfig_features_removeFromContinueWatching_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_dboard_enabled", new TableInfo.Column("customConfig_features_dboard_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_dboard_minVersion", new TableInfo.Column("customConfig_features_dboard_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_toolbarProfileIconEnabled_enabled", new TableInfo.Column("customConfig_features_toolbarProfileIconEnabled_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_features_toolbarProfileIconEnabled_minVersion", new TableInfo.Column("customConfig_features_toolbarProfileIconEnabled_minVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_events_enabled", new TableInfo.Column("customConfig_events_enabled", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_events_endpoint", new TableInfo.Column("customConfig_events_endpoint", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_events_playbackProgressFrequencyInMs", new TableInfo.Column("customConfig_events_playbackProgressFrequencyInMs", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_events_batchFrequencyInSeconds", new TableInfo.Column("customConfig_events_batchFrequencyInSeconds", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_events_eventsLimit", new TableInfo.Column("customConfig_events_eventsLimit", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_events_sessionTTLInSeconds", new TableInfo.Column("customConfig_events_sessionTTLInSeconds", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_events_enableOfflineEvents", new TableInfo.Column("customConfig_events_enableOfflineEvents", "INTEGER", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_authentication_redirects_privacyPolicy", new TableInfo.Column("customConfig_authentication_redirects_privacyPolicy", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_authentication_redirects_termsOfUse", new TableInfo.Column("customConfig_authentication_redirects_termsOfUse", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_navigation_home", new TableInfo.Column("customConfig_navigation_home", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_navigation_menu", new TableInfo.Column("customConfig_navigation_menu", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_navigation_about", new TableInfo.Column("customConfig_navigation_about", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_navigation_settings", new TableInfo.Column("customConfig_navigation_settings", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_navigation_dynamicMenu", new TableInfo.Column("customConfig_navigation_dynamicMenu", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_account_url", new TableInfo.Column("customConfig_account_url", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_account_manageProfilesUrl", new TableInfo.Column("customConfig_account_manageProfilesUrl", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_account_helpArticleAlias", new TableInfo.Column("customConfig_account_helpArticleAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_account_aboutArticleAlias", new TableInfo.Column("customConfig_account_aboutArticleAlias", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_versions_minimumVersion", new TableInfo.Column("customConfig_versions_minimumVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_versions_recommendedVersion", new TableInfo.Column("customConfig_versions_recommendedVersion", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_iap_homePageUrl", new TableInfo.Column("customConfig_iap_homePageUrl", "TEXT", false, 0, null, 1));
                _columnsConfigTableName.put("customConfig_userTermsConfig_userTermsMeta", new TableInfo.Column("customConfig_userTermsConfig_userTermsMeta", "TEXT", false, 0, null, 1));
                // This is the last of the 169 config entries. A column added to the CREATE
                // statement must also get an entry before the sets below. Otherwise the found side
                // shows a column the expected side lacks, and the check fails on every upgrade.
                _columnsConfigTableName.put("customConfig_userTermsConfig_userTermIds_communicationSettingsTermId", new TableInfo.Column("customConfig_userTermsConfig_userTermIds_communicationSettingsTermId", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysConfigTableName = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesConfigTableName = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoConfigTableName = new TableInfo("config_table_name", _columnsConfigTableName, _foreignKeysConfigTableName, _indicesConfigTableName);
                final TableInfo _existingConfigTableName = TableInfo.read(_db, "config_table_name");
                // A mismatch stops validation here, before user_player_attributes and the
                // remaining tables are read.
                if (!_infoConfigTableName.equals(_existingConfigTableName)) {
                    return new RoomOpenHelper.ValidationResult(false, "config_table_name(com.veltavo.plus.config.data.persistence.entities.ConfigEntity).\n"
                            + " Expected:\n" + _infoConfigTableName + "\n" + " Found:\n" + _existingConfigTableName);
                }
                // user_player_attributes has an INTEGER key id and four nullable columns. A row
                // can therefore record an audio language with no subtitle settings, and the check
                // still passes because nothing else is NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsUserPlayerAttributes = new HashMap<String, TableInfo.Column>(5);
                _columnsUserPlayerAttributes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUserPlayerAttributes.put("audioLanguage", new TableInfo.Column("audioLanguage", "TEXT", false, 0, null, 1));
                _columnsUserPlayerAttributes.put("textLanguage", new TableInfo.Column("textLanguage", "TEXT", false, 0, null, 1));
                _columnsUserPlayerAttributes.put("textKind", new TableInfo.Column("textKind", "TEXT", false, 0, null, 1));
                _columnsUserPlayerAttributes.put("textVisible", new TableInfo.Column("textVisible", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserPlayerAttributes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserPlayerAttributes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserPlayerAttributes = new TableInfo("user_player_attributes", _columnsUserPlayerAttributes, _foreignKeysUserPlayerAttributes, _indicesUserPlayerAttributes);
                final TableInfo _existingUserPlayerAttributes = TableInfo.read(_db, "user_player_attributes");
                if (!_infoUserPlayerAttributes.equals(_existingUserPlayerAttributes)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_player_attributes(com.veltavo.plus.user.playerattributes.data.models.UserPlayerAttributesEntity).\n"
                            + " Expected:\n" + _infoUserPlayerAttributes + "\n" + " Found:\n" + _existingUserPlayerAttributes);
                }
                // navigation_items expects ten NOT NULL columns and one nullable BLOB. Its
                // foreign-key set stays empty, because the relation is declared on the child
                // table, not here.
                final HashMap<String, TableInfo.Column> _columnsNavigationItems = new HashMap<String, TableInfo.Column>(11);
                _columnsNavigationItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsNavigationItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsNavigationItems.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
                _columnsNavigationItems.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, 1));
                _columnsNavigationItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                // accessibilityTitle is the one column of this table with a default. Its "''" must
                // match the DEFAULT '' text of both navigation CREATE statements, since both
                // tables declare it the same way.
                _columnsNavigationItems.put("accessibilityTitle", new TableInfo.Column("accessibilityTitle", "TEXT", true, 0, "''", 1));
                _columnsNavigationItems.put("isLink", new TableInfo.Column("isLink", "INTEGER", true, 0, null, 1));
                _columnsNavigationItems.put("template", new TableInfo.Column("template", "TEXT", true, 0, null, 1));
                _columnsNavigationItems.put("featureEnabled", new TableInfo.Column("featureEnabled", "INTEGER", true, 0, null, 1));
                _columnsNavigationItems.put("destinationPageUrl", new TableInfo.Column("destinationPageUrl", "TEXT", true, 0, null, 1));
                _columnsNavigationItems.put("imageBlob", new TableInfo.Column("imageBlob", "BLOB", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNavigationItems = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNavigationItems = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNavigationItems = new TableInfo("navigation_items", _columnsNavigationItems, _foreignKeysNavigationItems, _indicesNavigationItems);
                final TableInfo _existingNavigationItems = TableInfo.read(_db, "navigation_items");
                if (!_infoNavigationItems.equals(_existingNavigationItems)) {
                    return new RoomOpenHelper.ValidationResult(false, "navigation_items(com.veltavo.plus.navigation.data.persistence.models.NavigationEntity).\n"
                            + " Expected:\n" + _infoNavigationItems + "\n" + " Found:\n" + _existingNavigationItems);
                }
                // The twelve fallback columns are the eleven of navigation_items plus the NOT NULL
                // navigationItemId. The shared eleven must keep identical types, nullability and
                // defaults in both tables, or one of the two checks fails.
                final HashMap<String, TableInfo.Column> _columnsNavigationFallbackItems = new HashMap<String, TableInfo.Column>(12);
                _columnsNavigationFallbackItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsNavigationFallbackItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("accessibilityTitle", new TableInfo.Column("accessibilityTitle", "TEXT", true, 0, "''", 1));
                _columnsNavigationFallbackItems.put("isLink", new TableInfo.Column("isLink", "INTEGER", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("template", new TableInfo.Column("template", "TEXT", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("featureEnabled", new TableInfo.Column("featureEnabled", "INTEGER", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("destinationPageUrl", new TableInfo.Column("destinationPageUrl", "TEXT", true, 0, null, 1));
                _columnsNavigationFallbackItems.put("imageBlob", new TableInfo.Column("imageBlob", "BLOB", false, 0, null, 1));
                _columnsNavigationFallbackItems.put("navigationItemId", new TableInfo.Column("navigationItemId", "TEXT", true, 0, null, 1));
                // The capacity of 1 holds the single foreign key this table declares.
                final HashSet<TableInfo.ForeignKey> _foreignKeysNavigationFallbackItems = new HashSet<TableInfo.ForeignKey>(1);
                // The arguments are: referenced table, ON DELETE action, ON UPDATE action, child
                // columns and parent columns. Both actions read CASCADE, as in the CREATE text. If
                // either were changed there, for example to RESTRICT, the same change must be made
                // here, or the key read back from the file no longer equals this one.
                _foreignKeysNavigationFallbackItems.add(new TableInfo.ForeignKey("navigation_items", "CASCADE", "CASCADE", Arrays.asList("navigationItemId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesNavigationFallbackItems = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNavigationFallbackItems = new TableInfo("navigation_fallback_items", _columnsNavigationFallbackItems, _foreignKeysNavigationFallbackItems, _indicesNavigationFallbackItems);
                final TableInfo _existingNavigationFallbackItems = TableInfo.read(_db, "navigation_fallback_items");
                if (!_infoNavigationFallbackItems.equals(_existingNavigationFallbackItems)) {
                    return new RoomOpenHelper.ValidationResult(false, "navigation_fallback_items(com.veltavo.plus.navigation.data.persistence.models.NavigationFallbackEntity).\n"
                            + " Expected:\n" + _infoNavigationFallbackItems + "\n" + " Found:\n" + _existingNavigationFallbackItems);
                }
                // offline_playback_progress expects the three NOT NULL text key columns and the
                // two NOT NULL integer columns of its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsOfflinePlaybackProgress = new HashMap<String, TableInfo.Column>(5);
                _columnsOfflinePlaybackProgress.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                // The key positions 1, 2 and 3 follow the order of PRIMARY KEY(`userId`,
                // `profileId`, `assetId`). Swapping two columns in one place but not the other
                // changes the positions read back, and validation then fails.
                _columnsOfflinePlaybackProgress.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 2, null, 1));
                _columnsOfflinePlaybackProgress.put("assetId", new TableInfo.Column("assetId", "TEXT", true, 3, null, 1));
                _columnsOfflinePlaybackProgress.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                _columnsOfflinePlaybackProgress.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfflinePlaybackProgress = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfflinePlaybackProgress = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOfflinePlaybackProgress = new TableInfo("offline_playback_progress", _columnsOfflinePlaybackProgress, _foreignKeysOfflinePlaybackProgress, _indicesOfflinePlaybackProgress);
                // For a file that lacks this table, the read returns no columns, so the comparison
                // below fails instead of passing silently.
                final TableInfo _existingOfflinePlaybackProgress = TableInfo.read(_db, "offline_playback_progress");
                if (!_infoOfflinePlaybackProgress.equals(_existingOfflinePlaybackProgress)) {
                    return new RoomOpenHelper.ValidationResult(false, "offline_playback_progress(com.veltavo.plus.downloads.downloader.data.persistence.entities.ProgressEntity).\n"
                            + " Expected:\n" + _infoOfflinePlaybackProgress + "\n" + " Found:\n" + _existingOfflinePlaybackProgress);
                }
                // Reached only when all eight tables match, so no message is needed and the open
                // goes on.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Left empty because onPreMigrate removed only full-text-search triggers, which this
            // schema does not use, so there is nothing to restore. RoomOpenHelper writes the
            // identity hash itself once this returns.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {}
        }, "fee8fbc7da9e97a35965d2645c62fffd", "fa6939c060b1ec52c018087e60ea1b04");
        // The name comes from the builder; with the platform helper, a null name gives an
        // in-memory database that is lost when it is closed. The RoomOpenHelper is installed as
        // the SQLite callback, so its create, upgrade and open hooks are what drive the delegate
        // above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory also comes from the builder. The helper may therefore be the platform one or
        // any other SupportSQLiteOpenHelper implementation, and every statement in this class goes
        // through the handles it returns.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Supplies the migrations Room uses alongside any added on the builder. The map of specs is
     * not read, because no migration here is built from a spec.
     */
    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Room indexes these objects by their start and end versions. On upgrade it looks for a
        // chain from the file's version to 21, using these objects together with the migrations
        // from the builder. A file whose version has no such chain cannot be upgraded. Room then
        // rebuilds it through dropAllTables and createAllTables if the builder allowed that, and
        // otherwise fails to open it.
        return Arrays.asList(new Migration5To6(), new Migration6To7(), new Migration7To8(), new Migration8To9(), new Migration9To10(), new Migration10To11(), new Migration11To12(), new Migration12To13(), new Migration13To14(), new Migration14To15(), new Migration15To16(), new Migration16To17(), new ConfigTableMigration17To18(), new Migration18To19(), new Migration19To20(), new Migration20To21());
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The set is empty, so no AutoMigrationSpec instance has to be passed to the builder, and
        // Room's check of provided specs has nothing to match.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * Maps each DAO interface to the converter classes its implementation needs, as reported by
     * that implementation. When the database is built, Room checks that an instance of each listed
     * converter is present in the configuration. A missing one makes building fail with an error
     * naming the converter and the DAO.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Every DAO getter below must have an entry here under the same interface type; a DAO
        // added to this class without an entry would skip the converter check.
        _typeConvertersMap.put(ProfileDao.class, ProfileDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(EntitlementsDao.class, EntitlementsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserMeDao.class, UserMeDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserPlayerAttributesDao.class, UserPlayerAttributesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ConfigDao.class, ConfigDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NavigationDataDao.class, NavigationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(OfflinePlaybackProgressDao.class, OfflinePlaybackProgressDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Returns the single ProfileDaoImpl for this database, built on first use. Two threads calling
     * at once may both see null on the unlocked read. The first to take the lock builds the
     * object; the second re-checks inside the lock, finds it set and returns that same object, so
     * this getter builds only one instance.
     */
    @Override
    public ProfileDao getProfileDao() {
        // Fast path: once the field is set, callers return without locking.
        if (profileDao != null) {
            return profileDao;
        } else {
            synchronized(this) {
                // The second null check is needed because another thread may have built the DAO
                // between the unlocked read and taking the lock; without it, two instances could
                // be created and one of them lost.
                if(profileDao == null) {
                    profileDao = new ProfileDaoImpl(this);
                }
                return profileDao;
            }
        }
    }

    /**
     * The field name userEntitlementsDao differs from the getter name getEntitlementsDao. Both
     * refer to the same cached EntitlementsDaoImpl, built with the same locking as getProfileDao.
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
     * Caches the UserMeDaoImpl in userMeDao. All seven getters lock on the same database object,
     * so building one DAO briefly blocks the first call to any other; once a DAO is set, its
     * getter never locks again.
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
     * Caches the UserPlayerAttributesDaoImpl in playerAttributesDao, handing it this database
     * object just as the other getters do.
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
     * Caches the ConfigDaoImpl in configDao. As with every getter here, the instance lives as long
     * as this database object does, and nothing in this class resets the field to null.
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
     * The interface is NavigationDataDao while the implementation class is NavigationDao_Impl.
     * getRequiredTypeConverters pairs the same two types.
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
     * Cached in downloadDao although the type is OfflinePlaybackProgressDao, so search by type
     * rather than by field name when tracing where it is used.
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
     * Deletes every row from all eight tables in one transaction while keeping the tables
     * themselves, then compacts the file. assertNotMainThread rejects calls from the main thread
     * unless the builder allowed main-thread queries, because this blocks on disk work.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // Opening a writable handle may itself trigger creation or migration if the file has not
        // been opened yet, so those callbacks can run before any row is deleted.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // API level 21 is the dividing line used here. At or above it, foreign-key checks are
        // postponed inside the transaction; below it, enforcement is switched off for the whole
        // clear.
        final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= 21;
        try {
            if (!_supportsDeferForeignKeys) {
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = FALSE");
                } else {
                    _db.execSQL("PRAGMA foreign_keys = FALSE");
                }
            }
            super.beginTransaction();
            // defer_foreign_keys makes constraint violations count only at commit, and SQLite
            // resets it when the transaction ends, so no matching reset is needed in the finally
            // block.
            if (_supportsDeferForeignKeys) {
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA defer_foreign_keys = TRUE");
                } else {
                    _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
                }
            }
            // Tables are emptied in the same order as createAllTables. Because checks are deferred
            // or disabled, the order does not need to respect parent and child; at commit every
            // table is empty, so no reference can be broken.
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `profile`");
            } else {
                _db.execSQL("DELETE FROM `profile`");
            }
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `user_entitlements`");
            } else {
                _db.execSQL("DELETE FROM `user_entitlements`");
            }
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `user_me`");
            } else {
                _db.execSQL("DELETE FROM `user_me`");
            }
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `config_table_name`");
            } else {
                _db.execSQL("DELETE FROM `config_table_name`");
            }
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `user_player_attributes`");
            } else {
                _db.execSQL("DELETE FROM `user_player_attributes`");
            }
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `navigation_items`");
            } else {
                _db.execSQL("DELETE FROM `navigation_items`");
            }
            // When foreign keys are on, deleting navigation_items above has already cascaded into
            // this table, because deferral postpones checks but not CASCADE actions. This explicit
            // DELETE covers the older path, where enforcement is off and no cascade runs.
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `navigation_fallback_items`");
            } else {
                _db.execSQL("DELETE FROM `navigation_fallback_items`");
            }
            if ((Object) _db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `offline_playback_progress`");
            } else {
                _db.execSQL("DELETE FROM `offline_playback_progress`");
            }
            // Success is marked only after all eight deletes have run. An exception from any of
            // them skips this line, so endTransaction rolls back and no table is left half
            // cleared.
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits or rolls back. It sits in finally so that a failed delete
            // never leaves the transaction open; any exception still propagates once the block
            // finishes.
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = TRUE");
                } else {
                    _db.execSQL("PRAGMA foreign_keys = TRUE");
                }
            }
            // A full WAL checkpoint copies committed pages from the write-ahead log into the main
            // file. The cursor is closed at once because only the side effect matters. Being in
            // finally, this runs even when the deletes failed and were rolled back.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM rebuilds the file to give freed pages back to the file system, but SQLite
            // refuses it inside a transaction. If the caller wrapped this method in its own
            // transaction, endTransaction above closed only the inner one, so this check skips
            // VACUUM rather than raising an error.
            if (!_db.inTransaction()) {
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
                } else {
                    _db.execSQL("VACUUM");
                }
            }
        }
    }

    /**
     * Tells Room which tables it may watch for changes. LiveData, Flow or observer queries built
     * on this database rely on these names to learn when their data changed.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No full-text-search shadow tables and no views are declared, so both maps are empty. An
        // entry in the view map would name a view and the tables it reads, so that observers of
        // the view hear about writes to those tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers can be told about changes only for these eight names. Asking the tracker about
        // a name that is not listed raises an error, and a table created in createAllTables but
        // left out here could be written without any observer being notified. Each name's position
        // in this list becomes its index inside the tracker.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profile", "user_entitlements", "user_me", "config_table_name", "user_player_attributes", "navigation_items", "navigation_fallback_items", "offline_playback_progress");
    }
}

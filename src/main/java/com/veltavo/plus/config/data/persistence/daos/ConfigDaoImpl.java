/*
 * Writes a ConfigEntity tree into one row of config_table_name through Room, and rebuilds the tree
 * from that row. insertConfigEntity runs the insertion adapter inside a transaction. The adapter's
 * bind walks the tree and fills 169 positional parameters, which must follow createQuery's column
 * order. getConfigEntity finds the same columns by name and builds the objects from the leaves up.
 * The three settings getters each read one feature's enabled and minVersion pair through getFlag.
 * The four converter fields serve both directions, and every DAO method goes through
 * CoroutinesRoom.execute, so from Kotlin each one is a suspend function.
 */
package com.veltavo.plus.config.data.persistence.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavo.plus.config.data.persistence.converters.DynamicMenuConverter;
import com.veltavo.plus.config.data.persistence.converters.UserTermsMetaConverter;
import com.veltavo.plus.config.data.persistence.entities.*;
import com.veltavo.plus.data.converters.StringListConverter;
import com.veltavo.plus.data.converters.StringMapConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the one-row config table, in the form Room 2.4's compiler gives: the config entity
 * is flattened into one column per leaf field (embedded objects are prefixed with their field
 * name, lists and maps are JSON text), and an embedded object reads back as null when all of its
 * columns are null.
 */
public final class ConfigDaoImpl implements ConfigDao {
    /**
     * This is the database that every statement runs on. The insertion adapter is built against
     * it, and both read paths hand it to DBUtil.query and CoroutinesRoom.execute, so one instance
     * serves writes and reads alike.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every insertConfigEntity call. Its insert method
     * prepares the statement from createQuery, calls bind with the entity, runs the statement and
     * hands it back. The SQL text and the order in which values are bound therefore live together
     * in this one object.
     */
    private final EntityInsertionAdapter<ConfigEntity> __insertionAdapterOfConfigEntity;
    /**
     * Turns the seven alias string lists into text and back. encodeStringList fills columns 10 to
     * 16 on write, and decodeStringList rebuilds the lists on read. Stored rows only read back
     * correctly while both methods keep one text format.
     */
    private final StringListConverter __stringListConverter = new StringListConverter();
    /**
     * Serves a single field, the comScore station code map. encodeStringMap fills column 110, and
     * decodeStringMap turns that text back into a map on read.
     */
    private final StringMapConverter __stringMapConverter = new StringMapConverter();
    /**
     * Serves the navigation's dynamic menu list. toJson fills column 160, and fromJson turns the
     * stored text back into DynamicMenuEntity items.
     */
    private final DynamicMenuConverter __dynamicMenuConverter = new DynamicMenuConverter();
    /**
     * Serves the user terms meta list. toJson fills column 168, and fromJson rebuilds
     * UserTermsMetaItemEntity items from it on read.
     */
    private final UserTermsMetaConverter __userTermsMetaConverter = new UserTermsMetaConverter();

    /**
     * Runs no SQL. It only keeps the database and builds the adapter object, so creating the DAO
     * does not touch the table.
     */
    public ConfigDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // An anonymous EntityInsertionAdapter. createQuery supplies its SQL and bind fills that
        // SQL for each entity, so both parts are tied to the same ConfigEntity layout.
        this.__insertionAdapterOfConfigEntity = new EntityInsertionAdapter<ConfigEntity>(__db) {
            // Gives the adapter the one INSERT statement it reuses for every insert.
            @Override
            public String createQuery() {
                // The columns are one key, 19 alias list columns, 126 feature columns, then 7
                // events, 2 authentication redirect, 5 navigation, 4 account, 2 versions, 1 iap
                // and 2 user terms columns. That makes 169 names and 169 placeholders, and bind
                // fills them by position in this order. OR REPLACE makes a second insert with the
                // same primaryKey overwrite the stored row instead of failing on the key.
                return "INSERT OR REPLACE INTO `config_table_name` (`primaryKey`,`aliasList_homePageAlias`,`aliasList_myListPageAlias`,`aliasList_browsePageAlias`,`aliasList_myListRailAlias`,`aliasList_myListMenuAlias`,`aliasList_continueWatchingRailAlias`,`aliasList_browseMenuAlias`,`aliasList_homeMenuAlias`,`aliasList_homeMenuAliases`,`aliasList_browseMenuAliases`,`aliasList_homePageAliases`,`aliasList_browsePageAliases`,`aliasList_myListMenuAliases`,`aliasList_myListPageAliases`,`aliasList_myListRailAliases`,`aliasList_homeChannelAliasList_defaultChannelRailAlias`,`aliasList_homeChannelAliasList_fallbackChannelRailAlias`,`aliasList_homeChannelAliasList_defaultEpisodeRailAlias`,`aliasList_homeChannelAliasList_jipLiveChannelRailAlias`,`customConfig_features_accountMarketingConsent_enabled`,`customConfig_features_accountMarketingConsent_minVersion`,`customConfig_features_asyncCollections_enabled`,`customConfig_features_changeLanguage_enabled`,`customConfig_features_changeLanguage_minVersion`,`customConfig_features_muxAnalytics_environmentKey`,`customConfig_features_freewheel_nielsenDarId`,`customConfig_features_freewheel_gdpr`,`customConfig_features_search_landing`,`customConfig_features_search_results`,`customConfig_features_quality_uhdNodeIdentifier`,`customConfig_features_suspendServerBeaconing_live`,`customConfig_features_suspendServerBeaconing_vod`,`customConfig_features_termsOfUse_headerLine`,`customConfig_features_termsOfUse_subHeaderLine`,`customConfig_features_termsOfUse_visitorText`,`customConfig_features_termsOfUse_visitorUrl`,`customConfig_features_termsOfUse_privacyText`,`customConfig_features_termsOfUse_privacyUrl`,`customConfig_features__nielsendcr`,`customConfig_features__nielsensandboxEndpoint`,`customConfig_features__nielsenproductionEndpoint`,`customConfig_features__nielsenemmPingEndpoint`,`customConfig_features_olof_endpoint`,`customConfig_features_olof_username`,`customConfig_features_olof_password`,`customConfig_features_openMeasurement_enabled`,`customConfig_features_errorReporting_minimumLogLevel`,`customConfig_features_pageItemsPagination_enabled`,`customConfig_features_pageItemsPagination_minVersion`,`customConfig_features_pageItemsPagination_itemsSize`,`customConfig_features_pageItemsPagination_paginationOffsetFromBottom`,`customConfig_features_welcomePageAssets_background`,`customConfig_features_welcomePageAssets_backgroundTablet`,`customConfig_features_welcomePageAssets_backgroundTabletLandscape`,`customConfig_features_welcomePageAssets_backgroundTV`,`customConfig_features_welcomePageAssets_logoTrainPhone`,`customConfig_features_welcomePageAssets_logoTrainTablet`,`customConfig_features_welcomePageAssets_logoTrainTV`,`customConfig_features_paywallPageAssets_background`,`customConfig_features_paywallPageAssets_backgroundTablet`,`customConfig_features_disablePaywall_enabled`,`customConfig_features_disablePaywall_minVersion`,`customConfig_features_skipOnBoarding_enabled`,`customConfig_features_oneTrust_enabled`,`customConfig_features_oneTrust_minVersion`,`customConfig_features_oneTrust_domainId`,`customConfig_features_oneTrust_storageLocation`,`customConfig_features_apptentive_enabled`,`customConfig_features_apptentive_minVersion`,`customConfig_features_showPrivacyPolicyText_enabled`,`customConfig_features_crowdin_enabled`,`customConfig_features_crowdin_minVersion`,`customConfig_features_crowdin_distributionId`,`customConfig_features_ageRestriction_enabled`,`customConfig_features_pinRestriction_enabled`,`customConfig_features_pinRestriction_forgotPinUrlStatic`,`customConfig_features_taxonomyIdentifiers_jipChannelIdentifier`,`customConfig_features_liveChannel_enabled`,`customConfig_features_liveChannel_minVersion`,`customConfig_features_blueShiftFeature_enabled`,`customConfig_features_blueShiftFeature_minVersion`,`customConfig_features_blueShiftFeature_key`,`customConfig_features_extendedMissingEntitlementDialog_enabled`,`customConfig_features_extendedMissingEntitlementDialog_minVersion`,`customConfig_features_pictorialRatingsEnabledForVideos_enabled`,`customConfig_features_pictorialRatingsEnabledForVideos_minVersion`,`customConfig_features_pictorialRatingsEnabledForChannels_enabled`,`customConfig_features_pictorialRatingsEnabledForChannels_minVersion`,`customConfig_features_pictorialRatingsEnabledForShows_enabled`,`customConfig_features_pictorialRatingsEnabledForShows_minVersion`,`customConfig_features_frictionlessSubscription_enabled`,`customConfig_features_frictionlessSubscription_minVersion`,`customConfig_features_promotionCopy_enabled`,`customConfig_features_promotionCopy_minVersion`,`customConfig_features_amazonDigitalPhysicalBundleOffer_enabled`,`customConfig_features_amazonDigitalPhysicalBundleOffer_minVersion`,`customConfig_features_amazonDigitalPhysicalBundleOffer_sku`,`customConfig_features_subscriptionJourney_enabled`,`customConfig_features_subscriptionJourney_minVersion`,`customConfig_features_comScore_appVersion`,`customConfig_features_comScore_clientNumber`,`customConfig_features_comScore_enableValidationMode`,`customConfig_features_comScore_projectId`,`customConfig_features_comScore_publisherId`,`customConfig_features_comScore_publisherName`,`customConfig_features_comScore_site`,`customConfig_features_comScore_subSite`,`customConfig_features_comScore_vSite`,`customConfig_features_comScore_stationCodeMap`,`customConfig_features_kantar_site_siteName`,`customConfig_features_kantar_site_siteNameTest`,`customConfig_features_kantar_site_streamTypeVod`,`customConfig_features_kantar_site_streamTypeLive`,`customConfig_features_kantar_site_countryCode`,`customConfig_features_kantar_site_market`,`customConfig_features_consumptionOnlyAmazonExperience_enabled`,`customConfig_features_consumptionOnlyAmazonExperience_minVersion`,`customConfig_features_consumptionOnlyGoogleExperience_enabled`,`customConfig_features_consumptionOnlyGoogleExperience_minVersion`,`customConfig_features_legacyUserOnboarding_enabled`,`customConfig_features_legacyUserOnboarding_minVersion`,`customConfig_features_legacyUserOnboarding_headingText`,`customConfig_features_legacyUserOnboarding_bodyText`,`customConfig_features_legacyUserOnboarding_dismissButtonText`,`customConfig_features_legacyUserOnboarding_moreInfoButtonLink`,`customConfig_features_legacyUserOnboarding_moreInfoButtonText`,`customConfig_features_linkAmazonProfile_enabled`,`customConfig_features_linkAmazonProfile_minVersion`,`customConfig_features_alexaBrandIdentifier_brandIdentifier`,`customConfig_features_areDownloadsEnabled_enabled`,`customConfig_features_areDownloadsEnabled_minVersion`,`customConfig_features_showNotificationIcon_enabled`,`customConfig_features_showNotificationIcon_minVersion`,`customConfig_features_failedPayment_enabled`,`customConfig_features_failedPayment_minVersion`,`customConfig_features_pip_enabled`,`customConfig_features_pip_minVersion`,`customConfig_features_offlineModeEnabled_enabled`,`customConfig_features_offlineModeEnabled_minVersion`,`customConfig_features_removeFromContinueWatching_enabled`,`customConfig_features_removeFromContinueWatching_minVersion`,`customConfig_features_dboard_enabled`,`customConfig_features_dboard_minVersion`,`customConfig_features_toolbarProfileIconEnabled_enabled`,`customConfig_features_toolbarProfileIconEnabled_minVersion`,`customConfig_events_enabled`,`customConfig_events_endpoint`,`customConfig_events_playbackProgressFrequencyInMs`,`customConfig_events_batchFrequencyInSeconds`,`customConfig_events_eventsLimit`,`customConfig_events_sessionTTLInSeconds`,`customConfig_events_enableOfflineEvents`,`customConfig_authentication_redirects_privacyPolicy`,`customConfig_authentication_redirects_termsOfUse`,`customConfig_navigation_home`,`customConfig_navigation_menu`,`customConfig_navigation_about`,`customConfig_navigation_settings`,`customConfig_navigation_dynamicMenu`,`customConfig_account_url`,`customConfig_account_manageProfilesUrl`,`customConfig_account_helpArticleAlias`,`customConfig_account_aboutArticleAlias`,`customConfig_versions_minimumVersion`,`customConfig_versions_recommendedVersion`,`customConfig_iap_homePageUrl`,`customConfig_userTermsConfig_userTermsMeta`,`customConfig_userTermsConfig_userTermIds_communicationSettingsTermId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the statement for one entity by walking its tree of embedded objects. Each
            // nested object that is present binds its own fields. Each absent object binds NULL to
            // every column beneath it, so the row carries no trace of where the nulls came from.
            @Override
            public void bind(final SupportSQLiteStatement statement, final ConfigEntity value) {
                // Parameter 1 is the key, bound with no null branch. From here on each index
                // equals the column's place in createQuery's list, and every branch below binds
                // each of 2 to 169 exactly once, either with a value or with NULL. Every parameter
                // therefore gets a value on every insert.
                statement.bindLong(1, value.getPrimaryKey());
                // The alias list is the first embedded object. When it is null, the else branch of
                // this block binds NULL to all of 2 to 20, including the four columns of its
                // nested home channel list.
                final AliasListConfigEntity _aliasList1 = value.getAliasList();
                if (_aliasList1 != null) {
                    // Columns 2 to 9 hold the single alias strings. Each is bound as text or as
                    // NULL, so an absent alias stays NULL rather than turning into an empty
                    // string.
                    if (_aliasList1.getHomePageAlias() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, _aliasList1.getHomePageAlias());
                    }
                    if (_aliasList1.getMyListPageAlias() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, _aliasList1.getMyListPageAlias());
                    }
                    if (_aliasList1.getBrowsePageAlias() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, _aliasList1.getBrowsePageAlias());
                    }
                    if (_aliasList1.getMyListRailAlias() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, _aliasList1.getMyListRailAlias());
                    }
                    if (_aliasList1.getMyListMenuAlias() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, _aliasList1.getMyListMenuAlias());
                    }
                    if (_aliasList1.getContinueWatchingRailAlias() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _aliasList1.getContinueWatchingRailAlias());
                    }
                    if (_aliasList1.getBrowseMenuAlias() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, _aliasList1.getBrowseMenuAlias());
                    }
                    if (_aliasList1.getHomeMenuAlias() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, _aliasList1.getHomeMenuAlias());
                    }
                    // Columns 10 to 16 hold the alias lists as text made by the string list
                    // converter. The null test is on the converter's output, so whether an absent
                    // or empty list is stored as NULL depends only on what encodeStringList
                    // returns for it.
                    final String _tmp10 = __stringListConverter.encodeStringList(_aliasList1.getHomeMenuAliases());
                    if (_tmp10 == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmp10);
                    }
                    final String _tmp11 = __stringListConverter.encodeStringList(_aliasList1.getBrowseMenuAliases());
                    if (_tmp11 == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmp11);
                    }
                    final String _tmp12 = __stringListConverter.encodeStringList(_aliasList1.getHomePageAliases());
                    if (_tmp12 == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmp12);
                    }
                    final String _tmp13 = __stringListConverter.encodeStringList(_aliasList1.getBrowsePageAliases());
                    if (_tmp13 == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmp13);
                    }
                    final String _tmp14 = __stringListConverter.encodeStringList(_aliasList1.getMyListMenuAliases());
                    if (_tmp14 == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmp14);
                    }
                    final String _tmp15 = __stringListConverter.encodeStringList(_aliasList1.getMyListPageAliases());
                    if (_tmp15 == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmp15);
                    }
                    final String _tmp16 = __stringListConverter.encodeStringList(_aliasList1.getMyListRailAliases());
                    if (_tmp16 == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmp16);
                    }
                    // The nested home channel list fills 17 to 20: default channel rail, fallback
                    // channel rail, default episode rail and jip live channel rail, in that order.
                    // With the alias list present but this object null, its else branch binds NULL
                    // to just these four.
                    final HomeChannelAliasListEntity _homeChannelAliasList2 = _aliasList1.getHomeChannelAliasList();
                    if (_homeChannelAliasList2 != null) {
                        if (_homeChannelAliasList2.getDefaultChannelRailAlias() == null) {
                            statement.bindNull(17);
                        } else {
                            statement.bindString(17, _homeChannelAliasList2.getDefaultChannelRailAlias());
                        }
                        if (_homeChannelAliasList2.getFallbackChannelRailAlias() == null) {
                            statement.bindNull(18);
                        } else {
                            statement.bindString(18, _homeChannelAliasList2.getFallbackChannelRailAlias());
                        }
                        if (_homeChannelAliasList2.getDefaultEpisodeRailAlias() == null) {
                            statement.bindNull(19);
                        } else {
                            statement.bindString(19, _homeChannelAliasList2.getDefaultEpisodeRailAlias());
                        }
                        if (_homeChannelAliasList2.getJipLiveChannelRailAlias() == null) {
                            statement.bindNull(20);
                        } else {
                            statement.bindString(20, _homeChannelAliasList2.getJipLiveChannelRailAlias());
                        }
                    } else {
                        // Only these four are cleared here, because 2 to 16 were already bound
                        // from the alias list itself. getConfigEntity then reads the alias list
                        // back with a null home channel list, as long as any of 2 to 16 holds a
                        // value.
                        statement.bindNull(17);
                        statement.bindNull(18);
                        statement.bindNull(19);
                        statement.bindNull(20);
                    }
                } else {
                    // With the alias list absent, all 19 of its columns, 2 to 20, get NULL. That
                    // is exactly the case in which getConfigEntity reads the alias list back as
                    // null.
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                }
                // Everything from 21 to 169 belongs to the custom config. Features take 21 to 146,
                // and then events, authentication, navigation, account, versions, iap and user
                // terms follow in that order. When the custom config itself is null, the last else
                // binds NULL to all 149 of those columns.
                final CustomConfigEntity _customConfig3 = value.getCustomConfig();
                if (_customConfig3 != null) {
                    // A null features object nulls 21 to 146 in the else branch at the end of this
                    // block. Otherwise each feature below binds its own slice, one feature after
                    // another in column order, with no gaps between them.
                    final FeaturesConfigEntity _features4 = _customConfig3.getFeatures();
                    if (_features4 != null) {
                        // accountMarketingConsent is a PayloadLess flag on columns 21 and 22.
                        // Enabled goes in as 0, 1 or NULL, and minVersion as text or NULL. For
                        // example, PayloadLess(false, null) binds 0 and NULL.
                        final FeatureConfigEntity.PayloadLess _accountMarketingConsent5 = _features4.getAccountMarketingConsent();
                        if (_accountMarketingConsent5 != null) {
                            // SQLite has no boolean type, so the nullable Boolean first becomes a
                            // nullable Integer. true binds 1, false binds 0 and null binds NULL,
                            // which keeps the three states apart. getConfigEntity turns them back
                            // with getInt != 0 after an isNull test.
                            final Integer _tmp21 = _accountMarketingConsent5.getEnabled() == null ? null : (_accountMarketingConsent5.getEnabled() ? 1 : 0);
                            if (_tmp21 == null) {
                                statement.bindNull(21);
                            } else {
                                statement.bindLong(21, _tmp21);
                            }
                            if (_accountMarketingConsent5.getMinVersion() == null) {
                                statement.bindNull(22);
                            } else {
                                statement.bindString(22, _accountMarketingConsent5.getMinVersion());
                            }
                        } else {
                            // With the consent object null, both 21 and 22 are NULL. That is the
                            // only case in which the reader leaves accountMarketingConsent null; a
                            // PayloadLess(null, null) is stored the same way and also reads back
                            // as null.
                            statement.bindNull(21);
                            statement.bindNull(22);
                        }
                        // asyncCollections has only an enabled flag, so it takes the single column
                        // 23. A null object and a present object with a null flag both leave 23
                        // NULL, and both read back as a null object.
                        final AsyncCollectionsEntity _asyncCollections6 = _features4.getAsyncCollections();
                        if (_asyncCollections6 != null) {
                            final Integer _tmp23 = _asyncCollections6.getEnabled() == null ? null : (_asyncCollections6.getEnabled() ? 1 : 0);
                            if (_tmp23 == null) {
                                statement.bindNull(23);
                            } else {
                                statement.bindLong(23, _tmp23);
                            }
                        } else {
                            statement.bindNull(23);
                        }
                        // changeLanguage uses the same two-column flag layout, on 24 and 25:
                        // enabled as 0, 1 or NULL and minVersion as text.
                        final FeatureConfigEntity.PayloadLess _changeLanguage7 = _features4.getChangeLanguage();
                        if (_changeLanguage7 != null) {
                            final Integer _tmp24 = _changeLanguage7.getEnabled() == null ? null : (_changeLanguage7.getEnabled() ? 1 : 0);
                            if (_tmp24 == null) {
                                statement.bindNull(24);
                            } else {
                                statement.bindLong(24, _tmp24);
                            }
                            if (_changeLanguage7.getMinVersion() == null) {
                                statement.bindNull(25);
                            } else {
                                statement.bindString(25, _changeLanguage7.getMinVersion());
                            }
                        } else {
                            statement.bindNull(24);
                            statement.bindNull(25);
                        }
                        // The muxAnalytics entity has one text field, the environment key, bound
                        // to column 26. It is NULL both when the entity is null and when the key
                        // is null.
                        final MuxAnalyticsEntity _muxAnalytics8 = _features4.getMuxAnalytics();
                        if (_muxAnalytics8 != null) {
                            if (_muxAnalytics8.getEnvironmentKey() == null) {
                                statement.bindNull(26);
                            } else {
                                statement.bindString(26, _muxAnalytics8.getEnvironmentKey());
                            }
                        } else {
                            statement.bindNull(26);
                        }
                        // freewheel mixes types. The nielsenDarId is text in 27, and gdpr is a
                        // nullable Boolean stored as 0, 1 or NULL in 28. For example, a DAR id
                        // with gdpr true binds the text and 1.
                        final FreewheelEntity _freewheel9 = _features4.getFreewheel();
                        if (_freewheel9 != null) {
                            if (_freewheel9.getNielsenDarId() == null) {
                                statement.bindNull(27);
                            } else {
                                statement.bindString(27, _freewheel9.getNielsenDarId());
                            }
                            final Integer _tmp28 = _freewheel9.getGdpr() == null ? null : (_freewheel9.getGdpr() ? 1 : 0);
                            if (_tmp28 == null) {
                                statement.bindNull(28);
                            } else {
                                statement.bindLong(28, _tmp28);
                            }
                        } else {
                            statement.bindNull(27);
                            statement.bindNull(28);
                        }
                        // search holds two text values: landing in 29 and results in 30. Either
                        // may be NULL while the other holds text.
                        final SearchEntity _search10 = _features4.getSearch();
                        if (_search10 != null) {
                            if (_search10.getLanding() == null) {
                                statement.bindNull(29);
                            } else {
                                statement.bindString(29, _search10.getLanding());
                            }
                            if (_search10.getResults() == null) {
                                statement.bindNull(30);
                            } else {
                                statement.bindString(30, _search10.getResults());
                            }
                        } else {
                            statement.bindNull(29);
                            statement.bindNull(30);
                        }
                        // The quality config carries one text identifier in 31. As with the other
                        // one-field objects, a present object with a null identifier is stored
                        // exactly like an absent object.
                        final QualityConfigEntity _quality11 = _features4.getQuality();
                        if (_quality11 != null) {
                            if (_quality11.getUhdNodeIdentifier() == null) {
                                statement.bindNull(31);
                            } else {
                                statement.bindString(31, _quality11.getUhdNodeIdentifier());
                            }
                        } else {
                            statement.bindNull(31);
                        }
                        // Server beaconing suspension has two separate nullable flags, live in 32
                        // and vod in 33. Each is converted to 0, 1 or NULL on its own, so one may
                        // be set while the other stays NULL.
                        final SuspendServerBeaconingEntity _suspendServerBeaconing12 = _features4.getSuspendServerBeaconing();
                        if (_suspendServerBeaconing12 != null) {
                            final Integer _tmp32 = _suspendServerBeaconing12.getLive() == null ? null : (_suspendServerBeaconing12.getLive() ? 1 : 0);
                            if (_tmp32 == null) {
                                statement.bindNull(32);
                            } else {
                                statement.bindLong(32, _tmp32);
                            }
                            final Integer _tmp33 = _suspendServerBeaconing12.getVod() == null ? null : (_suspendServerBeaconing12.getVod() ? 1 : 0);
                            if (_tmp33 == null) {
                                statement.bindNull(33);
                            } else {
                                statement.bindLong(33, _tmp33);
                            }
                        } else {
                            statement.bindNull(32);
                            statement.bindNull(33);
                        }
                        // termsOfUse takes six text columns, 34 to 39, in this order: header line,
                        // sub header line, visitor text, visitor url, privacy text and privacy
                        // url. The read side passes them to TermsOfUseEntity in that same order.
                        final TermsOfUseEntity _termsOfUse13 = _features4.getTermsOfUse();
                        if (_termsOfUse13 != null) {
                            if (_termsOfUse13.getHeaderLine() == null) {
                                statement.bindNull(34);
                            } else {
                                statement.bindString(34, _termsOfUse13.getHeaderLine());
                            }
                            if (_termsOfUse13.getSubHeaderLine() == null) {
                                statement.bindNull(35);
                            } else {
                                statement.bindString(35, _termsOfUse13.getSubHeaderLine());
                            }
                            if (_termsOfUse13.getVisitorText() == null) {
                                statement.bindNull(36);
                            } else {
                                statement.bindString(36, _termsOfUse13.getVisitorText());
                            }
                            if (_termsOfUse13.getVisitorUrl() == null) {
                                statement.bindNull(37);
                            } else {
                                statement.bindString(37, _termsOfUse13.getVisitorUrl());
                            }
                            if (_termsOfUse13.getPrivacyText() == null) {
                                statement.bindNull(38);
                            } else {
                                statement.bindString(38, _termsOfUse13.getPrivacyText());
                            }
                            if (_termsOfUse13.getPrivacyUrl() == null) {
                                statement.bindNull(39);
                            } else {
                                statement.bindString(39, _termsOfUse13.getPrivacyUrl());
                            }
                        } else {
                            // termsOfUse is absent, so all six of its columns are NULL.
                            statement.bindNull(34);
                            statement.bindNull(35);
                            statement.bindNull(36);
                            statement.bindNull(37);
                            statement.bindNull(38);
                            statement.bindNull(39);
                        }
                        // nielsen fills 40 to 43 with dcr, sandbox endpoint, production endpoint
                        // and emm ping endpoint. In createQuery these columns are spelled
                        // customConfig_features__nielsen followed directly by the field name. Both
                        // the INSERT and the reader use exactly those names.
                        final NielsenEntity _nielsen14 = _features4.getNielsen();
                        if (_nielsen14 != null) {
                            if (_nielsen14.getDcr() == null) {
                                statement.bindNull(40);
                            } else {
                                statement.bindString(40, _nielsen14.getDcr());
                            }
                            if (_nielsen14.getSandboxEndpoint() == null) {
                                statement.bindNull(41);
                            } else {
                                statement.bindString(41, _nielsen14.getSandboxEndpoint());
                            }
                            if (_nielsen14.getProductionEndpoint() == null) {
                                statement.bindNull(42);
                            } else {
                                statement.bindString(42, _nielsen14.getProductionEndpoint());
                            }
                            if (_nielsen14.getEmmPingEndpoint() == null) {
                                statement.bindNull(43);
                            } else {
                                statement.bindString(43, _nielsen14.getEmmPingEndpoint());
                            }
                        } else {
                            statement.bindNull(40);
                            statement.bindNull(41);
                            statement.bindNull(42);
                            statement.bindNull(43);
                        }
                        // The olof entity stores endpoint, username and password as three text
                        // columns, 44 to 46. Each stays NULL when it is unset, and all three are
                        // NULL when the entity is null.
                        final OlofConfig _olof15 = _features4.getOlof();
                        if (_olof15 != null) {
                            if (_olof15.getEndpoint() == null) {
                                statement.bindNull(44);
                            } else {
                                statement.bindString(44, _olof15.getEndpoint());
                            }
                            if (_olof15.getUsername() == null) {
                                statement.bindNull(45);
                            } else {
                                statement.bindString(45, _olof15.getUsername());
                            }
                            if (_olof15.getPassword() == null) {
                                statement.bindNull(46);
                            } else {
                                statement.bindString(46, _olof15.getPassword());
                            }
                        } else {
                            statement.bindNull(44);
                            statement.bindNull(45);
                            statement.bindNull(46);
                        }
                        // openMeasurement is a lone enabled flag in column 47. For example,
                        // enabled true binds 1, while a null flag and a null object both leave 47
                        // NULL.
                        final OpenMeasurementEntity _openMeasurement16 = _features4.getOpenMeasurement();
                        if (_openMeasurement16 != null) {
                            final Integer _tmp47 = _openMeasurement16.getEnabled() == null ? null : (_openMeasurement16.getEnabled() ? 1 : 0);
                            if (_tmp47 == null) {
                                statement.bindNull(47);
                            } else {
                                statement.bindLong(47, _tmp47);
                            }
                        } else {
                            statement.bindNull(47);
                        }
                        // The minimum log level is a nullable Integer that bindLong widens to a
                        // long. A level of 3 is stored as the integer 3, and the reader takes it
                        // back with getInt as an Integer.
                        final ErrorReportingEntity _errorReporting17 = _features4.getErrorReporting();
                        if (_errorReporting17 != null) {
                            if (_errorReporting17.getMinimumLogLevel() == null) {
                                statement.bindNull(48);
                            } else {
                                statement.bindLong(48, _errorReporting17.getMinimumLogLevel());
                            }
                        } else {
                            statement.bindNull(48);
                        }
                        // pageItemsPagination is a flag with a payload. Enabled and minVersion go
                        // in 49 and 50, and the payload's two integers in 51 and 52. When the
                        // whole object is null, the outer else nulls all four together.
                        final FeatureConfigEntity.PageItemPagination _pageItemsPagination18 = _features4.getPageItemsPagination();
                        if (_pageItemsPagination18 != null) {
                            final Integer _tmp49 = _pageItemsPagination18.getEnabled() == null ? null : (_pageItemsPagination18.getEnabled() ? 1 : 0);
                            if (_tmp49 == null) {
                                statement.bindNull(49);
                            } else {
                                statement.bindLong(49, _tmp49);
                            }
                            if (_pageItemsPagination18.getMinVersion() == null) {
                                statement.bindNull(50);
                            } else {
                                statement.bindString(50, _pageItemsPagination18.getMinVersion());
                            }
                            // A present flag with a null payload keeps its values in 49 and 50 but
                            // nulls 51 and 52. getConfigEntity then rebuilds the flag with a null
                            // payload, because its payload test looks only at those two columns.
                            final PageItemsPaginationDataEntity _payload19 = _pageItemsPagination18.getPayload();
                            if (_payload19 != null) {
                                if (_payload19.getItemsSize() == null) {
                                    statement.bindNull(51);
                                } else {
                                    // itemsSize and paginationOffsetFromBottom are nullable
                                    // Integers widened by bindLong. For example, an itemsSize of
                                    // 20 and an offset of 5 store 20 in 51 and 5 in 52, and each
                                    // reads back through getInt.
                                    statement.bindLong(51, _payload19.getItemsSize());
                                }
                                if (_payload19.getPaginationOffsetFromBottom() == null) {
                                    statement.bindNull(52);
                                } else {
                                    statement.bindLong(52, _payload19.getPaginationOffsetFromBottom());
                                }
                            } else {
                                statement.bindNull(51);
                                statement.bindNull(52);
                            }
                        } else {
                            statement.bindNull(49);
                            statement.bindNull(50);
                            statement.bindNull(51);
                            statement.bindNull(52);
                        }
                        // welcomePageAssets takes seven text columns, 53 to 59: background, tablet
                        // background, tablet landscape background and TV background, then the
                        // phone, tablet and TV logo train values, in that order.
                        final WelcomePageAssetsEntity _welcomePageAssets20 = _features4.getWelcomePageAssets();
                        if (_welcomePageAssets20 != null) {
                            if (_welcomePageAssets20.getBackground() == null) {
                                statement.bindNull(53);
                            } else {
                                statement.bindString(53, _welcomePageAssets20.getBackground());
                            }
                            if (_welcomePageAssets20.getBackgroundTablet() == null) {
                                statement.bindNull(54);
                            } else {
                                statement.bindString(54, _welcomePageAssets20.getBackgroundTablet());
                            }
                            if (_welcomePageAssets20.getBackgroundTabletLandscape() == null) {
                                statement.bindNull(55);
                            } else {
                                statement.bindString(55, _welcomePageAssets20.getBackgroundTabletLandscape());
                            }
                            if (_welcomePageAssets20.getBackgroundTV() == null) {
                                statement.bindNull(56);
                            } else {
                                statement.bindString(56, _welcomePageAssets20.getBackgroundTV());
                            }
                            if (_welcomePageAssets20.getLogoTrainPhone() == null) {
                                statement.bindNull(57);
                            } else {
                                statement.bindString(57, _welcomePageAssets20.getLogoTrainPhone());
                            }
                            if (_welcomePageAssets20.getLogoTrainTablet() == null) {
                                statement.bindNull(58);
                            } else {
                                statement.bindString(58, _welcomePageAssets20.getLogoTrainTablet());
                            }
                            if (_welcomePageAssets20.getLogoTrainTV() == null) {
                                statement.bindNull(59);
                            } else {
                                statement.bindString(59, _welcomePageAssets20.getLogoTrainTV());
                            }
                        } else {
                            statement.bindNull(53);
                            statement.bindNull(54);
                            statement.bindNull(55);
                            statement.bindNull(56);
                            statement.bindNull(57);
                            statement.bindNull(58);
                            statement.bindNull(59);
                        }
                        // paywallPageAssets uses 60 for background and 61 for backgroundTablet.
                        // Either may be NULL on its own.
                        final PaywallPageAssetsEntity _paywallPageAssets21 = _features4.getPaywallPageAssets();
                        if (_paywallPageAssets21 != null) {
                            if (_paywallPageAssets21.getBackground() == null) {
                                statement.bindNull(60);
                            } else {
                                statement.bindString(60, _paywallPageAssets21.getBackground());
                            }
                            if (_paywallPageAssets21.getBackgroundTablet() == null) {
                                statement.bindNull(61);
                            } else {
                                statement.bindString(61, _paywallPageAssets21.getBackgroundTablet());
                            }
                        } else {
                            statement.bindNull(60);
                            statement.bindNull(61);
                        }
                        // disablePaywall is another enabled and minVersion pair, on 62 and 63.
                        final FeatureConfigEntity.PayloadLess _disablePaywall22 = _features4.getDisablePaywall();
                        if (_disablePaywall22 != null) {
                            final Integer _tmp62 = _disablePaywall22.getEnabled() == null ? null : (_disablePaywall22.getEnabled() ? 1 : 0);
                            if (_tmp62 == null) {
                                statement.bindNull(62);
                            } else {
                                statement.bindLong(62, _tmp62);
                            }
                            if (_disablePaywall22.getMinVersion() == null) {
                                statement.bindNull(63);
                            } else {
                                statement.bindString(63, _disablePaywall22.getMinVersion());
                            }
                        } else {
                            statement.bindNull(62);
                            statement.bindNull(63);
                        }
                        // NotVersionedFlagEntity has an enabled flag and no minVersion, so
                        // skipOnBoarding takes only column 64. A null flag stores the same NULL as
                        // a missing object.
                        final NotVersionedFlagEntity _skipOnBoarding23 = _features4.getSkipOnBoarding();
                        if (_skipOnBoarding23 != null) {
                            final Integer _tmp64 = _skipOnBoarding23.getEnabled() == null ? null : (_skipOnBoarding23.getEnabled() ? 1 : 0);
                            if (_tmp64 == null) {
                                statement.bindNull(64);
                            } else {
                                statement.bindLong(64, _tmp64);
                            }
                        } else {
                            statement.bindNull(64);
                        }
                        // oneTrust is a flag with a payload. 65 and 66 hold enabled and
                        // minVersion, and 67 and 68 hold the payload's domain id and storage
                        // location.
                        final FeatureConfigEntity.OneTrust _oneTrust24 = _features4.getOneTrust();
                        if (_oneTrust24 != null) {
                            final Integer _tmp65 = _oneTrust24.getEnabled() == null ? null : (_oneTrust24.getEnabled() ? 1 : 0);
                            if (_tmp65 == null) {
                                statement.bindNull(65);
                            } else {
                                statement.bindLong(65, _tmp65);
                            }
                            if (_oneTrust24.getMinVersion() == null) {
                                statement.bindNull(66);
                            } else {
                                statement.bindString(66, _oneTrust24.getMinVersion());
                            }
                            // A null payload nulls only 67 and 68, while 65 and 66 keep the flag's
                            // own values.
                            final OneTrustDataEntity _payload25 = _oneTrust24.getPayload();
                            if (_payload25 != null) {
                                if (_payload25.getDomainId() == null) {
                                    statement.bindNull(67);
                                } else {
                                    statement.bindString(67, _payload25.getDomainId());
                                }
                                if (_payload25.getStorageLocation() == null) {
                                    statement.bindNull(68);
                                } else {
                                    statement.bindString(68, _payload25.getStorageLocation());
                                }
                            } else {
                                statement.bindNull(67);
                                statement.bindNull(68);
                            }
                        } else {
                            // With oneTrust absent, all four columns are NULL, including the
                            // payload's.
                            statement.bindNull(65);
                            statement.bindNull(66);
                            statement.bindNull(67);
                            statement.bindNull(68);
                        }
                        // apptentive uses the plain two-column flag layout, on 69 and 70.
                        final FeatureConfigEntity.PayloadLess _apptentive26 = _features4.getApptentive();
                        if (_apptentive26 != null) {
                            final Integer _tmp69 = _apptentive26.getEnabled() == null ? null : (_apptentive26.getEnabled() ? 1 : 0);
                            if (_tmp69 == null) {
                                statement.bindNull(69);
                            } else {
                                statement.bindLong(69, _tmp69);
                            }
                            if (_apptentive26.getMinVersion() == null) {
                                statement.bindNull(70);
                            } else {
                                statement.bindString(70, _apptentive26.getMinVersion());
                            }
                        } else {
                            statement.bindNull(69);
                            statement.bindNull(70);
                        }
                        // showPrivacyPolicyText is a NotVersionedFlagEntity in the single column
                        // 71.
                        final NotVersionedFlagEntity _showPrivacyPolicyText27 = _features4.getShowPrivacyPolicyText();
                        if (_showPrivacyPolicyText27 != null) {
                            final Integer _tmp71 = _showPrivacyPolicyText27.getEnabled() == null ? null : (_showPrivacyPolicyText27.getEnabled() ? 1 : 0);
                            if (_tmp71 == null) {
                                statement.bindNull(71);
                            } else {
                                statement.bindLong(71, _tmp71);
                            }
                        } else {
                            statement.bindNull(71);
                        }
                        // crowdin stores enabled and minVersion in 72 and 73, and its payload's
                        // distribution id in 74. A null payload leaves only 74 NULL.
                        final FeatureConfigEntity.Crowdin2 _crowdin28 = _features4.getCrowdin();
                        if (_crowdin28 != null) {
                            final Integer _tmp72 = _crowdin28.getEnabled() == null ? null : (_crowdin28.getEnabled() ? 1 : 0);
                            if (_tmp72 == null) {
                                statement.bindNull(72);
                            } else {
                                statement.bindLong(72, _tmp72);
                            }
                            if (_crowdin28.getMinVersion() == null) {
                                statement.bindNull(73);
                            } else {
                                statement.bindString(73, _crowdin28.getMinVersion());
                            }
                            final CrowdinDataEntity _payload29 = _crowdin28.getPayload();
                            if (_payload29 != null) {
                                if (_payload29.getDistributionId() == null) {
                                    statement.bindNull(74);
                                } else {
                                    statement.bindString(74, _payload29.getDistributionId());
                                }
                            } else {
                                statement.bindNull(74);
                            }
                        } else {
                            statement.bindNull(72);
                            statement.bindNull(73);
                            statement.bindNull(74);
                        }
                        // ageRestriction is a single enabled column, 75, stored as 0, 1 or NULL.
                        final NotVersionedFlagEntity _ageRestriction30 = _features4.getAgeRestriction();
                        if (_ageRestriction30 != null) {
                            final Integer _tmp75 = _ageRestriction30.getEnabled() == null ? null : (_ageRestriction30.getEnabled() ? 1 : 0);
                            if (_tmp75 == null) {
                                statement.bindNull(75);
                            } else {
                                statement.bindLong(75, _tmp75);
                            }
                        } else {
                            statement.bindNull(75);
                        }
                        // pinRestriction keeps its enabled flag in 76 and its forgotPinUrlStatic
                        // text in 77.
                        final PinRestrictionConfig _pinRestriction31 = _features4.getPinRestriction();
                        if (_pinRestriction31 != null) {
                            final Integer _tmp76 = _pinRestriction31.getEnabled() == null ? null : (_pinRestriction31.getEnabled() ? 1 : 0);
                            if (_tmp76 == null) {
                                statement.bindNull(76);
                            } else {
                                statement.bindLong(76, _tmp76);
                            }
                            if (_pinRestriction31.getForgotPinUrlStatic() == null) {
                                statement.bindNull(77);
                            } else {
                                statement.bindString(77, _pinRestriction31.getForgotPinUrlStatic());
                            }
                        } else {
                            statement.bindNull(76);
                            statement.bindNull(77);
                        }
                        // The taxonomy identifiers entity has one text field, the jip channel
                        // identifier, in column 78.
                        final TaxonomyIdentifiersEntity _taxonomyIdentifiers32 = _features4.getTaxonomyIdentifiers();
                        if (_taxonomyIdentifiers32 != null) {
                            if (_taxonomyIdentifiers32.getJipChannelIdentifier() == null) {
                                statement.bindNull(78);
                            } else {
                                statement.bindString(78, _taxonomyIdentifiers32.getJipChannelIdentifier());
                            }
                        } else {
                            statement.bindNull(78);
                        }
                        // liveChannel stores its enabled and minVersion pair on 79 and 80.
                        final FeatureConfigEntity.PayloadLess _liveChannel33 = _features4.getLiveChannel();
                        if (_liveChannel33 != null) {
                            final Integer _tmp79 = _liveChannel33.getEnabled() == null ? null : (_liveChannel33.getEnabled() ? 1 : 0);
                            if (_tmp79 == null) {
                                statement.bindNull(79);
                            } else {
                                statement.bindLong(79, _tmp79);
                            }
                            if (_liveChannel33.getMinVersion() == null) {
                                statement.bindNull(80);
                            } else {
                                statement.bindString(80, _liveChannel33.getMinVersion());
                            }
                        } else {
                            statement.bindNull(79);
                            statement.bindNull(80);
                        }
                        // blueShiftFeature uses flag columns 81 and 82, and stores its payload's
                        // key as text in 83. With the payload null, 83 is NULL and the flag
                        // columns keep their values.
                        final FeatureConfigEntity.BlueShift _blueShiftFeature34 = _features4.getBlueShiftFeature();
                        if (_blueShiftFeature34 != null) {
                            final Integer _tmp81 = _blueShiftFeature34.getEnabled() == null ? null : (_blueShiftFeature34.getEnabled() ? 1 : 0);
                            if (_tmp81 == null) {
                                statement.bindNull(81);
                            } else {
                                statement.bindLong(81, _tmp81);
                            }
                            if (_blueShiftFeature34.getMinVersion() == null) {
                                statement.bindNull(82);
                            } else {
                                statement.bindString(82, _blueShiftFeature34.getMinVersion());
                            }
                            final BlueShiftDataEntity _payload35 = _blueShiftFeature34.getPayload();
                            if (_payload35 != null) {
                                if (_payload35.getKey() == null) {
                                    statement.bindNull(83);
                                } else {
                                    statement.bindString(83, _payload35.getKey());
                                }
                            } else {
                                statement.bindNull(83);
                            }
                        } else {
                            statement.bindNull(81);
                            statement.bindNull(82);
                            statement.bindNull(83);
                        }
                        // extendedMissingEntitlementDialog is the two-column flag on 84 and 85.
                        final FeatureConfigEntity.PayloadLess _extendedMissingEntitlementDialog36 = _features4.getExtendedMissingEntitlementDialog();
                        if (_extendedMissingEntitlementDialog36 != null) {
                            final Integer _tmp84 = _extendedMissingEntitlementDialog36.getEnabled() == null ? null : (_extendedMissingEntitlementDialog36.getEnabled() ? 1 : 0);
                            if (_tmp84 == null) {
                                statement.bindNull(84);
                            } else {
                                statement.bindLong(84, _tmp84);
                            }
                            if (_extendedMissingEntitlementDialog36.getMinVersion() == null) {
                                statement.bindNull(85);
                            } else {
                                statement.bindString(85, _extendedMissingEntitlementDialog36.getMinVersion());
                            }
                        } else {
                            statement.bindNull(84);
                            statement.bindNull(85);
                        }
                        // The three pictorial ratings flags come next as pairs: videos on 86 and
                        // 87 here, channels on 88 and 89, and shows on 90 and 91.
                        final FeatureConfigEntity.PayloadLess _pictorialRatingsEnabledForVideos37 = _features4.getPictorialRatingsEnabledForVideos();
                        if (_pictorialRatingsEnabledForVideos37 != null) {
                            final Integer _tmp86 = _pictorialRatingsEnabledForVideos37.getEnabled() == null ? null : (_pictorialRatingsEnabledForVideos37.getEnabled() ? 1 : 0);
                            if (_tmp86 == null) {
                                statement.bindNull(86);
                            } else {
                                statement.bindLong(86, _tmp86);
                            }
                            if (_pictorialRatingsEnabledForVideos37.getMinVersion() == null) {
                                statement.bindNull(87);
                            } else {
                                statement.bindString(87, _pictorialRatingsEnabledForVideos37.getMinVersion());
                            }
                        } else {
                            statement.bindNull(86);
                            statement.bindNull(87);
                        }
                        final FeatureConfigEntity.PayloadLess _pictorialRatingsEnabledForChannels38 = _features4.getPictorialRatingsEnabledForChannels();
                        if (_pictorialRatingsEnabledForChannels38 != null) {
                            final Integer _tmp88 = _pictorialRatingsEnabledForChannels38.getEnabled() == null ? null : (_pictorialRatingsEnabledForChannels38.getEnabled() ? 1 : 0);
                            if (_tmp88 == null) {
                                statement.bindNull(88);
                            } else {
                                statement.bindLong(88, _tmp88);
                            }
                            if (_pictorialRatingsEnabledForChannels38.getMinVersion() == null) {
                                statement.bindNull(89);
                            } else {
                                statement.bindString(89, _pictorialRatingsEnabledForChannels38.getMinVersion());
                            }
                        } else {
                            statement.bindNull(88);
                            statement.bindNull(89);
                        }
                        final FeatureConfigEntity.PayloadLess _pictorialRatingsEnabledForShows39 = _features4.getPictorialRatingsEnabledForShows();
                        if (_pictorialRatingsEnabledForShows39 != null) {
                            final Integer _tmp90 = _pictorialRatingsEnabledForShows39.getEnabled() == null ? null : (_pictorialRatingsEnabledForShows39.getEnabled() ? 1 : 0);
                            if (_tmp90 == null) {
                                statement.bindNull(90);
                            } else {
                                statement.bindLong(90, _tmp90);
                            }
                            if (_pictorialRatingsEnabledForShows39.getMinVersion() == null) {
                                statement.bindNull(91);
                            } else {
                                statement.bindString(91, _pictorialRatingsEnabledForShows39.getMinVersion());
                            }
                        } else {
                            statement.bindNull(90);
                            statement.bindNull(91);
                        }
                        // frictionlessSubscription is the flag pair on 92 and 93.
                        final FeatureConfigEntity.PayloadLess _frictionlessSubscription40 = _features4.getFrictionlessSubscription();
                        if (_frictionlessSubscription40 != null) {
                            final Integer _tmp92 = _frictionlessSubscription40.getEnabled() == null ? null : (_frictionlessSubscription40.getEnabled() ? 1 : 0);
                            if (_tmp92 == null) {
                                statement.bindNull(92);
                            } else {
                                statement.bindLong(92, _tmp92);
                            }
                            if (_frictionlessSubscription40.getMinVersion() == null) {
                                statement.bindNull(93);
                            } else {
                                statement.bindString(93, _frictionlessSubscription40.getMinVersion());
                            }
                        } else {
                            statement.bindNull(92);
                            statement.bindNull(93);
                        }
                        // promotionCopy is the flag pair on 94 and 95.
                        final FeatureConfigEntity.PayloadLess _promotionCopy41 = _features4.getPromotionCopy();
                        if (_promotionCopy41 != null) {
                            final Integer _tmp94 = _promotionCopy41.getEnabled() == null ? null : (_promotionCopy41.getEnabled() ? 1 : 0);
                            if (_tmp94 == null) {
                                statement.bindNull(94);
                            } else {
                                statement.bindLong(94, _tmp94);
                            }
                            if (_promotionCopy41.getMinVersion() == null) {
                                statement.bindNull(95);
                            } else {
                                statement.bindString(95, _promotionCopy41.getMinVersion());
                            }
                        } else {
                            statement.bindNull(94);
                            statement.bindNull(95);
                        }
                        // amazonDigitalPhysicalBundleOffer is a flag with a payload. 96 and 97
                        // hold the flag, and 98 holds the payload's sku text. A null payload nulls
                        // just 98.
                        final FeatureConfigEntity.AmazonDPBundleOffer2 _amazonDigitalPhysicalBundleOffer42 = _features4.getAmazonDigitalPhysicalBundleOffer();
                        if (_amazonDigitalPhysicalBundleOffer42 != null) {
                            final Integer _tmp96 = _amazonDigitalPhysicalBundleOffer42.getEnabled() == null ? null : (_amazonDigitalPhysicalBundleOffer42.getEnabled() ? 1 : 0);
                            if (_tmp96 == null) {
                                statement.bindNull(96);
                            } else {
                                statement.bindLong(96, _tmp96);
                            }
                            if (_amazonDigitalPhysicalBundleOffer42.getMinVersion() == null) {
                                statement.bindNull(97);
                            } else {
                                statement.bindString(97, _amazonDigitalPhysicalBundleOffer42.getMinVersion());
                            }
                            final AmazonDPBundleOfferDataEntity _payload43 = _amazonDigitalPhysicalBundleOffer42.getPayload();
                            if (_payload43 != null) {
                                if (_payload43.getSku() == null) {
                                    statement.bindNull(98);
                                } else {
                                    statement.bindString(98, _payload43.getSku());
                                }
                            } else {
                                statement.bindNull(98);
                            }
                        } else {
                            statement.bindNull(96);
                            statement.bindNull(97);
                            statement.bindNull(98);
                        }
                        // subscriptionJourney is the flag pair on 99 and 100.
                        final FeatureConfigEntity.PayloadLess _subscriptionJourney44 = _features4.getSubscriptionJourney();
                        if (_subscriptionJourney44 != null) {
                            final Integer _tmp99 = _subscriptionJourney44.getEnabled() == null ? null : (_subscriptionJourney44.getEnabled() ? 1 : 0);
                            if (_tmp99 == null) {
                                statement.bindNull(99);
                            } else {
                                statement.bindLong(99, _tmp99);
                            }
                            if (_subscriptionJourney44.getMinVersion() == null) {
                                statement.bindNull(100);
                            } else {
                                statement.bindString(100, _subscriptionJourney44.getMinVersion());
                            }
                        } else {
                            statement.bindNull(99);
                            statement.bindNull(100);
                        }
                        // comScore spans ten columns, 101 to 110: app version, client number,
                        // validation mode, project id, publisher id, publisher name, site, sub
                        // site, v site and the station code map. That is the same order the
                        // ComScoreEntity constructor takes on read.
                        final ComScoreEntity _comScore45 = _features4.getComScore();
                        if (_comScore45 != null) {
                            if (_comScore45.getAppVersion() == null) {
                                statement.bindNull(101);
                            } else {
                                statement.bindString(101, _comScore45.getAppVersion());
                            }
                            if (_comScore45.getClientNumber() == null) {
                                statement.bindNull(102);
                            } else {
                                // The client number is a nullable Integer that bindLong widens to
                                // a long.
                                statement.bindLong(102, _comScore45.getClientNumber());
                            }
                            // Validation mode is a plain boolean, so it has no null branch and
                            // stores 0 or 1 whenever comScore is present. As a result, any stored
                            // comScore object makes column 103 non-null, and the reader's all-null
                            // test can never drop that object, even if every other comScore field
                            // was null.
                            statement.bindLong(103, _comScore45.getEnableValidationMode() ? 1 : 0);
                            if (_comScore45.getProjectId() == null) {
                                statement.bindNull(104);
                            } else {
                                statement.bindString(104, _comScore45.getProjectId());
                            }
                            if (_comScore45.getPublisherId() == null) {
                                statement.bindNull(105);
                            } else {
                                statement.bindString(105, _comScore45.getPublisherId());
                            }
                            if (_comScore45.getPublisherName() == null) {
                                statement.bindNull(106);
                            } else {
                                statement.bindString(106, _comScore45.getPublisherName());
                            }
                            if (_comScore45.getSite() == null) {
                                statement.bindNull(107);
                            } else {
                                statement.bindString(107, _comScore45.getSite());
                            }
                            if (_comScore45.getSubSite() == null) {
                                statement.bindNull(108);
                            } else {
                                statement.bindString(108, _comScore45.getSubSite());
                            }
                            if (_comScore45.getVSite() == null) {
                                statement.bindNull(109);
                            } else {
                                statement.bindString(109, _comScore45.getVSite());
                            }
                            // The station code map goes through the map converter. It is bound as
                            // NULL only when encodeStringMap returns null.
                            final String _tmp110 = __stringMapConverter.encodeStringMap(_comScore45.getStationCodeMap());
                            if (_tmp110 == null) {
                                statement.bindNull(110);
                            } else {
                                statement.bindString(110, _tmp110);
                            }
                        } else {
                            // comScore is absent, so all ten columns are NULL, and 103 can be NULL
                            // only in this branch.
                            statement.bindNull(101);
                            statement.bindNull(102);
                            statement.bindNull(103);
                            statement.bindNull(104);
                            statement.bindNull(105);
                            statement.bindNull(106);
                            statement.bindNull(107);
                            statement.bindNull(108);
                            statement.bindNull(109);
                            statement.bindNull(110);
                        }
                        // kantar has no columns of its own; its one nested SiteEntity fills 111 to
                        // 116. A null kantar and a kantar whose site is null both bind six NULLs,
                        // so the two cases are stored the same way.
                        final KantarEntity _kantar46 = _features4.getKantar();
                        if (_kantar46 != null) {
                            // The site fields in column order are siteName, siteNameTest,
                            // streamTypeVod, streamTypeLive, countryCode and market.
                            final SiteEntity _site47 = _kantar46.getSite();
                            if (_site47 != null) {
                                if (_site47.getSiteName() == null) {
                                    statement.bindNull(111);
                                } else {
                                    statement.bindString(111, _site47.getSiteName());
                                }
                                if (_site47.getSiteNameTest() == null) {
                                    statement.bindNull(112);
                                } else {
                                    statement.bindString(112, _site47.getSiteNameTest());
                                }
                                if (_site47.getStreamTypeVod() == null) {
                                    statement.bindNull(113);
                                } else {
                                    statement.bindString(113, _site47.getStreamTypeVod());
                                }
                                if (_site47.getStreamTypeLive() == null) {
                                    statement.bindNull(114);
                                } else {
                                    statement.bindString(114, _site47.getStreamTypeLive());
                                }
                                if (_site47.getCountryCode() == null) {
                                    statement.bindNull(115);
                                } else {
                                    statement.bindString(115, _site47.getCountryCode());
                                }
                                if (_site47.getMarket() == null) {
                                    statement.bindNull(116);
                                } else {
                                    statement.bindString(116, _site47.getMarket());
                                }
                            } else {
                                statement.bindNull(111);
                                statement.bindNull(112);
                                statement.bindNull(113);
                                statement.bindNull(114);
                                statement.bindNull(115);
                                statement.bindNull(116);
                            }
                        } else {
                            statement.bindNull(111);
                            statement.bindNull(112);
                            statement.bindNull(113);
                            statement.bindNull(114);
                            statement.bindNull(115);
                            statement.bindNull(116);
                        }
                        // The consumption-only experience flags come as pairs:
                        // consumptionOnlyAmazonExperience on 117 and 118 here, and
                        // consumptionOnlyGoogleExperience on 119 and 120 next.
                        final FeatureConfigEntity.PayloadLess _consumptionOnlyAmazonExperience48 = _features4.getConsumptionOnlyAmazonExperience();
                        if (_consumptionOnlyAmazonExperience48 != null) {
                            final Integer _tmp117 = _consumptionOnlyAmazonExperience48.getEnabled() == null ? null : (_consumptionOnlyAmazonExperience48.getEnabled() ? 1 : 0);
                            if (_tmp117 == null) {
                                statement.bindNull(117);
                            } else {
                                statement.bindLong(117, _tmp117);
                            }
                            if (_consumptionOnlyAmazonExperience48.getMinVersion() == null) {
                                statement.bindNull(118);
                            } else {
                                statement.bindString(118, _consumptionOnlyAmazonExperience48.getMinVersion());
                            }
                        } else {
                            statement.bindNull(117);
                            statement.bindNull(118);
                        }
                        final FeatureConfigEntity.PayloadLess _consumptionOnlyGoogleExperience49 = _features4.getConsumptionOnlyGoogleExperience();
                        if (_consumptionOnlyGoogleExperience49 != null) {
                            final Integer _tmp119 = _consumptionOnlyGoogleExperience49.getEnabled() == null ? null : (_consumptionOnlyGoogleExperience49.getEnabled() ? 1 : 0);
                            if (_tmp119 == null) {
                                statement.bindNull(119);
                            } else {
                                statement.bindLong(119, _tmp119);
                            }
                            if (_consumptionOnlyGoogleExperience49.getMinVersion() == null) {
                                statement.bindNull(120);
                            } else {
                                statement.bindString(120, _consumptionOnlyGoogleExperience49.getMinVersion());
                            }
                        } else {
                            statement.bindNull(119);
                            statement.bindNull(120);
                        }
                        // legacyUserOnboarding uses seven columns. Enabled and minVersion go in
                        // 121 and 122. Then five payload texts go in 123 to 127: heading, body,
                        // dismiss button text, more info button link and more info button text.
                        final FeatureConfigEntity.LegacyUserOnboarding2 _legacyUserOnboarding50 = _features4.getLegacyUserOnboarding();
                        if (_legacyUserOnboarding50 != null) {
                            final Integer _tmp121 = _legacyUserOnboarding50.getEnabled() == null ? null : (_legacyUserOnboarding50.getEnabled() ? 1 : 0);
                            if (_tmp121 == null) {
                                statement.bindNull(121);
                            } else {
                                statement.bindLong(121, _tmp121);
                            }
                            if (_legacyUserOnboarding50.getMinVersion() == null) {
                                statement.bindNull(122);
                            } else {
                                statement.bindString(122, _legacyUserOnboarding50.getMinVersion());
                            }
                            final LegacyUserOnboardingPayloadEntity _payload51 = _legacyUserOnboarding50.getPayload();
                            if (_payload51 != null) {
                                if (_payload51.getHeadingText() == null) {
                                    statement.bindNull(123);
                                } else {
                                    statement.bindString(123, _payload51.getHeadingText());
                                }
                                if (_payload51.getBodyText() == null) {
                                    statement.bindNull(124);
                                } else {
                                    statement.bindString(124, _payload51.getBodyText());
                                }
                                if (_payload51.getDismissButtonText() == null) {
                                    statement.bindNull(125);
                                } else {
                                    statement.bindString(125, _payload51.getDismissButtonText());
                                }
                                if (_payload51.getMoreInfoButtonLink() == null) {
                                    statement.bindNull(126);
                                } else {
                                    statement.bindString(126, _payload51.getMoreInfoButtonLink());
                                }
                                if (_payload51.getMoreInfoButtonText() == null) {
                                    statement.bindNull(127);
                                } else {
                                    statement.bindString(127, _payload51.getMoreInfoButtonText());
                                }
                            } else {
                                // A present onboarding flag without a payload nulls only the five
                                // payload columns.
                                statement.bindNull(123);
                                statement.bindNull(124);
                                statement.bindNull(125);
                                statement.bindNull(126);
                                statement.bindNull(127);
                            }
                        } else {
                            statement.bindNull(121);
                            statement.bindNull(122);
                            statement.bindNull(123);
                            statement.bindNull(124);
                            statement.bindNull(125);
                            statement.bindNull(126);
                            statement.bindNull(127);
                        }
                        // linkAmazonProfile is the flag pair on 128 and 129.
                        final FeatureConfigEntity.PayloadLess _linkAmazonProfile52 = _features4.getLinkAmazonProfile();
                        if (_linkAmazonProfile52 != null) {
                            final Integer _tmp128 = _linkAmazonProfile52.getEnabled() == null ? null : (_linkAmazonProfile52.getEnabled() ? 1 : 0);
                            if (_tmp128 == null) {
                                statement.bindNull(128);
                            } else {
                                statement.bindLong(128, _tmp128);
                            }
                            if (_linkAmazonProfile52.getMinVersion() == null) {
                                statement.bindNull(129);
                            } else {
                                statement.bindString(129, _linkAmazonProfile52.getMinVersion());
                            }
                        } else {
                            statement.bindNull(128);
                            statement.bindNull(129);
                        }
                        // The entity comes from getAlexa, but column 130 is named
                        // customConfig_features_alexaBrandIdentifier_brandIdentifier. The INSERT
                        // list and the reader both use that column name, so the column name is
                        // what has to stay fixed, not the getter's name.
                        final StoredAlexaBrandIdentifier _alexa53 = _features4.getAlexa();
                        if (_alexa53 != null) {
                            if (_alexa53.getBrandIdentifier() == null) {
                                statement.bindNull(130);
                            } else {
                                statement.bindString(130, _alexa53.getBrandIdentifier());
                            }
                        } else {
                            statement.bindNull(130);
                        }
                        // areDownloadsEnabled is the pair on 131 and 132. These two columns are
                        // also what getDeviceSettingsEntity reads through getFlag.
                        final FeatureConfigEntity.PayloadLess _areDownloadsEnabled54 = _features4.getAreDownloadsEnabled();
                        if (_areDownloadsEnabled54 != null) {
                            final Integer _tmp131 = _areDownloadsEnabled54.getEnabled() == null ? null : (_areDownloadsEnabled54.getEnabled() ? 1 : 0);
                            if (_tmp131 == null) {
                                statement.bindNull(131);
                            } else {
                                statement.bindLong(131, _tmp131);
                            }
                            if (_areDownloadsEnabled54.getMinVersion() == null) {
                                statement.bindNull(132);
                            } else {
                                statement.bindString(132, _areDownloadsEnabled54.getMinVersion());
                            }
                        } else {
                            statement.bindNull(131);
                            statement.bindNull(132);
                        }
                        // showNotificationIcon is the flag pair on 133 and 134.
                        final FeatureConfigEntity.PayloadLess _showNotificationIcon55 = _features4.getShowNotificationIcon();
                        if (_showNotificationIcon55 != null) {
                            final Integer _tmp133 = _showNotificationIcon55.getEnabled() == null ? null : (_showNotificationIcon55.getEnabled() ? 1 : 0);
                            if (_tmp133 == null) {
                                statement.bindNull(133);
                            } else {
                                statement.bindLong(133, _tmp133);
                            }
                            if (_showNotificationIcon55.getMinVersion() == null) {
                                statement.bindNull(134);
                            } else {
                                statement.bindString(134, _showNotificationIcon55.getMinVersion());
                            }
                        } else {
                            statement.bindNull(133);
                            statement.bindNull(134);
                        }
                        // failedPayment is the flag pair on 135 and 136.
                        final FeatureConfigEntity.PayloadLess _failedPayment56 = _features4.getFailedPayment();
                        if (_failedPayment56 != null) {
                            final Integer _tmp135 = _failedPayment56.getEnabled() == null ? null : (_failedPayment56.getEnabled() ? 1 : 0);
                            if (_tmp135 == null) {
                                statement.bindNull(135);
                            } else {
                                statement.bindLong(135, _tmp135);
                            }
                            if (_failedPayment56.getMinVersion() == null) {
                                statement.bindNull(136);
                            } else {
                                statement.bindString(136, _failedPayment56.getMinVersion());
                            }
                        } else {
                            statement.bindNull(135);
                            statement.bindNull(136);
                        }
                        // pip is the flag pair on 137 and 138.
                        final FeatureConfigEntity.PayloadLess _pip57 = _features4.getPip();
                        if (_pip57 != null) {
                            final Integer _tmp137 = _pip57.getEnabled() == null ? null : (_pip57.getEnabled() ? 1 : 0);
                            if (_tmp137 == null) {
                                statement.bindNull(137);
                            } else {
                                statement.bindLong(137, _tmp137);
                            }
                            if (_pip57.getMinVersion() == null) {
                                statement.bindNull(138);
                            } else {
                                statement.bindString(138, _pip57.getMinVersion());
                            }
                        } else {
                            statement.bindNull(137);
                            statement.bindNull(138);
                        }
                        // offlineModeEnabled is the pair on 139 and 140. This is the pair that
                        // both getSettingsEntity and getUserSettingsEntity read back.
                        final FeatureConfigEntity.PayloadLess _offlineModeEnabled58 = _features4.getOfflineModeEnabled();
                        if (_offlineModeEnabled58 != null) {
                            final Integer _tmp139 = _offlineModeEnabled58.getEnabled() == null ? null : (_offlineModeEnabled58.getEnabled() ? 1 : 0);
                            if (_tmp139 == null) {
                                statement.bindNull(139);
                            } else {
                                statement.bindLong(139, _tmp139);
                            }
                            if (_offlineModeEnabled58.getMinVersion() == null) {
                                statement.bindNull(140);
                            } else {
                                statement.bindString(140, _offlineModeEnabled58.getMinVersion());
                            }
                        } else {
                            statement.bindNull(139);
                            statement.bindNull(140);
                        }
                        // removeFromContinueWatching is the flag pair on 141 and 142.
                        final FeatureConfigEntity.PayloadLess _removeFromContinueWatching59 = _features4.getRemoveFromContinueWatching();
                        if (_removeFromContinueWatching59 != null) {
                            final Integer _tmp141 = _removeFromContinueWatching59.getEnabled() == null ? null : (_removeFromContinueWatching59.getEnabled() ? 1 : 0);
                            if (_tmp141 == null) {
                                statement.bindNull(141);
                            } else {
                                statement.bindLong(141, _tmp141);
                            }
                            if (_removeFromContinueWatching59.getMinVersion() == null) {
                                statement.bindNull(142);
                            } else {
                                statement.bindString(142, _removeFromContinueWatching59.getMinVersion());
                            }
                        } else {
                            statement.bindNull(141);
                            statement.bindNull(142);
                        }
                        // dboard is the flag pair on 143 and 144.
                        final FeatureConfigEntity.PayloadLess _dboard60 = _features4.getDboard();
                        if (_dboard60 != null) {
                            final Integer _tmp143 = _dboard60.getEnabled() == null ? null : (_dboard60.getEnabled() ? 1 : 0);
                            if (_tmp143 == null) {
                                statement.bindNull(143);
                            } else {
                                statement.bindLong(143, _tmp143);
                            }
                            if (_dboard60.getMinVersion() == null) {
                                statement.bindNull(144);
                            } else {
                                statement.bindString(144, _dboard60.getMinVersion());
                            }
                        } else {
                            statement.bindNull(143);
                            statement.bindNull(144);
                        }
                        // toolbarProfileIconEnabled sits on 145 and 146, the last two feature
                        // columns.
                        final FeatureConfigEntity.PayloadLess _toolbarProfileIconEnabled61 = _features4.getToolbarProfileIconEnabled();
                        if (_toolbarProfileIconEnabled61 != null) {
                            final Integer _tmp145 = _toolbarProfileIconEnabled61.getEnabled() == null ? null : (_toolbarProfileIconEnabled61.getEnabled() ? 1 : 0);
                            if (_tmp145 == null) {
                                statement.bindNull(145);
                            } else {
                                statement.bindLong(145, _tmp145);
                            }
                            if (_toolbarProfileIconEnabled61.getMinVersion() == null) {
                                statement.bindNull(146);
                            } else {
                                statement.bindString(146, _toolbarProfileIconEnabled61.getMinVersion());
                            }
                        } else {
                            statement.bindNull(145);
                            statement.bindNull(146);
                        }
                    } else {
                        // With features absent, all 126 feature columns, 21 to 146, are nulled
                        // here. Events and the later groups are still bound from the custom config
                        // below.
                        statement.bindNull(21);
                        statement.bindNull(22);
                        statement.bindNull(23);
                        statement.bindNull(24);
                        statement.bindNull(25);
                        statement.bindNull(26);
                        statement.bindNull(27);
                        statement.bindNull(28);
                        statement.bindNull(29);
                        statement.bindNull(30);
                        statement.bindNull(31);
                        statement.bindNull(32);
                        statement.bindNull(33);
                        statement.bindNull(34);
                        statement.bindNull(35);
                        statement.bindNull(36);
                        statement.bindNull(37);
                        statement.bindNull(38);
                        statement.bindNull(39);
                        statement.bindNull(40);
                        statement.bindNull(41);
                        statement.bindNull(42);
                        statement.bindNull(43);
                        statement.bindNull(44);
                        statement.bindNull(45);
                        statement.bindNull(46);
                        statement.bindNull(47);
                        statement.bindNull(48);
                        statement.bindNull(49);
                        statement.bindNull(50);
                        statement.bindNull(51);
                        statement.bindNull(52);
                        statement.bindNull(53);
                        statement.bindNull(54);
                        statement.bindNull(55);
                        statement.bindNull(56);
                        statement.bindNull(57);
                        statement.bindNull(58);
                        statement.bindNull(59);
                        statement.bindNull(60);
                        statement.bindNull(61);
                        statement.bindNull(62);
                        statement.bindNull(63);
                        statement.bindNull(64);
                        statement.bindNull(65);
                        statement.bindNull(66);
                        statement.bindNull(67);
                        statement.bindNull(68);
                        statement.bindNull(69);
                        statement.bindNull(70);
                        statement.bindNull(71);
                        statement.bindNull(72);
                        statement.bindNull(73);
                        statement.bindNull(74);
                        statement.bindNull(75);
                        statement.bindNull(76);
                        statement.bindNull(77);
                        statement.bindNull(78);
                        statement.bindNull(79);
                        statement.bindNull(80);
                        statement.bindNull(81);
                        statement.bindNull(82);
                        statement.bindNull(83);
                        statement.bindNull(84);
                        statement.bindNull(85);
                        statement.bindNull(86);
                        statement.bindNull(87);
                        statement.bindNull(88);
                        statement.bindNull(89);
                        statement.bindNull(90);
                        statement.bindNull(91);
                        statement.bindNull(92);
                        statement.bindNull(93);
                        statement.bindNull(94);
                        statement.bindNull(95);
                        statement.bindNull(96);
                        statement.bindNull(97);
                        statement.bindNull(98);
                        statement.bindNull(99);
                        statement.bindNull(100);
                        statement.bindNull(101);
                        statement.bindNull(102);
                        statement.bindNull(103);
                        statement.bindNull(104);
                        statement.bindNull(105);
                        statement.bindNull(106);
                        statement.bindNull(107);
                        statement.bindNull(108);
                        statement.bindNull(109);
                        statement.bindNull(110);
                        statement.bindNull(111);
                        statement.bindNull(112);
                        statement.bindNull(113);
                        statement.bindNull(114);
                        statement.bindNull(115);
                        statement.bindNull(116);
                        statement.bindNull(117);
                        statement.bindNull(118);
                        statement.bindNull(119);
                        statement.bindNull(120);
                        statement.bindNull(121);
                        statement.bindNull(122);
                        statement.bindNull(123);
                        statement.bindNull(124);
                        statement.bindNull(125);
                        statement.bindNull(126);
                        statement.bindNull(127);
                        statement.bindNull(128);
                        statement.bindNull(129);
                        statement.bindNull(130);
                        statement.bindNull(131);
                        statement.bindNull(132);
                        statement.bindNull(133);
                        statement.bindNull(134);
                        statement.bindNull(135);
                        statement.bindNull(136);
                        statement.bindNull(137);
                        statement.bindNull(138);
                        statement.bindNull(139);
                        statement.bindNull(140);
                        statement.bindNull(141);
                        statement.bindNull(142);
                        statement.bindNull(143);
                        statement.bindNull(144);
                        statement.bindNull(145);
                        statement.bindNull(146);
                    }
                    // events take 147 to 153: enabled, endpoint, playback progress frequency in
                    // ms, batch frequency in seconds, events limit, session TTL in seconds and the
                    // offline events flag.
                    final EventsConfigEntity _events62 = _customConfig3.getEvents();
                    if (_events62 != null) {
                        final Integer _tmp147 = _events62.getEnabled() == null ? null : (_events62.getEnabled() ? 1 : 0);
                        if (_tmp147 == null) {
                            statement.bindNull(147);
                        } else {
                            statement.bindLong(147, _tmp147);
                        }
                        if (_events62.getEndpoint() == null) {
                            statement.bindNull(148);
                        } else {
                            statement.bindString(148, _events62.getEndpoint());
                        }
                        if (_events62.getPlaybackProgressFrequencyInMs() == null) {
                            statement.bindNull(149);
                        } else {
                            // The frequency and limit values are nullable Integers widened to
                            // long. For instance, a playback progress frequency of 10000 ms is
                            // stored as 10000 in 149.
                            statement.bindLong(149, _events62.getPlaybackProgressFrequencyInMs());
                        }
                        if (_events62.getBatchFrequencyInSeconds() == null) {
                            statement.bindNull(150);
                        } else {
                            statement.bindLong(150, _events62.getBatchFrequencyInSeconds());
                        }
                        if (_events62.getEventsLimit() == null) {
                            statement.bindNull(151);
                        } else {
                            statement.bindLong(151, _events62.getEventsLimit());
                        }
                        if (_events62.getSessionTTLInSeconds() == null) {
                            statement.bindNull(152);
                        } else {
                            // The session TTL is bound the same way but read back with getLong as
                            // a Long. It is the one events value that is not narrowed to int on
                            // read.
                            statement.bindLong(152, _events62.getSessionTTLInSeconds());
                        }
                        // enableOfflineEvents is a second nullable flag, stored as 0, 1 or NULL in
                        // 153.
                        final Integer _tmp153 = _events62.getEnableOfflineEvents() == null ? null : (_events62.getEnableOfflineEvents() ? 1 : 0);
                        if (_tmp153 == null) {
                            statement.bindNull(153);
                        } else {
                            statement.bindLong(153, _tmp153);
                        }
                    } else {
                        // events is absent, so all seven of its columns are NULL.
                        statement.bindNull(147);
                        statement.bindNull(148);
                        statement.bindNull(149);
                        statement.bindNull(150);
                        statement.bindNull(151);
                        statement.bindNull(152);
                        statement.bindNull(153);
                    }
                    // authentication holds only the nested redirects, so its columns 154 and 155
                    // come from two levels down. A null authentication and a null redirects both
                    // leave them NULL.
                    final AuthenticationConfigEntity _authentication63 = _customConfig3.getAuthentication();
                    if (_authentication63 != null) {
                        final RedirectConfigEntity _redirects64 = _authentication63.getRedirects();
                        if (_redirects64 != null) {
                            if (_redirects64.getPrivacyPolicy() == null) {
                                statement.bindNull(154);
                            } else {
                                statement.bindString(154, _redirects64.getPrivacyPolicy());
                            }
                            if (_redirects64.getTermsOfUse() == null) {
                                statement.bindNull(155);
                            } else {
                                statement.bindString(155, _redirects64.getTermsOfUse());
                            }
                        } else {
                            statement.bindNull(154);
                            statement.bindNull(155);
                        }
                    } else {
                        statement.bindNull(154);
                        statement.bindNull(155);
                    }
                    // navigation fills 156 to 160: home, menu, about and settings as text, then
                    // the dynamic menu list as converter text.
                    final NavigationConfigEntity _navigation65 = _customConfig3.getNavigation();
                    if (_navigation65 != null) {
                        if (_navigation65.getHome() == null) {
                            statement.bindNull(156);
                        } else {
                            statement.bindString(156, _navigation65.getHome());
                        }
                        if (_navigation65.getMenu() == null) {
                            statement.bindNull(157);
                        } else {
                            statement.bindString(157, _navigation65.getMenu());
                        }
                        if (_navigation65.getAbout() == null) {
                            statement.bindNull(158);
                        } else {
                            statement.bindString(158, _navigation65.getAbout());
                        }
                        if (_navigation65.getSettings() == null) {
                            statement.bindNull(159);
                        } else {
                            statement.bindString(159, _navigation65.getSettings());
                        }
                        // The dynamic menu list goes through toJson. A null result stores NULL in
                        // 160.
                        final String _tmp160 = __dynamicMenuConverter.toJson(_navigation65.getDynamicMenu());
                        if (_tmp160 == null) {
                            statement.bindNull(160);
                        } else {
                            statement.bindString(160, _tmp160);
                        }
                    } else {
                        statement.bindNull(156);
                        statement.bindNull(157);
                        statement.bindNull(158);
                        statement.bindNull(159);
                        statement.bindNull(160);
                    }
                    // account fills 161 to 164 with its url, manage profiles url, help article
                    // alias and about article alias.
                    final AccountConfigEntity _account66 = _customConfig3.getAccount();
                    if (_account66 != null) {
                        if (_account66.getUrl() == null) {
                            statement.bindNull(161);
                        } else {
                            statement.bindString(161, _account66.getUrl());
                        }
                        if (_account66.getManageProfilesUrl() == null) {
                            statement.bindNull(162);
                        } else {
                            statement.bindString(162, _account66.getManageProfilesUrl());
                        }
                        if (_account66.getHelpArticleAlias() == null) {
                            statement.bindNull(163);
                        } else {
                            statement.bindString(163, _account66.getHelpArticleAlias());
                        }
                        if (_account66.getAboutArticleAlias() == null) {
                            statement.bindNull(164);
                        } else {
                            statement.bindString(164, _account66.getAboutArticleAlias());
                        }
                    } else {
                        statement.bindNull(161);
                        statement.bindNull(162);
                        statement.bindNull(163);
                        statement.bindNull(164);
                    }
                    // versions keep the minimum and recommended version text in 165 and 166.
                    final VersionsEntity _versions67 = _customConfig3.getVersions();
                    if (_versions67 != null) {
                        if (_versions67.getMinimumVersion() == null) {
                            statement.bindNull(165);
                        } else {
                            statement.bindString(165, _versions67.getMinimumVersion());
                        }
                        if (_versions67.getRecommendedVersion() == null) {
                            statement.bindNull(166);
                        } else {
                            statement.bindString(166, _versions67.getRecommendedVersion());
                        }
                    } else {
                        statement.bindNull(165);
                        statement.bindNull(166);
                    }
                    // The iap UrlsEntity has one home page url column, 167.
                    final UrlsEntity _iap68 = _customConfig3.getIap();
                    if (_iap68 != null) {
                        if (_iap68.getHomePageUrl() == null) {
                            statement.bindNull(167);
                        } else {
                            statement.bindString(167, _iap68.getHomePageUrl());
                        }
                    } else {
                        statement.bindNull(167);
                    }
                    // The user terms config fills 168 with the meta list as converter text, and
                    // 169 with the communication settings term id from its nested ids.
                    final UserTermsConfigEntity _userTermsConfig69 = _customConfig3.getUserTermsConfig();
                    if (_userTermsConfig69 != null) {
                        final String _tmp168 = __userTermsMetaConverter.toJson(_userTermsConfig69.getUserTermsMeta());
                        if (_tmp168 == null) {
                            statement.bindNull(168);
                        } else {
                            statement.bindString(168, _tmp168);
                        }
                        // A null ids object nulls only 169, and 168 still carries the meta text.
                        final UserTermIdsEntity _userTermIds70 = _userTermsConfig69.getUserTermIds();
                        if (_userTermIds70 != null) {
                            if (_userTermIds70.getCommunicationSettingsTermId() == null) {
                                statement.bindNull(169);
                            } else {
                                statement.bindString(169, _userTermIds70.getCommunicationSettingsTermId());
                            }
                        } else {
                            statement.bindNull(169);
                        }
                    } else {
                        statement.bindNull(168);
                        statement.bindNull(169);
                    }
                } else {
                    // With the custom config absent, every column from 21 to 169 is nulled. If the
                    // alias list is also null, the stored row holds only the key.
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                    statement.bindNull(43);
                    statement.bindNull(44);
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
                    statement.bindNull(48);
                    statement.bindNull(49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                    statement.bindNull(54);
                    statement.bindNull(55);
                    statement.bindNull(56);
                    statement.bindNull(57);
                    statement.bindNull(58);
                    statement.bindNull(59);
                    statement.bindNull(60);
                    statement.bindNull(61);
                    statement.bindNull(62);
                    statement.bindNull(63);
                    statement.bindNull(64);
                    statement.bindNull(65);
                    statement.bindNull(66);
                    statement.bindNull(67);
                    statement.bindNull(68);
                    statement.bindNull(69);
                    statement.bindNull(70);
                    statement.bindNull(71);
                    statement.bindNull(72);
                    statement.bindNull(73);
                    statement.bindNull(74);
                    statement.bindNull(75);
                    statement.bindNull(76);
                    statement.bindNull(77);
                    statement.bindNull(78);
                    statement.bindNull(79);
                    statement.bindNull(80);
                    statement.bindNull(81);
                    statement.bindNull(82);
                    statement.bindNull(83);
                    statement.bindNull(84);
                    statement.bindNull(85);
                    statement.bindNull(86);
                    statement.bindNull(87);
                    statement.bindNull(88);
                    statement.bindNull(89);
                    statement.bindNull(90);
                    statement.bindNull(91);
                    statement.bindNull(92);
                    statement.bindNull(93);
                    statement.bindNull(94);
                    statement.bindNull(95);
                    statement.bindNull(96);
                    statement.bindNull(97);
                    statement.bindNull(98);
                    statement.bindNull(99);
                    statement.bindNull(100);
                    statement.bindNull(101);
                    statement.bindNull(102);
                    statement.bindNull(103);
                    statement.bindNull(104);
                    statement.bindNull(105);
                    statement.bindNull(106);
                    statement.bindNull(107);
                    statement.bindNull(108);
                    statement.bindNull(109);
                    statement.bindNull(110);
                    statement.bindNull(111);
                    statement.bindNull(112);
                    statement.bindNull(113);
                    statement.bindNull(114);
                    statement.bindNull(115);
                    statement.bindNull(116);
                    statement.bindNull(117);
                    statement.bindNull(118);
                    statement.bindNull(119);
                    statement.bindNull(120);
                    statement.bindNull(121);
                    statement.bindNull(122);
                    statement.bindNull(123);
                    statement.bindNull(124);
                    statement.bindNull(125);
                    statement.bindNull(126);
                    statement.bindNull(127);
                    statement.bindNull(128);
                    statement.bindNull(129);
                    statement.bindNull(130);
                    statement.bindNull(131);
                    statement.bindNull(132);
                    statement.bindNull(133);
                    statement.bindNull(134);
                    statement.bindNull(135);
                    statement.bindNull(136);
                    statement.bindNull(137);
                    statement.bindNull(138);
                    statement.bindNull(139);
                    statement.bindNull(140);
                    statement.bindNull(141);
                    statement.bindNull(142);
                    statement.bindNull(143);
                    statement.bindNull(144);
                    statement.bindNull(145);
                    statement.bindNull(146);
                    statement.bindNull(147);
                    statement.bindNull(148);
                    statement.bindNull(149);
                    statement.bindNull(150);
                    statement.bindNull(151);
                    statement.bindNull(152);
                    statement.bindNull(153);
                    statement.bindNull(154);
                    statement.bindNull(155);
                    statement.bindNull(156);
                    statement.bindNull(157);
                    statement.bindNull(158);
                    statement.bindNull(159);
                    statement.bindNull(160);
                    statement.bindNull(161);
                    statement.bindNull(162);
                    statement.bindNull(163);
                    statement.bindNull(164);
                    statement.bindNull(165);
                    statement.bindNull(166);
                    statement.bindNull(167);
                    statement.bindNull(168);
                    statement.bindNull(169);
                }
            }
        };
    }

    /**
     * Static and not part of ConfigDao. It names the converter classes the database would have to
     * supply to this DAO, and it returns an empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        // The four converters are created by this DAO itself, so the database is given none.
        return Collections.emptyList();
    }

    /**
     * Writes the whole entity as one row. The Object return follows the convention for a suspend
     * function called from Java: it is either Unit or the coroutine suspension marker.
     */
    @Override
    public Object insertConfigEntity(final ConfigEntity configEntity, final Continuation<? super Unit> continuation) {
        // inTransaction is true here, so Room treats this as a write.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction wraps the single INSERT. If binding or the insert
                // throws, endTransaction in the finally block ends it without
                // setTransactionSuccessful, and nothing is committed.
                __db.beginTransaction();
                try {
                    // Binds all 169 parameters through the adapter and runs INSERT OR REPLACE. An
                    // existing row with the same primaryKey is replaced whole, so any column the
                    // new entity leaves null becomes NULL instead of keeping its old value.
                    __insertionAdapterOfConfigEntity.insert(configEntity);
                    // Marks success only after insert returns. Without this line, endTransaction
                    // would roll the insert back every time.
                    __db.setTransactionSuccessful();
                    // Unit.INSTANCE is what the Kotlin side receives as the result of the suspend
                    // call.
                    return Unit.INSTANCE;
                } finally {
                    // Always runs. It commits when the transaction was marked successful and rolls
                    // back otherwise.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Reads the whole row back as a ConfigEntity. It gives null when the table is empty.
     */
    @Override
    public Object getConfigEntity(final Continuation<? super ConfigEntity> continuation) {
        // LIMIT 1 with no ORDER BY takes whichever row SQLite returns first, so this read relies
        // on the table holding a single key. The 0 is the number of bind arguments, and there are
        // none here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM config_table_name LIMIT 1", 0);
        // The cancellation signal lets CoroutinesRoom.execute cancel the read when the calling
        // coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // inTransaction is false: this is a plain read with no transaction around it.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ConfigEntity>() {
            @Override
            public ConfigEntity call() throws Exception {
                // Runs the SELECT. The cursor is closed and the pooled statement released in the
                // finally block, whatever happens in between.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each index is looked up by column name, so the column order of SELECT * does
                    // not matter. getColumnIndexOrThrow throws when a name is absent, so a column
                    // renamed on one side only breaks every read.
                    final int _cursorIndexOfprimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
                    final int _cursorIndexOfaliasList_homePageAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_homePageAlias");
                    final int _cursorIndexOfaliasList_myListPageAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_myListPageAlias");
                    final int _cursorIndexOfaliasList_browsePageAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_browsePageAlias");
                    final int _cursorIndexOfaliasList_myListRailAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_myListRailAlias");
                    final int _cursorIndexOfaliasList_myListMenuAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_myListMenuAlias");
                    final int _cursorIndexOfaliasList_continueWatchingRailAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_continueWatchingRailAlias");
                    final int _cursorIndexOfaliasList_browseMenuAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_browseMenuAlias");
                    final int _cursorIndexOfaliasList_homeMenuAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_homeMenuAlias");
                    final int _cursorIndexOfaliasList_homeMenuAliases = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_homeMenuAliases");
                    final int _cursorIndexOfaliasList_browseMenuAliases = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_browseMenuAliases");
                    final int _cursorIndexOfaliasList_homePageAliases = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_homePageAliases");
                    final int _cursorIndexOfaliasList_browsePageAliases = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_browsePageAliases");
                    final int _cursorIndexOfaliasList_myListMenuAliases = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_myListMenuAliases");
                    final int _cursorIndexOfaliasList_myListPageAliases = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_myListPageAliases");
                    final int _cursorIndexOfaliasList_myListRailAliases = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_myListRailAliases");
                    final int _cursorIndexOfaliasList_homeChannelAliasList_defaultChannelRailAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_homeChannelAliasList_defaultChannelRailAlias");
                    final int _cursorIndexOfaliasList_homeChannelAliasList_fallbackChannelRailAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_homeChannelAliasList_fallbackChannelRailAlias");
                    final int _cursorIndexOfaliasList_homeChannelAliasList_defaultEpisodeRailAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_homeChannelAliasList_defaultEpisodeRailAlias");
                    final int _cursorIndexOfaliasList_homeChannelAliasList_jipLiveChannelRailAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasList_homeChannelAliasList_jipLiveChannelRailAlias");
                    // From here on come the indices of the feature columns, in the same order as
                    // insert positions 21 to 146.
                    final int _cursorIndexOfcustomConfig_features_accountMarketingConsent_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_accountMarketingConsent_enabled");
                    final int _cursorIndexOfcustomConfig_features_accountMarketingConsent_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_accountMarketingConsent_minVersion");
                    final int _cursorIndexOfcustomConfig_features_asyncCollections_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_asyncCollections_enabled");
                    final int _cursorIndexOfcustomConfig_features_changeLanguage_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_changeLanguage_enabled");
                    final int _cursorIndexOfcustomConfig_features_changeLanguage_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_changeLanguage_minVersion");
                    final int _cursorIndexOfcustomConfig_features_muxAnalytics_environmentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_muxAnalytics_environmentKey");
                    final int _cursorIndexOfcustomConfig_features_freewheel_nielsenDarId = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_freewheel_nielsenDarId");
                    final int _cursorIndexOfcustomConfig_features_freewheel_gdpr = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_freewheel_gdpr");
                    final int _cursorIndexOfcustomConfig_features_search_landing = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_search_landing");
                    final int _cursorIndexOfcustomConfig_features_search_results = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_search_results");
                    final int _cursorIndexOfcustomConfig_features_quality_uhdNodeIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_quality_uhdNodeIdentifier");
                    final int _cursorIndexOfcustomConfig_features_suspendServerBeaconing_live = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_suspendServerBeaconing_live");
                    final int _cursorIndexOfcustomConfig_features_suspendServerBeaconing_vod = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_suspendServerBeaconing_vod");
                    final int _cursorIndexOfcustomConfig_features_termsOfUse_headerLine = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_termsOfUse_headerLine");
                    final int _cursorIndexOfcustomConfig_features_termsOfUse_subHeaderLine = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_termsOfUse_subHeaderLine");
                    final int _cursorIndexOfcustomConfig_features_termsOfUse_visitorText = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_termsOfUse_visitorText");
                    final int _cursorIndexOfcustomConfig_features_termsOfUse_visitorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_termsOfUse_visitorUrl");
                    final int _cursorIndexOfcustomConfig_features_termsOfUse_privacyText = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_termsOfUse_privacyText");
                    final int _cursorIndexOfcustomConfig_features_termsOfUse_privacyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_termsOfUse_privacyUrl");
                    // The four nielsen columns are looked up under their
                    // customConfig_features__nielsen spelling, which must match createQuery
                    // exactly.
                    final int _cursorIndexOfcustomConfig_features__nielsendcr = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features__nielsendcr");
                    final int _cursorIndexOfcustomConfig_features__nielsensandboxEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features__nielsensandboxEndpoint");
                    final int _cursorIndexOfcustomConfig_features__nielsenproductionEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features__nielsenproductionEndpoint");
                    final int _cursorIndexOfcustomConfig_features__nielsenemmPingEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features__nielsenemmPingEndpoint");
                    final int _cursorIndexOfcustomConfig_features_olof_endpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_olof_endpoint");
                    final int _cursorIndexOfcustomConfig_features_olof_username = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_olof_username");
                    final int _cursorIndexOfcustomConfig_features_olof_password = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_olof_password");
                    final int _cursorIndexOfcustomConfig_features_openMeasurement_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_openMeasurement_enabled");
                    final int _cursorIndexOfcustomConfig_features_errorReporting_minimumLogLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_errorReporting_minimumLogLevel");
                    final int _cursorIndexOfcustomConfig_features_pageItemsPagination_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_pageItemsPagination_enabled");
                    final int _cursorIndexOfcustomConfig_features_pageItemsPagination_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_pageItemsPagination_minVersion");
                    final int _cursorIndexOfcustomConfig_features_pageItemsPagination_itemsSize = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_pageItemsPagination_itemsSize");
                    final int _cursorIndexOfcustomConfig_features_pageItemsPagination_paginationOffsetFromBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_pageItemsPagination_paginationOffsetFromBottom");
                    final int _cursorIndexOfcustomConfig_features_welcomePageAssets_background = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_welcomePageAssets_background");
                    final int _cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTablet = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_welcomePageAssets_backgroundTablet");
                    final int _cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTabletLandscape = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_welcomePageAssets_backgroundTabletLandscape");
                    final int _cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTV = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_welcomePageAssets_backgroundTV");
                    final int _cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_welcomePageAssets_logoTrainPhone");
                    final int _cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainTablet = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_welcomePageAssets_logoTrainTablet");
                    final int _cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainTV = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_welcomePageAssets_logoTrainTV");
                    final int _cursorIndexOfcustomConfig_features_paywallPageAssets_background = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_paywallPageAssets_background");
                    final int _cursorIndexOfcustomConfig_features_paywallPageAssets_backgroundTablet = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_paywallPageAssets_backgroundTablet");
                    final int _cursorIndexOfcustomConfig_features_disablePaywall_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_disablePaywall_enabled");
                    final int _cursorIndexOfcustomConfig_features_disablePaywall_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_disablePaywall_minVersion");
                    final int _cursorIndexOfcustomConfig_features_skipOnBoarding_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_skipOnBoarding_enabled");
                    final int _cursorIndexOfcustomConfig_features_oneTrust_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_oneTrust_enabled");
                    final int _cursorIndexOfcustomConfig_features_oneTrust_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_oneTrust_minVersion");
                    final int _cursorIndexOfcustomConfig_features_oneTrust_domainId = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_oneTrust_domainId");
                    final int _cursorIndexOfcustomConfig_features_oneTrust_storageLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_oneTrust_storageLocation");
                    final int _cursorIndexOfcustomConfig_features_apptentive_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_apptentive_enabled");
                    final int _cursorIndexOfcustomConfig_features_apptentive_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_apptentive_minVersion");
                    final int _cursorIndexOfcustomConfig_features_showPrivacyPolicyText_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_showPrivacyPolicyText_enabled");
                    final int _cursorIndexOfcustomConfig_features_crowdin_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_crowdin_enabled");
                    final int _cursorIndexOfcustomConfig_features_crowdin_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_crowdin_minVersion");
                    final int _cursorIndexOfcustomConfig_features_crowdin_distributionId = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_crowdin_distributionId");
                    final int _cursorIndexOfcustomConfig_features_ageRestriction_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_ageRestriction_enabled");
                    final int _cursorIndexOfcustomConfig_features_pinRestriction_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_pinRestriction_enabled");
                    final int _cursorIndexOfcustomConfig_features_pinRestriction_forgotPinUrlStatic = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_pinRestriction_forgotPinUrlStatic");
                    final int _cursorIndexOfcustomConfig_features_taxonomyIdentifiers_jipChannelIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_taxonomyIdentifiers_jipChannelIdentifier");
                    final int _cursorIndexOfcustomConfig_features_liveChannel_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_liveChannel_enabled");
                    final int _cursorIndexOfcustomConfig_features_liveChannel_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_liveChannel_minVersion");
                    final int _cursorIndexOfcustomConfig_features_blueShiftFeature_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_blueShiftFeature_enabled");
                    final int _cursorIndexOfcustomConfig_features_blueShiftFeature_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_blueShiftFeature_minVersion");
                    final int _cursorIndexOfcustomConfig_features_blueShiftFeature_key = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_blueShiftFeature_key");
                    final int _cursorIndexOfcustomConfig_features_extendedMissingEntitlementDialog_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_extendedMissingEntitlementDialog_enabled");
                    final int _cursorIndexOfcustomConfig_features_extendedMissingEntitlementDialog_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_extendedMissingEntitlementDialog_minVersion");
                    final int _cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForVideos_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_pictorialRatingsEnabledForVideos_enabled");
                    final int _cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForVideos_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_pictorialRatingsEnabledForVideos_minVersion");
                    final int _cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForChannels_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_pictorialRatingsEnabledForChannels_enabled");
                    final int _cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForChannels_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_pictorialRatingsEnabledForChannels_minVersion");
                    final int _cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForShows_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_pictorialRatingsEnabledForShows_enabled");
                    final int _cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForShows_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_pictorialRatingsEnabledForShows_minVersion");
                    final int _cursorIndexOfcustomConfig_features_frictionlessSubscription_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_frictionlessSubscription_enabled");
                    final int _cursorIndexOfcustomConfig_features_frictionlessSubscription_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_frictionlessSubscription_minVersion");
                    final int _cursorIndexOfcustomConfig_features_promotionCopy_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_promotionCopy_enabled");
                    final int _cursorIndexOfcustomConfig_features_promotionCopy_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_promotionCopy_minVersion");
                    final int _cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_amazonDigitalPhysicalBundleOffer_enabled");
                    final int _cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_amazonDigitalPhysicalBundleOffer_minVersion");
                    final int _cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_sku = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_amazonDigitalPhysicalBundleOffer_sku");
                    final int _cursorIndexOfcustomConfig_features_subscriptionJourney_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_subscriptionJourney_enabled");
                    final int _cursorIndexOfcustomConfig_features_subscriptionJourney_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_subscriptionJourney_minVersion");
                    final int _cursorIndexOfcustomConfig_features_comScore_appVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_comScore_appVersion");
                    final int _cursorIndexOfcustomConfig_features_comScore_clientNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_comScore_clientNumber");
                    // This is the index of column 103, the validation mode, which is read later
                    // with no isNull test.
                    final int _cursorIndexOfcustomConfig_features_comScore_enableValidationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_comScore_enableValidationMode");
                    final int _cursorIndexOfcustomConfig_features_comScore_projectId = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_comScore_projectId");
                    final int _cursorIndexOfcustomConfig_features_comScore_publisherId = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_comScore_publisherId");
                    final int _cursorIndexOfcustomConfig_features_comScore_publisherName = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_comScore_publisherName");
                    final int _cursorIndexOfcustomConfig_features_comScore_site = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_comScore_site");
                    final int _cursorIndexOfcustomConfig_features_comScore_subSite = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_comScore_subSite");
                    final int _cursorIndexOfcustomConfig_features_comScore_vSite = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_comScore_vSite");
                    final int _cursorIndexOfcustomConfig_features_comScore_stationCodeMap = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_comScore_stationCodeMap");
                    final int _cursorIndexOfcustomConfig_features_kantar_site_siteName = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_kantar_site_siteName");
                    final int _cursorIndexOfcustomConfig_features_kantar_site_siteNameTest = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_kantar_site_siteNameTest");
                    final int _cursorIndexOfcustomConfig_features_kantar_site_streamTypeVod = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_kantar_site_streamTypeVod");
                    final int _cursorIndexOfcustomConfig_features_kantar_site_streamTypeLive = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_kantar_site_streamTypeLive");
                    final int _cursorIndexOfcustomConfig_features_kantar_site_countryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_kantar_site_countryCode");
                    final int _cursorIndexOfcustomConfig_features_kantar_site_market = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_kantar_site_market");
                    final int _cursorIndexOfcustomConfig_features_consumptionOnlyAmazonExperience_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_consumptionOnlyAmazonExperience_enabled");
                    final int _cursorIndexOfcustomConfig_features_consumptionOnlyAmazonExperience_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_consumptionOnlyAmazonExperience_minVersion");
                    final int _cursorIndexOfcustomConfig_features_consumptionOnlyGoogleExperience_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_consumptionOnlyGoogleExperience_enabled");
                    final int _cursorIndexOfcustomConfig_features_consumptionOnlyGoogleExperience_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_consumptionOnlyGoogleExperience_minVersion");
                    final int _cursorIndexOfcustomConfig_features_legacyUserOnboarding_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_legacyUserOnboarding_enabled");
                    final int _cursorIndexOfcustomConfig_features_legacyUserOnboarding_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_legacyUserOnboarding_minVersion");
                    final int _cursorIndexOfcustomConfig_features_legacyUserOnboarding_headingText = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_legacyUserOnboarding_headingText");
                    final int _cursorIndexOfcustomConfig_features_legacyUserOnboarding_bodyText = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_legacyUserOnboarding_bodyText");
                    final int _cursorIndexOfcustomConfig_features_legacyUserOnboarding_dismissButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_legacyUserOnboarding_dismissButtonText");
                    final int _cursorIndexOfcustomConfig_features_legacyUserOnboarding_moreInfoButtonLink = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_legacyUserOnboarding_moreInfoButtonLink");
                    final int _cursorIndexOfcustomConfig_features_legacyUserOnboarding_moreInfoButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_legacyUserOnboarding_moreInfoButtonText");
                    final int _cursorIndexOfcustomConfig_features_linkAmazonProfile_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_linkAmazonProfile_enabled");
                    final int _cursorIndexOfcustomConfig_features_linkAmazonProfile_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_linkAmazonProfile_minVersion");
                    // Column 130 is found here by its alexaBrandIdentifier name and later handed
                    // to StoredAlexaBrandIdentifier.
                    final int _cursorIndexOfcustomConfig_features_alexaBrandIdentifier_brandIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_alexaBrandIdentifier_brandIdentifier");
                    final int _cursorIndexOfcustomConfig_features_areDownloadsEnabled_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_areDownloadsEnabled_enabled");
                    final int _cursorIndexOfcustomConfig_features_areDownloadsEnabled_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_areDownloadsEnabled_minVersion");
                    final int _cursorIndexOfcustomConfig_features_showNotificationIcon_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_showNotificationIcon_enabled");
                    final int _cursorIndexOfcustomConfig_features_showNotificationIcon_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_showNotificationIcon_minVersion");
                    final int _cursorIndexOfcustomConfig_features_failedPayment_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_failedPayment_enabled");
                    final int _cursorIndexOfcustomConfig_features_failedPayment_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_failedPayment_minVersion");
                    final int _cursorIndexOfcustomConfig_features_pip_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_pip_enabled");
                    final int _cursorIndexOfcustomConfig_features_pip_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_pip_minVersion");
                    final int _cursorIndexOfcustomConfig_features_offlineModeEnabled_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_offlineModeEnabled_enabled");
                    final int _cursorIndexOfcustomConfig_features_offlineModeEnabled_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_offlineModeEnabled_minVersion");
                    final int _cursorIndexOfcustomConfig_features_removeFromContinueWatching_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_removeFromContinueWatching_enabled");
                    final int _cursorIndexOfcustomConfig_features_removeFromContinueWatching_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_removeFromContinueWatching_minVersion");
                    final int _cursorIndexOfcustomConfig_features_dboard_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_dboard_enabled");
                    final int _cursorIndexOfcustomConfig_features_dboard_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_dboard_minVersion");
                    final int _cursorIndexOfcustomConfig_features_toolbarProfileIconEnabled_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_toolbarProfileIconEnabled_enabled");
                    final int _cursorIndexOfcustomConfig_features_toolbarProfileIconEnabled_minVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_features_toolbarProfileIconEnabled_minVersion");
                    // The indices of the seven events columns, 147 to 153.
                    final int _cursorIndexOfcustomConfig_events_enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_events_enabled");
                    final int _cursorIndexOfcustomConfig_events_endpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_events_endpoint");
                    final int _cursorIndexOfcustomConfig_events_playbackProgressFrequencyInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_events_playbackProgressFrequencyInMs");
                    final int _cursorIndexOfcustomConfig_events_batchFrequencyInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_events_batchFrequencyInSeconds");
                    final int _cursorIndexOfcustomConfig_events_eventsLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_events_eventsLimit");
                    final int _cursorIndexOfcustomConfig_events_sessionTTLInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_events_sessionTTLInSeconds");
                    final int _cursorIndexOfcustomConfig_events_enableOfflineEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_events_enableOfflineEvents");
                    // Then come authentication, navigation, account, versions, iap and user terms,
                    // matching insert positions 154 to 169.
                    final int _cursorIndexOfcustomConfig_authentication_redirects_privacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_authentication_redirects_privacyPolicy");
                    final int _cursorIndexOfcustomConfig_authentication_redirects_termsOfUse = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_authentication_redirects_termsOfUse");
                    final int _cursorIndexOfcustomConfig_navigation_home = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_navigation_home");
                    final int _cursorIndexOfcustomConfig_navigation_menu = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_navigation_menu");
                    final int _cursorIndexOfcustomConfig_navigation_about = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_navigation_about");
                    final int _cursorIndexOfcustomConfig_navigation_settings = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_navigation_settings");
                    final int _cursorIndexOfcustomConfig_navigation_dynamicMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_navigation_dynamicMenu");
                    final int _cursorIndexOfcustomConfig_account_url = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_account_url");
                    final int _cursorIndexOfcustomConfig_account_manageProfilesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_account_manageProfilesUrl");
                    final int _cursorIndexOfcustomConfig_account_helpArticleAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_account_helpArticleAlias");
                    final int _cursorIndexOfcustomConfig_account_aboutArticleAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_account_aboutArticleAlias");
                    final int _cursorIndexOfcustomConfig_versions_minimumVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_versions_minimumVersion");
                    final int _cursorIndexOfcustomConfig_versions_recommendedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_versions_recommendedVersion");
                    final int _cursorIndexOfcustomConfig_iap_homePageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_iap_homePageUrl");
                    final int _cursorIndexOfcustomConfig_userTermsConfig_userTermsMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_userTermsConfig_userTermsMeta");
                    final int _cursorIndexOfcustomConfig_userTermsConfig_userTermIds_communicationSettingsTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "customConfig_userTermsConfig_userTermIds_communicationSettingsTermId");
                    // Stays null when the table has no row. Otherwise it is the root built from
                    // the columns below.
                    final ConfigEntity _result;
                    // moveToFirst is false on an empty table, so a fresh database reads back as
                    // null, not as an empty config.
                    if (_cursor.moveToFirst()) {
                        // The key is read with getLong and no null test, which matches the write
                        // side's plain bindLong.
                        final long _tmpPrimaryKey1 = _cursor.getLong(_cursorIndexOfprimaryKey);
                        final AliasListConfigEntity _tmpAliasList2;
                        // The alias list is rebuilt only if at least one of its 19 columns, 2 to
                        // 20, is non-null; if all are NULL the alias list is null. For example, a
                        // row where only column 17 holds a value still yields an alias list, with
                        // its 15 direct fields null and a home channel list holding one value.
                        if (!(_cursor.isNull(_cursorIndexOfaliasList_homePageAlias) && _cursor.isNull(_cursorIndexOfaliasList_myListPageAlias) && _cursor.isNull(_cursorIndexOfaliasList_browsePageAlias) && _cursor.isNull(_cursorIndexOfaliasList_myListRailAlias) && _cursor.isNull(_cursorIndexOfaliasList_myListMenuAlias) && _cursor.isNull(_cursorIndexOfaliasList_continueWatchingRailAlias) && _cursor.isNull(_cursorIndexOfaliasList_browseMenuAlias) && _cursor.isNull(_cursorIndexOfaliasList_homeMenuAlias) && _cursor.isNull(_cursorIndexOfaliasList_homeMenuAliases) && _cursor.isNull(_cursorIndexOfaliasList_browseMenuAliases) && _cursor.isNull(_cursorIndexOfaliasList_homePageAliases) && _cursor.isNull(_cursorIndexOfaliasList_browsePageAliases) && _cursor.isNull(_cursorIndexOfaliasList_myListMenuAliases) && _cursor.isNull(_cursorIndexOfaliasList_myListPageAliases) && _cursor.isNull(_cursorIndexOfaliasList_myListRailAliases) && _cursor.isNull(_cursorIndexOfaliasList_homeChannelAliasList_defaultChannelRailAlias) && _cursor.isNull(_cursorIndexOfaliasList_homeChannelAliasList_fallbackChannelRailAlias) && _cursor.isNull(_cursorIndexOfaliasList_homeChannelAliasList_defaultEpisodeRailAlias) && _cursor.isNull(_cursorIndexOfaliasList_homeChannelAliasList_jipLiveChannelRailAlias))) {
                            // A single alias string comes back as null when its column is NULL,
                            // and as the stored text otherwise.
                            final String _tmpHomePageAlias3 = _cursor.isNull(_cursorIndexOfaliasList_homePageAlias) ? null : _cursor.getString(_cursorIndexOfaliasList_homePageAlias);
                            final String _tmpMyListPageAlias4 = _cursor.isNull(_cursorIndexOfaliasList_myListPageAlias) ? null : _cursor.getString(_cursorIndexOfaliasList_myListPageAlias);
                            final String _tmpBrowsePageAlias5 = _cursor.isNull(_cursorIndexOfaliasList_browsePageAlias) ? null : _cursor.getString(_cursorIndexOfaliasList_browsePageAlias);
                            final String _tmpMyListRailAlias6 = _cursor.isNull(_cursorIndexOfaliasList_myListRailAlias) ? null : _cursor.getString(_cursorIndexOfaliasList_myListRailAlias);
                            final String _tmpMyListMenuAlias7 = _cursor.isNull(_cursorIndexOfaliasList_myListMenuAlias) ? null : _cursor.getString(_cursorIndexOfaliasList_myListMenuAlias);
                            final String _tmpContinueWatchingRailAlias8 = _cursor.isNull(_cursorIndexOfaliasList_continueWatchingRailAlias) ? null : _cursor.getString(_cursorIndexOfaliasList_continueWatchingRailAlias);
                            final String _tmpBrowseMenuAlias9 = _cursor.isNull(_cursorIndexOfaliasList_browseMenuAlias) ? null : _cursor.getString(_cursorIndexOfaliasList_browseMenuAlias);
                            final String _tmpHomeMenuAlias10 = _cursor.isNull(_cursorIndexOfaliasList_homeMenuAlias) ? null : _cursor.getString(_cursorIndexOfaliasList_homeMenuAlias);
                            // Each list column is read as text, or null for NULL. The text then
                            // goes to decodeStringList even when it is null, so what an absent
                            // list reads back as is decided by that converter.
                            final String _tmpHomeMenuAliases11Json = _cursor.isNull(_cursorIndexOfaliasList_homeMenuAliases) ? null : _cursor.getString(_cursorIndexOfaliasList_homeMenuAliases);
                            final java.util.List<String> _tmpHomeMenuAliases11 = __stringListConverter.decodeStringList(_tmpHomeMenuAliases11Json);
                            final String _tmpBrowseMenuAliases12Json = _cursor.isNull(_cursorIndexOfaliasList_browseMenuAliases) ? null : _cursor.getString(_cursorIndexOfaliasList_browseMenuAliases);
                            final java.util.List<String> _tmpBrowseMenuAliases12 = __stringListConverter.decodeStringList(_tmpBrowseMenuAliases12Json);
                            final String _tmpHomePageAliases13Json = _cursor.isNull(_cursorIndexOfaliasList_homePageAliases) ? null : _cursor.getString(_cursorIndexOfaliasList_homePageAliases);
                            final java.util.List<String> _tmpHomePageAliases13 = __stringListConverter.decodeStringList(_tmpHomePageAliases13Json);
                            final String _tmpBrowsePageAliases14Json = _cursor.isNull(_cursorIndexOfaliasList_browsePageAliases) ? null : _cursor.getString(_cursorIndexOfaliasList_browsePageAliases);
                            final java.util.List<String> _tmpBrowsePageAliases14 = __stringListConverter.decodeStringList(_tmpBrowsePageAliases14Json);
                            final String _tmpMyListMenuAliases15Json = _cursor.isNull(_cursorIndexOfaliasList_myListMenuAliases) ? null : _cursor.getString(_cursorIndexOfaliasList_myListMenuAliases);
                            final java.util.List<String> _tmpMyListMenuAliases15 = __stringListConverter.decodeStringList(_tmpMyListMenuAliases15Json);
                            final String _tmpMyListPageAliases16Json = _cursor.isNull(_cursorIndexOfaliasList_myListPageAliases) ? null : _cursor.getString(_cursorIndexOfaliasList_myListPageAliases);
                            final java.util.List<String> _tmpMyListPageAliases16 = __stringListConverter.decodeStringList(_tmpMyListPageAliases16Json);
                            final String _tmpMyListRailAliases17Json = _cursor.isNull(_cursorIndexOfaliasList_myListRailAliases) ? null : _cursor.getString(_cursorIndexOfaliasList_myListRailAliases);
                            final java.util.List<String> _tmpMyListRailAliases17 = __stringListConverter.decodeStringList(_tmpMyListRailAliases17Json);
                            final HomeChannelAliasListEntity _tmpHomeChannelAliasList18;
                            // The nested home channel list is tested on its own four columns, 17
                            // to 20. The alias list can therefore come back with this field null
                            // while its other fields hold values.
                            if (!(_cursor.isNull(_cursorIndexOfaliasList_homeChannelAliasList_defaultChannelRailAlias) && _cursor.isNull(_cursorIndexOfaliasList_homeChannelAliasList_fallbackChannelRailAlias) && _cursor.isNull(_cursorIndexOfaliasList_homeChannelAliasList_defaultEpisodeRailAlias) && _cursor.isNull(_cursorIndexOfaliasList_homeChannelAliasList_jipLiveChannelRailAlias))) {
                                final String _tmpDefaultChannelRailAlias19 = _cursor.isNull(_cursorIndexOfaliasList_homeChannelAliasList_defaultChannelRailAlias) ? null : _cursor.getString(_cursorIndexOfaliasList_homeChannelAliasList_defaultChannelRailAlias);
                                final String _tmpFallbackChannelRailAlias20 = _cursor.isNull(_cursorIndexOfaliasList_homeChannelAliasList_fallbackChannelRailAlias) ? null : _cursor.getString(_cursorIndexOfaliasList_homeChannelAliasList_fallbackChannelRailAlias);
                                final String _tmpDefaultEpisodeRailAlias21 = _cursor.isNull(_cursorIndexOfaliasList_homeChannelAliasList_defaultEpisodeRailAlias) ? null : _cursor.getString(_cursorIndexOfaliasList_homeChannelAliasList_defaultEpisodeRailAlias);
                                final String _tmpJipLiveChannelRailAlias22 = _cursor.isNull(_cursorIndexOfaliasList_homeChannelAliasList_jipLiveChannelRailAlias) ? null : _cursor.getString(_cursorIndexOfaliasList_homeChannelAliasList_jipLiveChannelRailAlias);
                                _tmpHomeChannelAliasList18 = new HomeChannelAliasListEntity(_tmpDefaultChannelRailAlias19, _tmpFallbackChannelRailAlias20, _tmpDefaultEpisodeRailAlias21, _tmpJipLiveChannelRailAlias22);
                            } else {
                                _tmpHomeChannelAliasList18 = null;
                            }
                            // The arguments follow the column order: eight single aliases, then
                            // seven lists, then the nested home channel list.
                            _tmpAliasList2 = new AliasListConfigEntity(_tmpHomePageAlias3, _tmpMyListPageAlias4, _tmpBrowsePageAlias5, _tmpMyListRailAlias6, _tmpMyListMenuAlias7, _tmpContinueWatchingRailAlias8, _tmpBrowseMenuAlias9, _tmpHomeMenuAlias10, _tmpHomeMenuAliases11, _tmpBrowseMenuAliases12, _tmpHomePageAliases13, _tmpBrowsePageAliases14, _tmpMyListMenuAliases15, _tmpMyListPageAliases16, _tmpMyListRailAliases17, _tmpHomeChannelAliasList18);
                        } else {
                            _tmpAliasList2 = null;
                        }
                        final CustomConfigEntity _tmpCustomConfig23;
                        // The custom config test covers all 149 columns from 21 to 169, and the
                        // custom config is null only when every one of them is NULL. Because a
                        // stored comScore never leaves its validation mode column NULL, a stored
                        // comScore alone keeps both this object and features non-null.
                        if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_accountMarketingConsent_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_accountMarketingConsent_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_asyncCollections_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_changeLanguage_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_changeLanguage_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_muxAnalytics_environmentKey) && _cursor.isNull(_cursorIndexOfcustomConfig_features_freewheel_nielsenDarId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_freewheel_gdpr) && _cursor.isNull(_cursorIndexOfcustomConfig_features_search_landing) && _cursor.isNull(_cursorIndexOfcustomConfig_features_search_results) && _cursor.isNull(_cursorIndexOfcustomConfig_features_quality_uhdNodeIdentifier) && _cursor.isNull(_cursorIndexOfcustomConfig_features_suspendServerBeaconing_live) && _cursor.isNull(_cursorIndexOfcustomConfig_features_suspendServerBeaconing_vod) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_headerLine) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_subHeaderLine) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_visitorText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_visitorUrl) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_privacyText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_privacyUrl) && _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsendcr) && _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsensandboxEndpoint) && _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsenproductionEndpoint) && _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsenemmPingEndpoint) && _cursor.isNull(_cursorIndexOfcustomConfig_features_olof_endpoint) && _cursor.isNull(_cursorIndexOfcustomConfig_features_olof_username) && _cursor.isNull(_cursorIndexOfcustomConfig_features_olof_password) && _cursor.isNull(_cursorIndexOfcustomConfig_features_openMeasurement_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_errorReporting_minimumLogLevel) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_itemsSize) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_paginationOffsetFromBottom) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_background) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTablet) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTabletLandscape) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTV) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainPhone) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainTablet) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainTV) && _cursor.isNull(_cursorIndexOfcustomConfig_features_paywallPageAssets_background) && _cursor.isNull(_cursorIndexOfcustomConfig_features_paywallPageAssets_backgroundTablet) && _cursor.isNull(_cursorIndexOfcustomConfig_features_disablePaywall_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_disablePaywall_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_skipOnBoarding_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_domainId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_storageLocation) && _cursor.isNull(_cursorIndexOfcustomConfig_features_apptentive_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_apptentive_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_showPrivacyPolicyText_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_crowdin_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_crowdin_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_crowdin_distributionId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_ageRestriction_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pinRestriction_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pinRestriction_forgotPinUrlStatic) && _cursor.isNull(_cursorIndexOfcustomConfig_features_taxonomyIdentifiers_jipChannelIdentifier) && _cursor.isNull(_cursorIndexOfcustomConfig_features_liveChannel_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_liveChannel_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_blueShiftFeature_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_blueShiftFeature_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_blueShiftFeature_key) && _cursor.isNull(_cursorIndexOfcustomConfig_features_extendedMissingEntitlementDialog_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_extendedMissingEntitlementDialog_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForVideos_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForVideos_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForChannels_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForChannels_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForShows_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForShows_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_frictionlessSubscription_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_frictionlessSubscription_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_promotionCopy_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_promotionCopy_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_sku) && _cursor.isNull(_cursorIndexOfcustomConfig_features_subscriptionJourney_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_subscriptionJourney_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_appVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_clientNumber) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_enableValidationMode) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_projectId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_publisherId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_publisherName) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_site) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_subSite) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_vSite) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_stationCodeMap) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_siteName) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_siteNameTest) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_streamTypeVod) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_streamTypeLive) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_countryCode) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_market) && _cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyAmazonExperience_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyAmazonExperience_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyGoogleExperience_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyGoogleExperience_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_headingText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_bodyText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_dismissButtonText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_moreInfoButtonLink) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_moreInfoButtonText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_linkAmazonProfile_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_linkAmazonProfile_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_alexaBrandIdentifier_brandIdentifier) && _cursor.isNull(_cursorIndexOfcustomConfig_features_areDownloadsEnabled_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_areDownloadsEnabled_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_showNotificationIcon_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_showNotificationIcon_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_failedPayment_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_failedPayment_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pip_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pip_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_offlineModeEnabled_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_offlineModeEnabled_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_removeFromContinueWatching_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_removeFromContinueWatching_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_dboard_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_dboard_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_toolbarProfileIconEnabled_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_toolbarProfileIconEnabled_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_events_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_events_endpoint) && _cursor.isNull(_cursorIndexOfcustomConfig_events_playbackProgressFrequencyInMs) && _cursor.isNull(_cursorIndexOfcustomConfig_events_batchFrequencyInSeconds) && _cursor.isNull(_cursorIndexOfcustomConfig_events_eventsLimit) && _cursor.isNull(_cursorIndexOfcustomConfig_events_sessionTTLInSeconds) && _cursor.isNull(_cursorIndexOfcustomConfig_events_enableOfflineEvents) && _cursor.isNull(_cursorIndexOfcustomConfig_authentication_redirects_privacyPolicy) && _cursor.isNull(_cursorIndexOfcustomConfig_authentication_redirects_termsOfUse) && _cursor.isNull(_cursorIndexOfcustomConfig_navigation_home) && _cursor.isNull(_cursorIndexOfcustomConfig_navigation_menu) && _cursor.isNull(_cursorIndexOfcustomConfig_navigation_about) && _cursor.isNull(_cursorIndexOfcustomConfig_navigation_settings) && _cursor.isNull(_cursorIndexOfcustomConfig_navigation_dynamicMenu) && _cursor.isNull(_cursorIndexOfcustomConfig_account_url) && _cursor.isNull(_cursorIndexOfcustomConfig_account_manageProfilesUrl) && _cursor.isNull(_cursorIndexOfcustomConfig_account_helpArticleAlias) && _cursor.isNull(_cursorIndexOfcustomConfig_account_aboutArticleAlias) && _cursor.isNull(_cursorIndexOfcustomConfig_versions_minimumVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_versions_recommendedVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_iap_homePageUrl) && _cursor.isNull(_cursorIndexOfcustomConfig_userTermsConfig_userTermsMeta) && _cursor.isNull(_cursorIndexOfcustomConfig_userTermsConfig_userTermIds_communicationSettingsTermId))) {
                            final FeaturesConfigEntity _tmpFeatures24;
                            // The features test repeats the first 126 names of that list, columns
                            // 21 to 146. A custom config whose only values are, say, events
                            // therefore reads back with a null features object.
                            if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_accountMarketingConsent_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_accountMarketingConsent_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_asyncCollections_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_changeLanguage_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_changeLanguage_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_muxAnalytics_environmentKey) && _cursor.isNull(_cursorIndexOfcustomConfig_features_freewheel_nielsenDarId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_freewheel_gdpr) && _cursor.isNull(_cursorIndexOfcustomConfig_features_search_landing) && _cursor.isNull(_cursorIndexOfcustomConfig_features_search_results) && _cursor.isNull(_cursorIndexOfcustomConfig_features_quality_uhdNodeIdentifier) && _cursor.isNull(_cursorIndexOfcustomConfig_features_suspendServerBeaconing_live) && _cursor.isNull(_cursorIndexOfcustomConfig_features_suspendServerBeaconing_vod) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_headerLine) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_subHeaderLine) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_visitorText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_visitorUrl) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_privacyText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_privacyUrl) && _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsendcr) && _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsensandboxEndpoint) && _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsenproductionEndpoint) && _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsenemmPingEndpoint) && _cursor.isNull(_cursorIndexOfcustomConfig_features_olof_endpoint) && _cursor.isNull(_cursorIndexOfcustomConfig_features_olof_username) && _cursor.isNull(_cursorIndexOfcustomConfig_features_olof_password) && _cursor.isNull(_cursorIndexOfcustomConfig_features_openMeasurement_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_errorReporting_minimumLogLevel) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_itemsSize) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_paginationOffsetFromBottom) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_background) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTablet) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTabletLandscape) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTV) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainPhone) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainTablet) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainTV) && _cursor.isNull(_cursorIndexOfcustomConfig_features_paywallPageAssets_background) && _cursor.isNull(_cursorIndexOfcustomConfig_features_paywallPageAssets_backgroundTablet) && _cursor.isNull(_cursorIndexOfcustomConfig_features_disablePaywall_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_disablePaywall_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_skipOnBoarding_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_domainId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_storageLocation) && _cursor.isNull(_cursorIndexOfcustomConfig_features_apptentive_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_apptentive_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_showPrivacyPolicyText_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_crowdin_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_crowdin_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_crowdin_distributionId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_ageRestriction_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pinRestriction_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pinRestriction_forgotPinUrlStatic) && _cursor.isNull(_cursorIndexOfcustomConfig_features_taxonomyIdentifiers_jipChannelIdentifier) && _cursor.isNull(_cursorIndexOfcustomConfig_features_liveChannel_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_liveChannel_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_blueShiftFeature_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_blueShiftFeature_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_blueShiftFeature_key) && _cursor.isNull(_cursorIndexOfcustomConfig_features_extendedMissingEntitlementDialog_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_extendedMissingEntitlementDialog_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForVideos_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForVideos_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForChannels_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForChannels_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForShows_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForShows_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_frictionlessSubscription_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_frictionlessSubscription_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_promotionCopy_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_promotionCopy_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_sku) && _cursor.isNull(_cursorIndexOfcustomConfig_features_subscriptionJourney_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_subscriptionJourney_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_appVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_clientNumber) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_enableValidationMode) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_projectId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_publisherId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_publisherName) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_site) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_subSite) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_vSite) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_stationCodeMap) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_siteName) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_siteNameTest) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_streamTypeVod) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_streamTypeLive) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_countryCode) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_market) && _cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyAmazonExperience_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyAmazonExperience_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyGoogleExperience_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyGoogleExperience_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_headingText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_bodyText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_dismissButtonText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_moreInfoButtonLink) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_moreInfoButtonText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_linkAmazonProfile_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_linkAmazonProfile_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_alexaBrandIdentifier_brandIdentifier) && _cursor.isNull(_cursorIndexOfcustomConfig_features_areDownloadsEnabled_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_areDownloadsEnabled_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_showNotificationIcon_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_showNotificationIcon_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_failedPayment_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_failedPayment_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pip_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pip_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_offlineModeEnabled_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_offlineModeEnabled_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_removeFromContinueWatching_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_removeFromContinueWatching_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_dboard_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_dboard_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_toolbarProfileIconEnabled_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_toolbarProfileIconEnabled_minVersion))) {
                                final FeatureConfigEntity.PayloadLess _tmpAccountMarketingConsent25;
                                // Each feature below is rebuilt from its own columns only. Here
                                // columns 21 and 22 decide whether accountMarketingConsent is an
                                // object or null.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_accountMarketingConsent_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_accountMarketingConsent_minVersion))) {
                                    // Flags are read back with getInt != 0 after the isNull test.
                                    // A stored 1 gives true, 0 gives false and NULL gives null,
                                    // which undoes the write side's three-state mapping.
                                    final Boolean _tmpEnabled26 = _cursor.isNull(_cursorIndexOfcustomConfig_features_accountMarketingConsent_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_accountMarketingConsent_enabled) != 0;
                                    final String _tmpMinVersion27 = _cursor.isNull(_cursorIndexOfcustomConfig_features_accountMarketingConsent_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_accountMarketingConsent_minVersion);
                                    _tmpAccountMarketingConsent25 = new FeatureConfigEntity.PayloadLess(_tmpEnabled26, _tmpMinVersion27);
                                } else {
                                    _tmpAccountMarketingConsent25 = null;
                                }
                                final AsyncCollectionsEntity _tmpAsyncCollections28;
                                // For a one-column object, the outer test and the inner isNull
                                // check look at the same column, so inside this branch the value
                                // is never null. A stored asyncCollections with enabled false
                                // comes back as false, while one with enabled null comes back as a
                                // null object.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_asyncCollections_enabled))) {
                                    final Boolean _tmpEnabled29 = _cursor.isNull(_cursorIndexOfcustomConfig_features_asyncCollections_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_asyncCollections_enabled) != 0;
                                    _tmpAsyncCollections28 = new AsyncCollectionsEntity(_tmpEnabled29);
                                } else {
                                    _tmpAsyncCollections28 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpChangeLanguage30;
                                // changeLanguage is rebuilt from 24 and 25 when either holds a
                                // value.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_changeLanguage_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_changeLanguage_minVersion))) {
                                    final Boolean _tmpEnabled31 = _cursor.isNull(_cursorIndexOfcustomConfig_features_changeLanguage_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_changeLanguage_enabled) != 0;
                                    final String _tmpMinVersion32 = _cursor.isNull(_cursorIndexOfcustomConfig_features_changeLanguage_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_changeLanguage_minVersion);
                                    _tmpChangeLanguage30 = new FeatureConfigEntity.PayloadLess(_tmpEnabled31, _tmpMinVersion32);
                                } else {
                                    _tmpChangeLanguage30 = null;
                                }
                                final MuxAnalyticsEntity _tmpMuxAnalytics33;
                                // The muxAnalytics environment key comes from 26. Because this is
                                // a one-column object, the key is non-null whenever the entity is
                                // built.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_muxAnalytics_environmentKey))) {
                                    final String _tmpEnvironmentKey34 = _cursor.isNull(_cursorIndexOfcustomConfig_features_muxAnalytics_environmentKey) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_muxAnalytics_environmentKey);
                                    _tmpMuxAnalytics33 = new MuxAnalyticsEntity(_tmpEnvironmentKey34);
                                } else {
                                    _tmpMuxAnalytics33 = null;
                                }
                                final FreewheelEntity _tmpFreewheel35;
                                // freewheel is rebuilt when either 27 or 28 holds a value. gdpr is
                                // the nullable Boolean from 28, so a stored DAR id with a NULL
                                // gdpr gives FreewheelEntity(id, null).
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_freewheel_nielsenDarId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_freewheel_gdpr))) {
                                    final String _tmpNielsenDarId36 = _cursor.isNull(_cursorIndexOfcustomConfig_features_freewheel_nielsenDarId) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_freewheel_nielsenDarId);
                                    final Boolean _tmpGdpr37 = _cursor.isNull(_cursorIndexOfcustomConfig_features_freewheel_gdpr) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_freewheel_gdpr) != 0;
                                    _tmpFreewheel35 = new FreewheelEntity(_tmpNielsenDarId36, _tmpGdpr37);
                                } else {
                                    _tmpFreewheel35 = null;
                                }
                                final SearchEntity _tmpSearch38;
                                // search is rebuilt from 29 and 30 into SearchEntity with landing
                                // first and results second.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_search_landing) && _cursor.isNull(_cursorIndexOfcustomConfig_features_search_results))) {
                                    final String _tmpLanding39 = _cursor.isNull(_cursorIndexOfcustomConfig_features_search_landing) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_search_landing);
                                    final String _tmpResults40 = _cursor.isNull(_cursorIndexOfcustomConfig_features_search_results) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_search_results);
                                    _tmpSearch38 = new SearchEntity(_tmpLanding39, _tmpResults40);
                                } else {
                                    _tmpSearch38 = null;
                                }
                                final QualityConfigEntity _tmpQuality41;
                                // quality comes from 31. As with every one-column object here, a
                                // null identifier on write reads back as a null quality object.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_quality_uhdNodeIdentifier))) {
                                    final String _tmpUhdNodeIdentifier42 = _cursor.isNull(_cursorIndexOfcustomConfig_features_quality_uhdNodeIdentifier) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_quality_uhdNodeIdentifier);
                                    _tmpQuality41 = new QualityConfigEntity(_tmpUhdNodeIdentifier42);
                                } else {
                                    _tmpQuality41 = null;
                                }
                                final SuspendServerBeaconingEntity _tmpSuspendServerBeaconing43;
                                // Both beaconing flags come back independently: each stored 0, 1
                                // or NULL becomes false, true or null.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_suspendServerBeaconing_live) && _cursor.isNull(_cursorIndexOfcustomConfig_features_suspendServerBeaconing_vod))) {
                                    final Boolean _tmpLive44 = _cursor.isNull(_cursorIndexOfcustomConfig_features_suspendServerBeaconing_live) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_suspendServerBeaconing_live) != 0;
                                    final Boolean _tmpVod45 = _cursor.isNull(_cursorIndexOfcustomConfig_features_suspendServerBeaconing_vod) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_suspendServerBeaconing_vod) != 0;
                                    _tmpSuspendServerBeaconing43 = new SuspendServerBeaconingEntity(_tmpLive44, _tmpVod45);
                                } else {
                                    _tmpSuspendServerBeaconing43 = null;
                                }
                                final TermsOfUseEntity _tmpTermsOfUse46;
                                // termsOfUse is rebuilt when any of 34 to 39 is non-null. Its NULL
                                // columns stay null fields, so a stored header line alone gives an
                                // entity with five null fields.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_headerLine) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_subHeaderLine) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_visitorText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_visitorUrl) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_privacyText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_privacyUrl))) {
                                    final String _tmpHeaderLine47 = _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_headerLine) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_termsOfUse_headerLine);
                                    final String _tmpSubHeaderLine48 = _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_subHeaderLine) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_termsOfUse_subHeaderLine);
                                    final String _tmpVisitorText49 = _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_visitorText) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_termsOfUse_visitorText);
                                    final String _tmpVisitorUrl50 = _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_visitorUrl) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_termsOfUse_visitorUrl);
                                    final String _tmpPrivacyText51 = _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_privacyText) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_termsOfUse_privacyText);
                                    final String _tmpPrivacyUrl52 = _cursor.isNull(_cursorIndexOfcustomConfig_features_termsOfUse_privacyUrl) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_termsOfUse_privacyUrl);
                                    _tmpTermsOfUse46 = new TermsOfUseEntity(_tmpHeaderLine47, _tmpSubHeaderLine48, _tmpVisitorText49, _tmpVisitorUrl50, _tmpPrivacyText51, _tmpPrivacyUrl52);
                                } else {
                                    _tmpTermsOfUse46 = null;
                                }
                                final NielsenEntity _tmpNielsen53;
                                // nielsen comes from 40 to 43, read under the
                                // customConfig_features__nielsen column names.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features__nielsendcr) && _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsensandboxEndpoint) && _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsenproductionEndpoint) && _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsenemmPingEndpoint))) {
                                    final String _tmpDcr54 = _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsendcr) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features__nielsendcr);
                                    final String _tmpSandboxEndpoint55 = _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsensandboxEndpoint) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features__nielsensandboxEndpoint);
                                    final String _tmpProductionEndpoint56 = _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsenproductionEndpoint) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features__nielsenproductionEndpoint);
                                    final String _tmpEmmPingEndpoint57 = _cursor.isNull(_cursorIndexOfcustomConfig_features__nielsenemmPingEndpoint) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features__nielsenemmPingEndpoint);
                                    _tmpNielsen53 = new NielsenEntity(_tmpDcr54, _tmpSandboxEndpoint55, _tmpProductionEndpoint56, _tmpEmmPingEndpoint57);
                                } else {
                                    _tmpNielsen53 = null;
                                }
                                final OlofConfig _tmpOlof58;
                                // olof comes from 44 to 46, passed as endpoint, username and
                                // password in the order the OlofConfig constructor takes them.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_olof_endpoint) && _cursor.isNull(_cursorIndexOfcustomConfig_features_olof_username) && _cursor.isNull(_cursorIndexOfcustomConfig_features_olof_password))) {
                                    final String _tmpEndpoint59 = _cursor.isNull(_cursorIndexOfcustomConfig_features_olof_endpoint) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_olof_endpoint);
                                    final String _tmpUsername60 = _cursor.isNull(_cursorIndexOfcustomConfig_features_olof_username) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_olof_username);
                                    final String _tmpPassword61 = _cursor.isNull(_cursorIndexOfcustomConfig_features_olof_password) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_olof_password);
                                    _tmpOlof58 = new OlofConfig(_tmpEndpoint59, _tmpUsername60, _tmpPassword61);
                                } else {
                                    _tmpOlof58 = null;
                                }
                                final OpenMeasurementEntity _tmpOpenMeasurement62;
                                // openMeasurement comes from 47, with the same one-column rule: a
                                // built entity always has a non-null enabled.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_openMeasurement_enabled))) {
                                    final Boolean _tmpEnabled63 = _cursor.isNull(_cursorIndexOfcustomConfig_features_openMeasurement_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_openMeasurement_enabled) != 0;
                                    _tmpOpenMeasurement62 = new OpenMeasurementEntity(_tmpEnabled63);
                                } else {
                                    _tmpOpenMeasurement62 = null;
                                }
                                final ErrorReportingEntity _tmpErrorReporting64;
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_errorReporting_minimumLogLevel))) {
                                    // The log level is read as an Integer with getInt, matching
                                    // the Integer written to 48.
                                    final Integer _tmpMinimumLogLevel65 = _cursor.isNull(_cursorIndexOfcustomConfig_features_errorReporting_minimumLogLevel) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_errorReporting_minimumLogLevel);
                                    _tmpErrorReporting64 = new ErrorReportingEntity(_tmpMinimumLogLevel65);
                                } else {
                                    _tmpErrorReporting64 = null;
                                }
                                final FeatureConfigEntity.PageItemPagination _tmpPageItemsPagination66;
                                // pageItemsPagination is rebuilt if any of 49 to 52 holds a value.
                                // Its payload then gets its own test over 51 and 52.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_itemsSize) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_paginationOffsetFromBottom))) {
                                    final Boolean _tmpEnabled67 = _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_pageItemsPagination_enabled) != 0;
                                    final String _tmpMinVersion68 = _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_pageItemsPagination_minVersion);
                                    final PageItemsPaginationDataEntity _tmpPayload69;
                                    // For example, a row with 49 = 1 and 50 to 52 NULL yields
                                    // PageItemPagination(true, null, null): the flag exists but
                                    // its payload is null.
                                    if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_itemsSize) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_paginationOffsetFromBottom))) {
                                        final Integer _tmpItemsSize70 = _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_itemsSize) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_pageItemsPagination_itemsSize);
                                        final Integer _tmpPaginationOffsetFromBottom71 = _cursor.isNull(_cursorIndexOfcustomConfig_features_pageItemsPagination_paginationOffsetFromBottom) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_pageItemsPagination_paginationOffsetFromBottom);
                                        _tmpPayload69 = new PageItemsPaginationDataEntity(_tmpItemsSize70, _tmpPaginationOffsetFromBottom71);
                                    } else {
                                        _tmpPayload69 = null;
                                    }
                                    // The constructor order is enabled, minVersion, payload, the
                                    // same as for every other flag-with-payload type here.
                                    _tmpPageItemsPagination66 = new FeatureConfigEntity.PageItemPagination(_tmpEnabled67, _tmpMinVersion68, _tmpPayload69);
                                } else {
                                    _tmpPageItemsPagination66 = null;
                                }
                                final WelcomePageAssetsEntity _tmpWelcomePageAssets72;
                                // welcomePageAssets is rebuilt from 53 to 59 in the constructor's
                                // order: four backgrounds, then three logo train values.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_background) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTablet) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTabletLandscape) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTV) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainPhone) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainTablet) && _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainTV))) {
                                    final String _tmpBackground73 = _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_background) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_welcomePageAssets_background);
                                    final String _tmpBackgroundTablet74 = _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTablet) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTablet);
                                    final String _tmpBackgroundTabletLandscape75 = _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTabletLandscape) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTabletLandscape);
                                    final String _tmpBackgroundTV76 = _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTV) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_welcomePageAssets_backgroundTV);
                                    final String _tmpLogoTrainPhone77 = _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainPhone) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainPhone);
                                    final String _tmpLogoTrainTablet78 = _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainTablet) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainTablet);
                                    final String _tmpLogoTrainTV79 = _cursor.isNull(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainTV) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_welcomePageAssets_logoTrainTV);
                                    _tmpWelcomePageAssets72 = new WelcomePageAssetsEntity(_tmpBackground73, _tmpBackgroundTablet74, _tmpBackgroundTabletLandscape75, _tmpBackgroundTV76, _tmpLogoTrainPhone77, _tmpLogoTrainTablet78, _tmpLogoTrainTV79);
                                } else {
                                    _tmpWelcomePageAssets72 = null;
                                }
                                final PaywallPageAssetsEntity _tmpPaywallPageAssets80;
                                // paywallPageAssets is rebuilt from 60 and 61 when either is
                                // non-null.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_paywallPageAssets_background) && _cursor.isNull(_cursorIndexOfcustomConfig_features_paywallPageAssets_backgroundTablet))) {
                                    final String _tmpBackground81 = _cursor.isNull(_cursorIndexOfcustomConfig_features_paywallPageAssets_background) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_paywallPageAssets_background);
                                    final String _tmpBackgroundTablet82 = _cursor.isNull(_cursorIndexOfcustomConfig_features_paywallPageAssets_backgroundTablet) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_paywallPageAssets_backgroundTablet);
                                    _tmpPaywallPageAssets80 = new PaywallPageAssetsEntity(_tmpBackground81, _tmpBackgroundTablet82);
                                } else {
                                    _tmpPaywallPageAssets80 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpDisablePaywall83;
                                // disablePaywall is rebuilt from 62 and 63.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_disablePaywall_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_disablePaywall_minVersion))) {
                                    final Boolean _tmpEnabled84 = _cursor.isNull(_cursorIndexOfcustomConfig_features_disablePaywall_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_disablePaywall_enabled) != 0;
                                    final String _tmpMinVersion85 = _cursor.isNull(_cursorIndexOfcustomConfig_features_disablePaywall_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_disablePaywall_minVersion);
                                    _tmpDisablePaywall83 = new FeatureConfigEntity.PayloadLess(_tmpEnabled84, _tmpMinVersion85);
                                } else {
                                    _tmpDisablePaywall83 = null;
                                }
                                final NotVersionedFlagEntity _tmpSkipOnBoarding86;
                                // skipOnBoarding comes from 64 as a NotVersionedFlagEntity, whose
                                // enabled is never null when it is built.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_skipOnBoarding_enabled))) {
                                    final Boolean _tmpEnabled87 = _cursor.isNull(_cursorIndexOfcustomConfig_features_skipOnBoarding_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_skipOnBoarding_enabled) != 0;
                                    _tmpSkipOnBoarding86 = new NotVersionedFlagEntity(_tmpEnabled87);
                                } else {
                                    _tmpSkipOnBoarding86 = null;
                                }
                                final FeatureConfigEntity.OneTrust _tmpOneTrust88;
                                // oneTrust is rebuilt if any of 65 to 68 holds a value, even when
                                // only its payload columns do.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_domainId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_storageLocation))) {
                                    final Boolean _tmpEnabled89 = _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_oneTrust_enabled) != 0;
                                    final String _tmpMinVersion90 = _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_oneTrust_minVersion);
                                    final OneTrustDataEntity _tmpPayload91;
                                    // The oneTrust payload needs 67 or 68 to be non-null. When
                                    // both are NULL, the flag keeps a null payload.
                                    if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_domainId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_storageLocation))) {
                                        final String _tmpDomainId92 = _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_domainId) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_oneTrust_domainId);
                                        final String _tmpStorageLocation93 = _cursor.isNull(_cursorIndexOfcustomConfig_features_oneTrust_storageLocation) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_oneTrust_storageLocation);
                                        _tmpPayload91 = new OneTrustDataEntity(_tmpDomainId92, _tmpStorageLocation93);
                                    } else {
                                        _tmpPayload91 = null;
                                    }
                                    _tmpOneTrust88 = new FeatureConfigEntity.OneTrust(_tmpEnabled89, _tmpMinVersion90, _tmpPayload91);
                                } else {
                                    _tmpOneTrust88 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpApptentive94;
                                // apptentive is rebuilt from 69 and 70.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_apptentive_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_apptentive_minVersion))) {
                                    final Boolean _tmpEnabled95 = _cursor.isNull(_cursorIndexOfcustomConfig_features_apptentive_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_apptentive_enabled) != 0;
                                    final String _tmpMinVersion96 = _cursor.isNull(_cursorIndexOfcustomConfig_features_apptentive_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_apptentive_minVersion);
                                    _tmpApptentive94 = new FeatureConfigEntity.PayloadLess(_tmpEnabled95, _tmpMinVersion96);
                                } else {
                                    _tmpApptentive94 = null;
                                }
                                final NotVersionedFlagEntity _tmpShowPrivacyPolicyText97;
                                // showPrivacyPolicyText comes from 71.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_showPrivacyPolicyText_enabled))) {
                                    final Boolean _tmpEnabled98 = _cursor.isNull(_cursorIndexOfcustomConfig_features_showPrivacyPolicyText_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_showPrivacyPolicyText_enabled) != 0;
                                    _tmpShowPrivacyPolicyText97 = new NotVersionedFlagEntity(_tmpEnabled98);
                                } else {
                                    _tmpShowPrivacyPolicyText97 = null;
                                }
                                final FeatureConfigEntity.Crowdin2 _tmpCrowdin99;
                                // crowdin is rebuilt from 72 to 74. The payload is built only when
                                // the distribution id in 74 is non-null, and inside it that id is
                                // never null.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_crowdin_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_crowdin_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_crowdin_distributionId))) {
                                    final Boolean _tmpEnabled100 = _cursor.isNull(_cursorIndexOfcustomConfig_features_crowdin_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_crowdin_enabled) != 0;
                                    final String _tmpMinVersion101 = _cursor.isNull(_cursorIndexOfcustomConfig_features_crowdin_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_crowdin_minVersion);
                                    final CrowdinDataEntity _tmpPayload102;
                                    if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_crowdin_distributionId))) {
                                        final String _tmpDistributionId103 = _cursor.isNull(_cursorIndexOfcustomConfig_features_crowdin_distributionId) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_crowdin_distributionId);
                                        _tmpPayload102 = new CrowdinDataEntity(_tmpDistributionId103);
                                    } else {
                                        _tmpPayload102 = null;
                                    }
                                    _tmpCrowdin99 = new FeatureConfigEntity.Crowdin2(_tmpEnabled100, _tmpMinVersion101, _tmpPayload102);
                                } else {
                                    _tmpCrowdin99 = null;
                                }
                                final NotVersionedFlagEntity _tmpAgeRestriction104;
                                // ageRestriction comes from 75.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_ageRestriction_enabled))) {
                                    final Boolean _tmpEnabled105 = _cursor.isNull(_cursorIndexOfcustomConfig_features_ageRestriction_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_ageRestriction_enabled) != 0;
                                    _tmpAgeRestriction104 = new NotVersionedFlagEntity(_tmpEnabled105);
                                } else {
                                    _tmpAgeRestriction104 = null;
                                }
                                final PinRestrictionConfig _tmpPinRestriction106;
                                // pinRestriction is rebuilt from 76 and 77: the enabled flag and
                                // the forgotPinUrlStatic text.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_pinRestriction_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pinRestriction_forgotPinUrlStatic))) {
                                    final Boolean _tmpEnabled107 = _cursor.isNull(_cursorIndexOfcustomConfig_features_pinRestriction_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_pinRestriction_enabled) != 0;
                                    final String _tmpForgotPinUrlStatic108 = _cursor.isNull(_cursorIndexOfcustomConfig_features_pinRestriction_forgotPinUrlStatic) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_pinRestriction_forgotPinUrlStatic);
                                    _tmpPinRestriction106 = new PinRestrictionConfig(_tmpEnabled107, _tmpForgotPinUrlStatic108);
                                } else {
                                    _tmpPinRestriction106 = null;
                                }
                                final TaxonomyIdentifiersEntity _tmpTaxonomyIdentifiers109;
                                // The taxonomy identifiers come from 78, with a non-null jip
                                // channel identifier whenever the entity exists.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_taxonomyIdentifiers_jipChannelIdentifier))) {
                                    final String _tmpJipChannelIdentifier110 = _cursor.isNull(_cursorIndexOfcustomConfig_features_taxonomyIdentifiers_jipChannelIdentifier) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_taxonomyIdentifiers_jipChannelIdentifier);
                                    _tmpTaxonomyIdentifiers109 = new TaxonomyIdentifiersEntity(_tmpJipChannelIdentifier110);
                                } else {
                                    _tmpTaxonomyIdentifiers109 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpLiveChannel111;
                                // liveChannel is rebuilt from 79 and 80.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_liveChannel_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_liveChannel_minVersion))) {
                                    final Boolean _tmpEnabled112 = _cursor.isNull(_cursorIndexOfcustomConfig_features_liveChannel_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_liveChannel_enabled) != 0;
                                    final String _tmpMinVersion113 = _cursor.isNull(_cursorIndexOfcustomConfig_features_liveChannel_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_liveChannel_minVersion);
                                    _tmpLiveChannel111 = new FeatureConfigEntity.PayloadLess(_tmpEnabled112, _tmpMinVersion113);
                                } else {
                                    _tmpLiveChannel111 = null;
                                }
                                final FeatureConfigEntity.BlueShift _tmpBlueShiftFeature114;
                                // blueShiftFeature is rebuilt from 81 to 83. It gets a payload
                                // only when the key in 83 is non-null.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_blueShiftFeature_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_blueShiftFeature_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_blueShiftFeature_key))) {
                                    final Boolean _tmpEnabled115 = _cursor.isNull(_cursorIndexOfcustomConfig_features_blueShiftFeature_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_blueShiftFeature_enabled) != 0;
                                    final String _tmpMinVersion116 = _cursor.isNull(_cursorIndexOfcustomConfig_features_blueShiftFeature_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_blueShiftFeature_minVersion);
                                    final BlueShiftDataEntity _tmpPayload117;
                                    if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_blueShiftFeature_key))) {
                                        final String _tmpKey118 = _cursor.isNull(_cursorIndexOfcustomConfig_features_blueShiftFeature_key) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_blueShiftFeature_key);
                                        _tmpPayload117 = new BlueShiftDataEntity(_tmpKey118);
                                    } else {
                                        _tmpPayload117 = null;
                                    }
                                    _tmpBlueShiftFeature114 = new FeatureConfigEntity.BlueShift(_tmpEnabled115, _tmpMinVersion116, _tmpPayload117);
                                } else {
                                    _tmpBlueShiftFeature114 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpExtendedMissingEntitlementDialog119;
                                // extendedMissingEntitlementDialog is rebuilt from 84 and 85.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_extendedMissingEntitlementDialog_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_extendedMissingEntitlementDialog_minVersion))) {
                                    final Boolean _tmpEnabled120 = _cursor.isNull(_cursorIndexOfcustomConfig_features_extendedMissingEntitlementDialog_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_extendedMissingEntitlementDialog_enabled) != 0;
                                    final String _tmpMinVersion121 = _cursor.isNull(_cursorIndexOfcustomConfig_features_extendedMissingEntitlementDialog_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_extendedMissingEntitlementDialog_minVersion);
                                    _tmpExtendedMissingEntitlementDialog119 = new FeatureConfigEntity.PayloadLess(_tmpEnabled120, _tmpMinVersion121);
                                } else {
                                    _tmpExtendedMissingEntitlementDialog119 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpPictorialRatingsEnabledForVideos122;
                                // The pictorial ratings flags are rebuilt pair by pair: videos
                                // from 86 and 87 here, channels from 88 and 89, and shows from 90
                                // and 91.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForVideos_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForVideos_minVersion))) {
                                    final Boolean _tmpEnabled123 = _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForVideos_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForVideos_enabled) != 0;
                                    final String _tmpMinVersion124 = _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForVideos_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForVideos_minVersion);
                                    _tmpPictorialRatingsEnabledForVideos122 = new FeatureConfigEntity.PayloadLess(_tmpEnabled123, _tmpMinVersion124);
                                } else {
                                    _tmpPictorialRatingsEnabledForVideos122 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpPictorialRatingsEnabledForChannels125;
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForChannels_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForChannels_minVersion))) {
                                    final Boolean _tmpEnabled126 = _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForChannels_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForChannels_enabled) != 0;
                                    final String _tmpMinVersion127 = _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForChannels_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForChannels_minVersion);
                                    _tmpPictorialRatingsEnabledForChannels125 = new FeatureConfigEntity.PayloadLess(_tmpEnabled126, _tmpMinVersion127);
                                } else {
                                    _tmpPictorialRatingsEnabledForChannels125 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpPictorialRatingsEnabledForShows128;
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForShows_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForShows_minVersion))) {
                                    final Boolean _tmpEnabled129 = _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForShows_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForShows_enabled) != 0;
                                    final String _tmpMinVersion130 = _cursor.isNull(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForShows_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_pictorialRatingsEnabledForShows_minVersion);
                                    _tmpPictorialRatingsEnabledForShows128 = new FeatureConfigEntity.PayloadLess(_tmpEnabled129, _tmpMinVersion130);
                                } else {
                                    _tmpPictorialRatingsEnabledForShows128 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpFrictionlessSubscription131;
                                // frictionlessSubscription is rebuilt from 92 and 93.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_frictionlessSubscription_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_frictionlessSubscription_minVersion))) {
                                    final Boolean _tmpEnabled132 = _cursor.isNull(_cursorIndexOfcustomConfig_features_frictionlessSubscription_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_frictionlessSubscription_enabled) != 0;
                                    final String _tmpMinVersion133 = _cursor.isNull(_cursorIndexOfcustomConfig_features_frictionlessSubscription_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_frictionlessSubscription_minVersion);
                                    _tmpFrictionlessSubscription131 = new FeatureConfigEntity.PayloadLess(_tmpEnabled132, _tmpMinVersion133);
                                } else {
                                    _tmpFrictionlessSubscription131 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpPromotionCopy134;
                                // promotionCopy is rebuilt from 94 and 95.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_promotionCopy_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_promotionCopy_minVersion))) {
                                    final Boolean _tmpEnabled135 = _cursor.isNull(_cursorIndexOfcustomConfig_features_promotionCopy_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_promotionCopy_enabled) != 0;
                                    final String _tmpMinVersion136 = _cursor.isNull(_cursorIndexOfcustomConfig_features_promotionCopy_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_promotionCopy_minVersion);
                                    _tmpPromotionCopy134 = new FeatureConfigEntity.PayloadLess(_tmpEnabled135, _tmpMinVersion136);
                                } else {
                                    _tmpPromotionCopy134 = null;
                                }
                                final FeatureConfigEntity.AmazonDPBundleOffer2 _tmpAmazonDigitalPhysicalBundleOffer137;
                                // amazonDigitalPhysicalBundleOffer is rebuilt from 96 to 98. It
                                // gets a payload only when the sku in 98 is non-null.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_sku))) {
                                    final Boolean _tmpEnabled138 = _cursor.isNull(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_enabled) != 0;
                                    final String _tmpMinVersion139 = _cursor.isNull(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_minVersion);
                                    final AmazonDPBundleOfferDataEntity _tmpPayload140;
                                    if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_sku))) {
                                        final String _tmpSku141 = _cursor.isNull(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_sku) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_amazonDigitalPhysicalBundleOffer_sku);
                                        _tmpPayload140 = new AmazonDPBundleOfferDataEntity(_tmpSku141);
                                    } else {
                                        _tmpPayload140 = null;
                                    }
                                    _tmpAmazonDigitalPhysicalBundleOffer137 = new FeatureConfigEntity.AmazonDPBundleOffer2(_tmpEnabled138, _tmpMinVersion139, _tmpPayload140);
                                } else {
                                    _tmpAmazonDigitalPhysicalBundleOffer137 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpSubscriptionJourney142;
                                // subscriptionJourney is rebuilt from 99 and 100.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_subscriptionJourney_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_subscriptionJourney_minVersion))) {
                                    final Boolean _tmpEnabled143 = _cursor.isNull(_cursorIndexOfcustomConfig_features_subscriptionJourney_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_subscriptionJourney_enabled) != 0;
                                    final String _tmpMinVersion144 = _cursor.isNull(_cursorIndexOfcustomConfig_features_subscriptionJourney_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_subscriptionJourney_minVersion);
                                    _tmpSubscriptionJourney142 = new FeatureConfigEntity.PayloadLess(_tmpEnabled143, _tmpMinVersion144);
                                } else {
                                    _tmpSubscriptionJourney142 = null;
                                }
                                final ComScoreEntity _tmpComScore145;
                                // The comScore test covers all ten columns from 101 to 110, column
                                // 103 included.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_appVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_clientNumber) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_enableValidationMode) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_projectId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_publisherId) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_publisherName) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_site) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_subSite) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_vSite) && _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_stationCodeMap))) {
                                    final String _tmpAppVersion146 = _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_appVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_comScore_appVersion);
                                    final Integer _tmpClientNumber147 = _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_clientNumber) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_comScore_clientNumber);
                                    // Read with no isNull test because the field is a plain
                                    // boolean. For rows this adapter wrote, 103 holds 0 or 1
                                    // whenever this branch runs, since a null comScore leaves all
                                    // ten columns NULL and skips the branch.
                                    final boolean _tmpEnableValidationMode148 = _cursor.getInt(_cursorIndexOfcustomConfig_features_comScore_enableValidationMode) != 0;
                                    final String _tmpProjectId149 = _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_projectId) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_comScore_projectId);
                                    final String _tmpPublisherId150 = _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_publisherId) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_comScore_publisherId);
                                    final String _tmpPublisherName151 = _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_publisherName) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_comScore_publisherName);
                                    final String _tmpSite152 = _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_site) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_comScore_site);
                                    final String _tmpSubSite153 = _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_subSite) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_comScore_subSite);
                                    final String _tmpVSite154 = _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_vSite) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_comScore_vSite);
                                    final String _tmpStationCodeMap155Json = _cursor.isNull(_cursorIndexOfcustomConfig_features_comScore_stationCodeMap) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_comScore_stationCodeMap);
                                    // decodeStringMap gets the text from 110, null included, and
                                    // decides what an absent map becomes.
                                    final java.util.Map<String, String> _tmpStationCodeMap155 = __stringMapConverter.decodeStringMap(_tmpStationCodeMap155Json);
                                    _tmpComScore145 = new ComScoreEntity(_tmpAppVersion146, _tmpClientNumber147, _tmpEnableValidationMode148, _tmpProjectId149, _tmpPublisherId150, _tmpPublisherName151, _tmpSite152, _tmpSubSite153, _tmpVSite154, _tmpStationCodeMap155);
                                } else {
                                    _tmpComScore145 = null;
                                }
                                final KantarEntity _tmpKantar156;
                                // The kantar test and the site test below it check the same six
                                // columns, 111 to 116, so whenever kantar is built its site is
                                // built too. A kantar stored with a null site therefore reads back
                                // as a null kantar.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_siteName) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_siteNameTest) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_streamTypeVod) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_streamTypeLive) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_countryCode) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_market))) {
                                    final SiteEntity _tmpSite157;
                                    if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_siteName) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_siteNameTest) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_streamTypeVod) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_streamTypeLive) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_countryCode) && _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_market))) {
                                        final String _tmpSiteName158 = _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_siteName) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_kantar_site_siteName);
                                        final String _tmpSiteNameTest159 = _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_siteNameTest) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_kantar_site_siteNameTest);
                                        final String _tmpStreamTypeVod160 = _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_streamTypeVod) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_kantar_site_streamTypeVod);
                                        final String _tmpStreamTypeLive161 = _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_streamTypeLive) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_kantar_site_streamTypeLive);
                                        final String _tmpCountryCode162 = _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_countryCode) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_kantar_site_countryCode);
                                        final String _tmpMarket163 = _cursor.isNull(_cursorIndexOfcustomConfig_features_kantar_site_market) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_kantar_site_market);
                                        _tmpSite157 = new SiteEntity(_tmpSiteName158, _tmpSiteNameTest159, _tmpStreamTypeVod160, _tmpStreamTypeLive161, _tmpCountryCode162, _tmpMarket163);
                                    } else {
                                        _tmpSite157 = null;
                                    }
                                    // KantarEntity wraps only the site.
                                    _tmpKantar156 = new KantarEntity(_tmpSite157);
                                } else {
                                    _tmpKantar156 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpConsumptionOnlyAmazonExperience164;
                                // The two consumption-only experience flags are rebuilt from 117
                                // and 118 here, and from 119 and 120 next.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyAmazonExperience_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyAmazonExperience_minVersion))) {
                                    final Boolean _tmpEnabled165 = _cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyAmazonExperience_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_consumptionOnlyAmazonExperience_enabled) != 0;
                                    final String _tmpMinVersion166 = _cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyAmazonExperience_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_consumptionOnlyAmazonExperience_minVersion);
                                    _tmpConsumptionOnlyAmazonExperience164 = new FeatureConfigEntity.PayloadLess(_tmpEnabled165, _tmpMinVersion166);
                                } else {
                                    _tmpConsumptionOnlyAmazonExperience164 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpConsumptionOnlyGoogleExperience167;
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyGoogleExperience_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyGoogleExperience_minVersion))) {
                                    final Boolean _tmpEnabled168 = _cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyGoogleExperience_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_consumptionOnlyGoogleExperience_enabled) != 0;
                                    final String _tmpMinVersion169 = _cursor.isNull(_cursorIndexOfcustomConfig_features_consumptionOnlyGoogleExperience_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_consumptionOnlyGoogleExperience_minVersion);
                                    _tmpConsumptionOnlyGoogleExperience167 = new FeatureConfigEntity.PayloadLess(_tmpEnabled168, _tmpMinVersion169);
                                } else {
                                    _tmpConsumptionOnlyGoogleExperience167 = null;
                                }
                                final FeatureConfigEntity.LegacyUserOnboarding2 _tmpLegacyUserOnboarding170;
                                // legacyUserOnboarding is rebuilt from 121 to 127. Its payload
                                // test covers the five texts in 123 to 127, so the flag can come
                                // back with a null payload.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_minVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_headingText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_bodyText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_dismissButtonText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_moreInfoButtonLink) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_moreInfoButtonText))) {
                                    final Boolean _tmpEnabled171 = _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_enabled) != 0;
                                    final String _tmpMinVersion172 = _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_minVersion);
                                    final LegacyUserOnboardingPayloadEntity _tmpPayload173;
                                    if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_headingText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_bodyText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_dismissButtonText) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_moreInfoButtonLink) && _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_moreInfoButtonText))) {
                                        final String _tmpHeadingText174 = _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_headingText) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_headingText);
                                        final String _tmpBodyText175 = _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_bodyText) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_bodyText);
                                        final String _tmpDismissButtonText176 = _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_dismissButtonText) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_dismissButtonText);
                                        final String _tmpMoreInfoButtonLink177 = _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_moreInfoButtonLink) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_moreInfoButtonLink);
                                        final String _tmpMoreInfoButtonText178 = _cursor.isNull(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_moreInfoButtonText) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_legacyUserOnboarding_moreInfoButtonText);
                                        _tmpPayload173 = new LegacyUserOnboardingPayloadEntity(_tmpHeadingText174, _tmpBodyText175, _tmpDismissButtonText176, _tmpMoreInfoButtonLink177, _tmpMoreInfoButtonText178);
                                    } else {
                                        _tmpPayload173 = null;
                                    }
                                    _tmpLegacyUserOnboarding170 = new FeatureConfigEntity.LegacyUserOnboarding2(_tmpEnabled171, _tmpMinVersion172, _tmpPayload173);
                                } else {
                                    _tmpLegacyUserOnboarding170 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpLinkAmazonProfile179;
                                // linkAmazonProfile is rebuilt from 128 and 129.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_linkAmazonProfile_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_linkAmazonProfile_minVersion))) {
                                    final Boolean _tmpEnabled180 = _cursor.isNull(_cursorIndexOfcustomConfig_features_linkAmazonProfile_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_linkAmazonProfile_enabled) != 0;
                                    final String _tmpMinVersion181 = _cursor.isNull(_cursorIndexOfcustomConfig_features_linkAmazonProfile_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_linkAmazonProfile_minVersion);
                                    _tmpLinkAmazonProfile179 = new FeatureConfigEntity.PayloadLess(_tmpEnabled180, _tmpMinVersion181);
                                } else {
                                    _tmpLinkAmazonProfile179 = null;
                                }
                                final StoredAlexaBrandIdentifier _tmpAlexa182;
                                // Column 130 becomes a StoredAlexaBrandIdentifier, whose brand
                                // identifier is non-null whenever it is built.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_alexaBrandIdentifier_brandIdentifier))) {
                                    final String _tmpBrandIdentifier183 = _cursor.isNull(_cursorIndexOfcustomConfig_features_alexaBrandIdentifier_brandIdentifier) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_alexaBrandIdentifier_brandIdentifier);
                                    _tmpAlexa182 = new StoredAlexaBrandIdentifier(_tmpBrandIdentifier183);
                                } else {
                                    _tmpAlexa182 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpAreDownloadsEnabled184;
                                // areDownloadsEnabled is rebuilt from 131 and 132, the same
                                // columns getDeviceSettingsEntity reads on their own.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_areDownloadsEnabled_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_areDownloadsEnabled_minVersion))) {
                                    final Boolean _tmpEnabled185 = _cursor.isNull(_cursorIndexOfcustomConfig_features_areDownloadsEnabled_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_areDownloadsEnabled_enabled) != 0;
                                    final String _tmpMinVersion186 = _cursor.isNull(_cursorIndexOfcustomConfig_features_areDownloadsEnabled_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_areDownloadsEnabled_minVersion);
                                    _tmpAreDownloadsEnabled184 = new FeatureConfigEntity.PayloadLess(_tmpEnabled185, _tmpMinVersion186);
                                } else {
                                    _tmpAreDownloadsEnabled184 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpShowNotificationIcon187;
                                // showNotificationIcon is rebuilt from 133 and 134.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_showNotificationIcon_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_showNotificationIcon_minVersion))) {
                                    final Boolean _tmpEnabled188 = _cursor.isNull(_cursorIndexOfcustomConfig_features_showNotificationIcon_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_showNotificationIcon_enabled) != 0;
                                    final String _tmpMinVersion189 = _cursor.isNull(_cursorIndexOfcustomConfig_features_showNotificationIcon_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_showNotificationIcon_minVersion);
                                    _tmpShowNotificationIcon187 = new FeatureConfigEntity.PayloadLess(_tmpEnabled188, _tmpMinVersion189);
                                } else {
                                    _tmpShowNotificationIcon187 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpFailedPayment190;
                                // failedPayment is rebuilt from 135 and 136.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_failedPayment_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_failedPayment_minVersion))) {
                                    final Boolean _tmpEnabled191 = _cursor.isNull(_cursorIndexOfcustomConfig_features_failedPayment_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_failedPayment_enabled) != 0;
                                    final String _tmpMinVersion192 = _cursor.isNull(_cursorIndexOfcustomConfig_features_failedPayment_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_failedPayment_minVersion);
                                    _tmpFailedPayment190 = new FeatureConfigEntity.PayloadLess(_tmpEnabled191, _tmpMinVersion192);
                                } else {
                                    _tmpFailedPayment190 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpPip193;
                                // pip is rebuilt from 137 and 138.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_pip_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_pip_minVersion))) {
                                    final Boolean _tmpEnabled194 = _cursor.isNull(_cursorIndexOfcustomConfig_features_pip_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_pip_enabled) != 0;
                                    final String _tmpMinVersion195 = _cursor.isNull(_cursorIndexOfcustomConfig_features_pip_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_pip_minVersion);
                                    _tmpPip193 = new FeatureConfigEntity.PayloadLess(_tmpEnabled194, _tmpMinVersion195);
                                } else {
                                    _tmpPip193 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpOfflineModeEnabled196;
                                // offlineModeEnabled is rebuilt from 139 and 140, the pair the two
                                // settings getters read directly.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_offlineModeEnabled_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_offlineModeEnabled_minVersion))) {
                                    final Boolean _tmpEnabled197 = _cursor.isNull(_cursorIndexOfcustomConfig_features_offlineModeEnabled_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_offlineModeEnabled_enabled) != 0;
                                    final String _tmpMinVersion198 = _cursor.isNull(_cursorIndexOfcustomConfig_features_offlineModeEnabled_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_offlineModeEnabled_minVersion);
                                    _tmpOfflineModeEnabled196 = new FeatureConfigEntity.PayloadLess(_tmpEnabled197, _tmpMinVersion198);
                                } else {
                                    _tmpOfflineModeEnabled196 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpRemoveFromContinueWatching199;
                                // removeFromContinueWatching is rebuilt from 141 and 142.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_removeFromContinueWatching_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_removeFromContinueWatching_minVersion))) {
                                    final Boolean _tmpEnabled200 = _cursor.isNull(_cursorIndexOfcustomConfig_features_removeFromContinueWatching_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_removeFromContinueWatching_enabled) != 0;
                                    final String _tmpMinVersion201 = _cursor.isNull(_cursorIndexOfcustomConfig_features_removeFromContinueWatching_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_removeFromContinueWatching_minVersion);
                                    _tmpRemoveFromContinueWatching199 = new FeatureConfigEntity.PayloadLess(_tmpEnabled200, _tmpMinVersion201);
                                } else {
                                    _tmpRemoveFromContinueWatching199 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpDboard202;
                                // dboard is rebuilt from 143 and 144.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_dboard_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_dboard_minVersion))) {
                                    final Boolean _tmpEnabled203 = _cursor.isNull(_cursorIndexOfcustomConfig_features_dboard_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_dboard_enabled) != 0;
                                    final String _tmpMinVersion204 = _cursor.isNull(_cursorIndexOfcustomConfig_features_dboard_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_dboard_minVersion);
                                    _tmpDboard202 = new FeatureConfigEntity.PayloadLess(_tmpEnabled203, _tmpMinVersion204);
                                } else {
                                    _tmpDboard202 = null;
                                }
                                final FeatureConfigEntity.PayloadLess _tmpToolbarProfileIconEnabled205;
                                // toolbarProfileIconEnabled is rebuilt from 145 and 146.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_features_toolbarProfileIconEnabled_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_features_toolbarProfileIconEnabled_minVersion))) {
                                    final Boolean _tmpEnabled206 = _cursor.isNull(_cursorIndexOfcustomConfig_features_toolbarProfileIconEnabled_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_features_toolbarProfileIconEnabled_enabled) != 0;
                                    final String _tmpMinVersion207 = _cursor.isNull(_cursorIndexOfcustomConfig_features_toolbarProfileIconEnabled_minVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_features_toolbarProfileIconEnabled_minVersion);
                                    _tmpToolbarProfileIconEnabled205 = new FeatureConfigEntity.PayloadLess(_tmpEnabled206, _tmpMinVersion207);
                                } else {
                                    _tmpToolbarProfileIconEnabled205 = null;
                                }
                                // FeaturesConfigEntity takes its 50 parts in the same order they
                                // were bound, from accountMarketingConsent to
                                // toolbarProfileIconEnabled, and any of them may be null.
                                _tmpFeatures24 = new FeaturesConfigEntity(_tmpAccountMarketingConsent25, _tmpAsyncCollections28, _tmpChangeLanguage30, _tmpMuxAnalytics33, _tmpFreewheel35, _tmpSearch38, _tmpQuality41, _tmpSuspendServerBeaconing43, _tmpTermsOfUse46, _tmpNielsen53, _tmpOlof58, _tmpOpenMeasurement62, _tmpErrorReporting64, _tmpPageItemsPagination66, _tmpWelcomePageAssets72, _tmpPaywallPageAssets80, _tmpDisablePaywall83, _tmpSkipOnBoarding86, _tmpOneTrust88, _tmpApptentive94, _tmpShowPrivacyPolicyText97, _tmpCrowdin99, _tmpAgeRestriction104, _tmpPinRestriction106, _tmpTaxonomyIdentifiers109, _tmpLiveChannel111, _tmpBlueShiftFeature114, _tmpExtendedMissingEntitlementDialog119, _tmpPictorialRatingsEnabledForVideos122, _tmpPictorialRatingsEnabledForChannels125, _tmpPictorialRatingsEnabledForShows128, _tmpFrictionlessSubscription131, _tmpPromotionCopy134, _tmpAmazonDigitalPhysicalBundleOffer137, _tmpSubscriptionJourney142, _tmpComScore145, _tmpKantar156, _tmpConsumptionOnlyAmazonExperience164, _tmpConsumptionOnlyGoogleExperience167, _tmpLegacyUserOnboarding170, _tmpLinkAmazonProfile179, _tmpAlexa182, _tmpAreDownloadsEnabled184, _tmpShowNotificationIcon187, _tmpFailedPayment190, _tmpPip193, _tmpOfflineModeEnabled196, _tmpRemoveFromContinueWatching199, _tmpDboard202, _tmpToolbarProfileIconEnabled205);
                            } else {
                                _tmpFeatures24 = null;
                            }
                            final EventsConfigEntity _tmpEvents208;
                            // events is rebuilt when any of 147 to 153 is non-null.
                            if (!(_cursor.isNull(_cursorIndexOfcustomConfig_events_enabled) && _cursor.isNull(_cursorIndexOfcustomConfig_events_endpoint) && _cursor.isNull(_cursorIndexOfcustomConfig_events_playbackProgressFrequencyInMs) && _cursor.isNull(_cursorIndexOfcustomConfig_events_batchFrequencyInSeconds) && _cursor.isNull(_cursorIndexOfcustomConfig_events_eventsLimit) && _cursor.isNull(_cursorIndexOfcustomConfig_events_sessionTTLInSeconds) && _cursor.isNull(_cursorIndexOfcustomConfig_events_enableOfflineEvents))) {
                                final Boolean _tmpEnabled209 = _cursor.isNull(_cursorIndexOfcustomConfig_events_enabled) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_events_enabled) != 0;
                                final String _tmpEndpoint210 = _cursor.isNull(_cursorIndexOfcustomConfig_events_endpoint) ? null : _cursor.getString(_cursorIndexOfcustomConfig_events_endpoint);
                                final Integer _tmpPlaybackProgressFrequencyInMs211 = _cursor.isNull(_cursorIndexOfcustomConfig_events_playbackProgressFrequencyInMs) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_events_playbackProgressFrequencyInMs);
                                final Integer _tmpBatchFrequencyInSeconds212 = _cursor.isNull(_cursorIndexOfcustomConfig_events_batchFrequencyInSeconds) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_events_batchFrequencyInSeconds);
                                final Integer _tmpEventsLimit213 = _cursor.isNull(_cursorIndexOfcustomConfig_events_eventsLimit) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_events_eventsLimit);
                                // The session TTL is the one events number read with getLong, into
                                // a Long.
                                final Long _tmpSessionTTLInSeconds214 = _cursor.isNull(_cursorIndexOfcustomConfig_events_sessionTTLInSeconds) ? null : _cursor.getLong(_cursorIndexOfcustomConfig_events_sessionTTLInSeconds);
                                final Boolean _tmpEnableOfflineEvents215 = _cursor.isNull(_cursorIndexOfcustomConfig_events_enableOfflineEvents) ? null : _cursor.getInt(_cursorIndexOfcustomConfig_events_enableOfflineEvents) != 0;
                                _tmpEvents208 = new EventsConfigEntity(_tmpEnabled209, _tmpEndpoint210, _tmpPlaybackProgressFrequencyInMs211, _tmpBatchFrequencyInSeconds212, _tmpEventsLimit213, _tmpSessionTTLInSeconds214, _tmpEnableOfflineEvents215);
                            } else {
                                _tmpEvents208 = null;
                            }
                            final AuthenticationConfigEntity _tmpAuthentication216;
                            // authentication and its redirects are tested on the same two columns,
                            // 154 and 155, so an authentication is never rebuilt with null
                            // redirects. An authentication stored that way reads back as null.
                            if (!(_cursor.isNull(_cursorIndexOfcustomConfig_authentication_redirects_privacyPolicy) && _cursor.isNull(_cursorIndexOfcustomConfig_authentication_redirects_termsOfUse))) {
                                final RedirectConfigEntity _tmpRedirects217;
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_authentication_redirects_privacyPolicy) && _cursor.isNull(_cursorIndexOfcustomConfig_authentication_redirects_termsOfUse))) {
                                    final String _tmpPrivacyPolicy218 = _cursor.isNull(_cursorIndexOfcustomConfig_authentication_redirects_privacyPolicy) ? null : _cursor.getString(_cursorIndexOfcustomConfig_authentication_redirects_privacyPolicy);
                                    final String _tmpTermsOfUse219 = _cursor.isNull(_cursorIndexOfcustomConfig_authentication_redirects_termsOfUse) ? null : _cursor.getString(_cursorIndexOfcustomConfig_authentication_redirects_termsOfUse);
                                    _tmpRedirects217 = new RedirectConfigEntity(_tmpPrivacyPolicy218, _tmpTermsOfUse219);
                                } else {
                                    _tmpRedirects217 = null;
                                }
                                // AuthenticationConfigEntity holds only the redirects.
                                _tmpAuthentication216 = new AuthenticationConfigEntity(_tmpRedirects217);
                            } else {
                                _tmpAuthentication216 = null;
                            }
                            final NavigationConfigEntity _tmpNavigation220;
                            // navigation is rebuilt when any of 156 to 160 is non-null.
                            if (!(_cursor.isNull(_cursorIndexOfcustomConfig_navigation_home) && _cursor.isNull(_cursorIndexOfcustomConfig_navigation_menu) && _cursor.isNull(_cursorIndexOfcustomConfig_navigation_about) && _cursor.isNull(_cursorIndexOfcustomConfig_navigation_settings) && _cursor.isNull(_cursorIndexOfcustomConfig_navigation_dynamicMenu))) {
                                final String _tmpHome221 = _cursor.isNull(_cursorIndexOfcustomConfig_navigation_home) ? null : _cursor.getString(_cursorIndexOfcustomConfig_navigation_home);
                                final String _tmpMenu222 = _cursor.isNull(_cursorIndexOfcustomConfig_navigation_menu) ? null : _cursor.getString(_cursorIndexOfcustomConfig_navigation_menu);
                                final String _tmpAbout223 = _cursor.isNull(_cursorIndexOfcustomConfig_navigation_about) ? null : _cursor.getString(_cursorIndexOfcustomConfig_navigation_about);
                                final String _tmpSettings224 = _cursor.isNull(_cursorIndexOfcustomConfig_navigation_settings) ? null : _cursor.getString(_cursorIndexOfcustomConfig_navigation_settings);
                                final String _tmpDynamicMenu225Json = _cursor.isNull(_cursorIndexOfcustomConfig_navigation_dynamicMenu) ? null : _cursor.getString(_cursorIndexOfcustomConfig_navigation_dynamicMenu);
                                // fromJson receives the text of 160, null included, and returns
                                // the DynamicMenuEntity list.
                                final List<DynamicMenuEntity> _tmpDynamicMenu225 = __dynamicMenuConverter.fromJson(_tmpDynamicMenu225Json);
                                _tmpNavigation220 = new NavigationConfigEntity(_tmpHome221, _tmpMenu222, _tmpAbout223, _tmpSettings224, _tmpDynamicMenu225);
                            } else {
                                _tmpNavigation220 = null;
                            }
                            final AccountConfigEntity _tmpAccount226;
                            // account is rebuilt from 161 to 164.
                            if (!(_cursor.isNull(_cursorIndexOfcustomConfig_account_url) && _cursor.isNull(_cursorIndexOfcustomConfig_account_manageProfilesUrl) && _cursor.isNull(_cursorIndexOfcustomConfig_account_helpArticleAlias) && _cursor.isNull(_cursorIndexOfcustomConfig_account_aboutArticleAlias))) {
                                final String _tmpUrl227 = _cursor.isNull(_cursorIndexOfcustomConfig_account_url) ? null : _cursor.getString(_cursorIndexOfcustomConfig_account_url);
                                final String _tmpManageProfilesUrl228 = _cursor.isNull(_cursorIndexOfcustomConfig_account_manageProfilesUrl) ? null : _cursor.getString(_cursorIndexOfcustomConfig_account_manageProfilesUrl);
                                final String _tmpHelpArticleAlias229 = _cursor.isNull(_cursorIndexOfcustomConfig_account_helpArticleAlias) ? null : _cursor.getString(_cursorIndexOfcustomConfig_account_helpArticleAlias);
                                final String _tmpAboutArticleAlias230 = _cursor.isNull(_cursorIndexOfcustomConfig_account_aboutArticleAlias) ? null : _cursor.getString(_cursorIndexOfcustomConfig_account_aboutArticleAlias);
                                _tmpAccount226 = new AccountConfigEntity(_tmpUrl227, _tmpManageProfilesUrl228, _tmpHelpArticleAlias229, _tmpAboutArticleAlias230);
                            } else {
                                _tmpAccount226 = null;
                            }
                            final VersionsEntity _tmpVersions231;
                            // versions is rebuilt from 165 and 166.
                            if (!(_cursor.isNull(_cursorIndexOfcustomConfig_versions_minimumVersion) && _cursor.isNull(_cursorIndexOfcustomConfig_versions_recommendedVersion))) {
                                final String _tmpMinimumVersion232 = _cursor.isNull(_cursorIndexOfcustomConfig_versions_minimumVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_versions_minimumVersion);
                                final String _tmpRecommendedVersion233 = _cursor.isNull(_cursorIndexOfcustomConfig_versions_recommendedVersion) ? null : _cursor.getString(_cursorIndexOfcustomConfig_versions_recommendedVersion);
                                _tmpVersions231 = new VersionsEntity(_tmpMinimumVersion232, _tmpRecommendedVersion233);
                            } else {
                                _tmpVersions231 = null;
                            }
                            final UrlsEntity _tmpIap234;
                            // The iap UrlsEntity is rebuilt from 167 alone.
                            if (!(_cursor.isNull(_cursorIndexOfcustomConfig_iap_homePageUrl))) {
                                final String _tmpHomePageUrl235 = _cursor.isNull(_cursorIndexOfcustomConfig_iap_homePageUrl) ? null : _cursor.getString(_cursorIndexOfcustomConfig_iap_homePageUrl);
                                _tmpIap234 = new UrlsEntity(_tmpHomePageUrl235);
                            } else {
                                _tmpIap234 = null;
                            }
                            final UserTermsConfigEntity _tmpUserTermsConfig236;
                            // The user terms config is rebuilt when 168 or 169 is non-null.
                            if (!(_cursor.isNull(_cursorIndexOfcustomConfig_userTermsConfig_userTermsMeta) && _cursor.isNull(_cursorIndexOfcustomConfig_userTermsConfig_userTermIds_communicationSettingsTermId))) {
                                final String _tmpUserTermsMeta237Json = _cursor.isNull(_cursorIndexOfcustomConfig_userTermsConfig_userTermsMeta) ? null : _cursor.getString(_cursorIndexOfcustomConfig_userTermsConfig_userTermsMeta);
                                // fromJson runs on the meta text from 168, which may be null.
                                final List<UserTermsMetaItemEntity> _tmpUserTermsMeta237 = __userTermsMetaConverter.fromJson(_tmpUserTermsMeta237Json);
                                final UserTermIdsEntity _tmpUserTermIds238;
                                // The ids object is built only when 169 is non-null.
                                if (!(_cursor.isNull(_cursorIndexOfcustomConfig_userTermsConfig_userTermIds_communicationSettingsTermId))) {
                                    final String _tmpCommunicationSettingsTermId239 = _cursor.isNull(_cursorIndexOfcustomConfig_userTermsConfig_userTermIds_communicationSettingsTermId) ? null : _cursor.getString(_cursorIndexOfcustomConfig_userTermsConfig_userTermIds_communicationSettingsTermId);
                                    _tmpUserTermIds238 = new UserTermIdsEntity(_tmpCommunicationSettingsTermId239);
                                } else {
                                    _tmpUserTermIds238 = null;
                                }
                                // The constructor takes the ids first and the meta list second,
                                // the reverse of the column order of 168 then 169.
                                _tmpUserTermsConfig236 = new UserTermsConfigEntity(_tmpUserTermIds238, _tmpUserTermsMeta237);
                            } else {
                                _tmpUserTermsConfig236 = null;
                            }
                            // CustomConfigEntity takes its eight groups in column order: features,
                            // events, authentication, navigation, account, versions, iap and user
                            // terms.
                            _tmpCustomConfig23 = new CustomConfigEntity(_tmpFeatures24, _tmpEvents208, _tmpAuthentication216, _tmpNavigation220, _tmpAccount226, _tmpVersions231, _tmpIap234, _tmpUserTermsConfig236);
                        } else {
                            _tmpCustomConfig23 = null;
                        }
                        // The root gets the key and the two top-level groups, either of which may
                        // be null.
                        _result = new ConfigEntity(_tmpPrimaryKey1, _tmpAliasList2, _tmpCustomConfig23);
                    } else {
                        // The table has no row.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the statement released back to Room's pool even
                    // when building the entity throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getDeviceSettingsEntity(final Continuation<? super FeatureConfigEntity.PayloadLess> continuation) {
        // Reads the areDownloadsEnabled pair, columns 131 and 132 of the insert, through getFlag.
        // It returns null when there is no row or both columns are NULL.
        return getFlag("customConfig_features_areDownloadsEnabled", continuation);
    }

    @Override
    public Object getSettingsEntity(final Continuation<? super FeatureConfigEntity.PayloadLess> continuation) {
        // Reads the offlineModeEnabled pair, columns 139 and 140, through getFlag.
        return getFlag("customConfig_features_offlineModeEnabled", continuation);
    }

    @Override
    public Object getUserSettingsEntity(final Continuation<? super FeatureConfigEntity.PayloadLess> continuation) {
        // Reads the same offlineModeEnabled pair as getSettingsEntity, so both return equal values
        // for the same stored row.
        return getFlag("customConfig_features_offlineModeEnabled", continuation);
    }

    /**
     * Reads one feature flag of the config row: its enabled and minVersion columns. No row, or
     * both columns null, gives null.
     */
    private Object getFlag(final String prefix, final Continuation<? super FeatureConfigEntity.PayloadLess> continuation) {
        // The prefix is pasted into the SQL rather than bound, since SQLite binds values, not
        // column names. The aliases give the two result columns fixed names, and the code reads
        // them by position 0 and 1. A prefix that matches no column pair makes SQLite fail with a
        // no such column error when the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT `" + prefix + "_enabled` AS enabled, `" + prefix + "_minVersion` AS minVersion FROM config_table_name LIMIT 1", 0);
        // The signal lets a cancelled caller cancel this read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // A plain read, with inTransaction false.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FeatureConfigEntity.PayloadLess>() {
            @Override
            public FeatureConfigEntity.PayloadLess call() throws Exception {
                // The cursor holds at most one row because of LIMIT 1.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Returns null on an empty table or when both columns are NULL, matching how
                    // getConfigEntity treats an all-NULL flag. For example, a stored 1 and NULL
                    // give PayloadLess(true, null).
                    if (!_cursor.moveToFirst() || (_cursor.isNull(0) && _cursor.isNull(1))) {
                        return null;
                    }
                    // A stored 1 gives true, 0 gives false and NULL gives null.
                    final Boolean _tmpEnabled = _cursor.isNull(0) ? null : _cursor.getInt(0) != 0;
                    final String _tmpMinVersion = _cursor.isNull(1) ? null : _cursor.getString(1);
                    return new FeatureConfigEntity.PayloadLess(_tmpEnabled, _tmpMinVersion);
                } finally {
                    // The cursor is closed and the statement released on every path, including the
                    // early null return.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}

/*
 * Registers Koin factory definitions that build mappers from stored config models to domain
 * models, each bound to the Mapper interface under a qualifier from MapperQualifiers. A consumer
 * asks for a Mapper of a given stored/domain pair with its qualifier, and Koin runs the matching
 * lambda to build a fresh instance. Composite mappers such as FeaturesConfigMapper, KantarMapper
 * and UserTermsConfigMapper get their child mappers through get with the children's qualifiers, so
 * resolving one builds a whole tree of new objects. No state is shared between definitions.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.ErrorReportingStored
import com.veltavo.plus.config.data.api.models.FreewheelStored
import com.veltavo.plus.config.data.api.models.FeaturesConfigStored
import com.veltavo.plus.config.data.api.models.EventsConfigStored
import com.veltavo.plus.config.data.api.models.HomeChannelAliasListStored
import com.veltavo.plus.config.data.api.models.KantarStored
import com.veltavo.plus.config.data.api.models.LegacyUserOnboardingPayloadStored
import com.veltavo.plus.config.data.api.models.UrlsStored
import com.veltavo.plus.config.data.api.models.UserTermIdsStored
import com.veltavo.plus.config.data.api.models.UserTermsConfigStored
import com.veltavo.plus.config.data.api.models.UserTermsMetaItemStored
import com.veltavo.plus.config.data.api.models.VersionsStored
import com.veltavo.plus.config.data.api.models.WelcomePageAssetsStored
import com.veltavo.plus.config.data.persistence.mappers.domain.ErrorReportingMapper
import com.veltavo.plus.config.data.persistence.mappers.domain.EventsConfigMapper
import com.veltavo.plus.config.data.persistence.mappers.domain.FeaturesConfigMapper
import com.veltavo.plus.config.data.persistence.mappers.domain.FreewheelMapper
import com.veltavo.plus.config.data.persistence.mappers.domain.HomeChannelAliasListMapper
import com.veltavo.plus.config.data.persistence.mappers.domain.KantarMapper
import com.veltavo.plus.config.data.persistence.mappers.domain.LegacyUserOnboardingPayloadMapper
import com.veltavo.plus.config.data.persistence.mappers.domain.UrlsMapper
import com.veltavo.plus.config.data.persistence.mappers.domain.UserTermIdsMapper
import com.veltavo.plus.config.data.persistence.mappers.domain.UserTermsConfigMapper
import com.veltavo.plus.config.data.persistence.mappers.domain.UserTermsMetaItemMapper
import com.veltavo.plus.config.data.persistence.mappers.domain.VersionsMapper
import com.veltavo.plus.config.data.persistence.mappers.domain.WelcomePageAssetsMapper
import com.veltavo.plus.data.model.ErrorReporting
import com.veltavo.plus.data.model.Freewheel
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.data.model.EventsConfig
import com.veltavo.plus.data.model.HomeChannelAliasList
import com.veltavo.plus.config.domain.models.Kantar
import com.veltavo.plus.config.domain.models.LegacyUserOnboardingPayload
import com.veltavo.plus.config.domain.models.Urls
import com.veltavo.plus.config.domain.models.UserTermIds
import com.veltavo.plus.config.domain.models.UserTermsConfig
import com.veltavo.plus.config.domain.models.UserTermsMetaItem
import com.veltavo.plus.config.domain.models.Versions
import com.veltavo.plus.config.domain.models.WelcomePageAssets
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.dsl.module

// Mappers from the stored config models to the domain models.
val persistenceModule = module {

    // Koin keys a definition on the erased class plus its qualifier, so every binding here is just
    // Mapper and only the qualifier tells them apart; a request that omits or mismatches the
    // qualifier will not reach this definition.
    factory<Mapper<FeaturesConfigStored, FeaturesConfig>>(MapperQualifiers.featuresConfigMapper()) {
        // Each child mapper is resolved when this lambda runs, not when the module loads. It may
        // therefore rely on definitions declared further down, such as the kantar, freewheel,
        // error reporting, welcome page and legacy onboarding mappers, or on qualifiers registered
        // in other loaded modules. A qualifier with no definition in any loaded module makes this
        // resolution throw.
        FeaturesConfigMapper(
            kantarMapper = get(MapperQualifiers.kantarMapper()),
            searchMapper = get(MapperQualifiers.searchMapper()),
            nielsenMapper = get(MapperQualifiers.nielsenMapper()),
            olofMapper = get(MapperQualifiers.olofMapper()),
            comScoreMapper = get(MapperQualifiers.comScoreMapper()),
            freewheelMapper = get(MapperQualifiers.freewheelMapper()),
            crowdinDataMapper = get(MapperQualifiers.crowdinDataMapper()),
            termsOfUseMapper = get(MapperQualifiers.termsOfUseMapper()),
            oneTrustDataMapper = get(MapperQualifiers.oneTrustDataMapper()),
            qualityConfigMapper = get(MapperQualifiers.qualityConfigMapper()),
            blueShiftDataMapper = get(MapperQualifiers.blueShiftDataMapper()),
            muxAnalyticsMapper = get(MapperQualifiers.muxAnalyticsMapper()),
            pinRestrictionMapper = get(MapperQualifiers.pinRestrictionMapper()),
            errorReportingMapper = get(MapperQualifiers.errorReportingMapper()),
            welcomePageAssetsMapper = get(MapperQualifiers.welcomePageAssetsMapper()),
            paywallPageAssetsMapper = get(MapperQualifiers.paywallPageAssetsMapper()),
            amazonDPBundleOfferDataMapper = get(MapperQualifiers.amazonDPBundleOfferDataMapper()),
            pageItemsPaginationDataMapper = get(MapperQualifiers.pageItemsPaginationDataMapper()),
            taxonomyIdentifiersMapper = get(MapperQualifiers.taxonomyIdentifiersMapper()),
            alexaBrandIdentifierMapper = get(MapperQualifiers.alexaBrandIdentifierMapper()),
            legacyUserOnboardingPayloadMapper = get(MapperQualifiers.legacyUserOnboardingPayloadMapper()),
            suspendServerBeaconingMapper = get(MapperQualifiers.suspendServerBeaconingMapper())
        )
    }

    // Takes no dependencies, so each request simply constructs a new UrlsMapper.
    factory<Mapper<UrlsStored, Urls>>(MapperQualifiers.urlsMapper()) {
        UrlsMapper()
    }

    // Registered standalone and also injected into FeaturesConfigMapper under the same qualifier.
    factory<Mapper<WelcomePageAssetsStored, WelcomePageAssets>>(MapperQualifiers.welcomePageAssetsMapper()) {
        WelcomePageAssetsMapper()
    }

    // As a factory, this yields a new KantarMapper on every get, including the one built for
    // FeaturesConfigMapper, so parents never share an instance.
    factory<Mapper<KantarStored, Kantar>>(MapperQualifiers.kantarMapper()) {
        // The site mapper is looked up by qualifier each time a KantarMapper is built, which makes
        // its definition a precondition for resolving both this mapper and FeaturesConfigMapper.
        KantarMapper(
            siteMapper = get(MapperQualifiers.siteMapper())
        )
    }

    // Also consumed by FeaturesConfigMapper through the same freewheel qualifier.
    factory<Mapper<FreewheelStored, Freewheel>>(MapperQualifiers.freewheelMapper()) {
        FreewheelMapper()
    }

    // Standalone definition; no other mapper in this module requests the events config qualifier.
    factory<Mapper<EventsConfigStored, EventsConfig>>(MapperQualifiers.eventsConfigMapper()) {
        EventsConfigMapper()
    }

    factory<Mapper<UserTermIdsStored, UserTermIds>>(MapperQualifiers.userTermIdsMapper()) {
        UserTermIdsMapper()
    }

    // Shared by qualifier with FeaturesConfigMapper, which receives its own new instance.
    factory<Mapper<LegacyUserOnboardingPayloadStored, LegacyUserOnboardingPayload>>(MapperQualifiers.legacyUserOnboardingPayloadMapper()) {
        LegacyUserOnboardingPayloadMapper()
    }

    // Consumed by UserTermsConfigMapper below as well as by any direct request.
    factory<Mapper<UserTermsMetaItemStored, UserTermsMetaItem>>(MapperQualifiers.userTermsMetaItemMapper()) {
        UserTermsMetaItemMapper()
    }

    factory<Mapper<HomeChannelAliasListStored, HomeChannelAliasList>>(MapperQualifiers.homeChannelAliasListMapper()) {
        HomeChannelAliasListMapper()
    }

    // Also injected into FeaturesConfigMapper; each resolution creates a separate
    // ErrorReportingMapper.
    factory<Mapper<ErrorReportingStored, ErrorReporting>>(MapperQualifiers.errorReportingMapper()) {
        ErrorReportingMapper()
    }

    // Standalone definition with no dependencies.
    factory<Mapper<VersionsStored, Versions>>(MapperQualifiers.versionsMapper()) {
        VersionsMapper()
    }

    // Depends on the meta item and term ids mappers declared above; because both are factories,
    // every UserTermsConfigMapper gets its own pair of child instances.
    factory<Mapper<UserTermsConfigStored, UserTermsConfig>>(MapperQualifiers.userTermsConfigMapper()) {
        UserTermsConfigMapper(
            userTermsMetaItemMapper = get(MapperQualifiers.userTermsMetaItemMapper()),
            userTermIdsMapper = get(MapperQualifiers.userTermIdsMapper())
        )
    }

}

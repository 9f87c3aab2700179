/*
 * Registers, in one Koin module, the mappers that turn persisted config entities into their stored
 * models, each under its own MapperQualifiers qualifier. Every definition is a factory, so each
 * lookup builds a new mapper. Composite mappers fetch their sub-mappers from the container with
 * get only when they are built, so a qualifier with no matching definition fails when the
 * composite is first requested, not when the module is loaded. The module is created once as a
 * private top-level value and handed out through a single getter.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.FeaturesConfigStored
import com.veltavo.plus.config.data.api.models.FreewheelStored
import com.veltavo.plus.config.data.api.models.HomeChannelAliasListStored
import com.veltavo.plus.config.data.api.models.KantarStored
import com.veltavo.plus.config.data.api.models.ErrorReportingStored
import com.veltavo.plus.config.data.api.models.EventsConfigStored
import com.veltavo.plus.config.data.api.models.TermsOfUseStored
import com.veltavo.plus.config.data.api.models.UrlsStored
import com.veltavo.plus.config.data.api.models.UserTermIdsStored
import com.veltavo.plus.config.data.api.models.UserTermsConfigStored
import com.veltavo.plus.config.data.api.models.UserTermsMetaItemStored
import com.veltavo.plus.config.data.persistence.entities.ErrorReportingEntity
import com.veltavo.plus.config.data.persistence.entities.EventsConfigEntity
import com.veltavo.plus.config.data.persistence.entities.FeaturesConfigEntity
import com.veltavo.plus.config.data.persistence.entities.FreewheelEntity
import com.veltavo.plus.config.data.persistence.entities.HomeChannelAliasListEntity
import com.veltavo.plus.config.data.persistence.entities.KantarEntity
import com.veltavo.plus.config.data.persistence.entities.TermsOfUseEntity
import com.veltavo.plus.config.data.persistence.entities.UrlsEntity
import com.veltavo.plus.config.data.persistence.entities.UserTermIdsEntity
import com.veltavo.plus.config.data.persistence.entities.UserTermsConfigEntity
import com.veltavo.plus.config.data.persistence.entities.UserTermsMetaItemEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.ErrorReportingEntityMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.EventsConfigEntityMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredConfigMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredFreewheelMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredHomeChannelAliasListMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredKantarMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.TermsOfUseEntityMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.UrlsEntityMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.UserTermIdsEntityMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.UserTermsConfigEntityMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.UserTermsMetaItemEntityMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin finds definitions by class and qualifier, and generic arguments are erased at runtime, so
 * every entry here is registered as a plain Mapper. The qualifier is the only thing that tells
 * them apart, and a wrong qualifier returns a mapper for other types.
 */
private val persistenceModule = module {
    // A mapper with no dependencies. Because this is a factory, each get returns a new instance
    // and callers share no state.
    factory<Mapper<ErrorReportingEntity, ErrorReportingStored>>(MapperQualifiers.errorReportingEntityToStoredMapper) {
        ErrorReportingEntityMapper()
    }
    factory<Mapper<TermsOfUseEntity, TermsOfUseStored>>(MapperQualifiers.termsOfUseEntityToStoredMapper) {
        TermsOfUseEntityMapper()
    }
    factory<Mapper<EventsConfigEntity, EventsConfigStored>>(MapperQualifiers.eventsConfigEntityToStoredMapper) {
        EventsConfigEntityMapper()
    }
    factory<Mapper<UrlsEntity, UrlsStored>>(MapperQualifiers.urlsEntityToStoredMapper) {
        UrlsEntityMapper()
    }
    // Composes the stored config from the qualified sub-mappers, in constructor order.
    factory<Mapper<FeaturesConfigEntity, FeaturesConfigStored>>(MapperQualifiers.featuresConfigEntityToStoredMapper) {
        // The 23 arguments are matched by position only. Each one resolves as an erased Mapper, so
        // swapping two qualifiers still compiles and resolves. The mix-up shows up only when the
        // wrong sub-mapper is applied to an entity, not at resolution.
        StoredConfigMapper(
            get(MapperQualifiers.siteQualifier()),
            get(MapperQualifiers.kantarQualifier()),
            get(MapperQualifiers.searchQualifier()),
            get(MapperQualifiers.nielsenQualifier()),
            get(MapperQualifiers.audienceMeasurementQualifier()),
            get(MapperQualifiers.comScoreQualifier()),
            get(MapperQualifiers.freewheelQualifier()),
            get(MapperQualifiers.crowdinDataQualifier()),
            get(MapperQualifiers.termsOfUseQualifier()),
            get(MapperQualifiers.oneTrustDataEntityQualifier()),
            get(MapperQualifiers.qualityConfigQualifier()),
            get(MapperQualifiers.blueShiftQualifier()),
            get(MapperQualifiers.muxConfigQualifier()),
            get(MapperQualifiers.pinRestrictionQualifier()),
            get(MapperQualifiers.errorReportingQualifier()),
            get(MapperQualifiers.notVersionedFlagQualifier()),
            get(MapperQualifiers.welcomePageAssetsQualifier()),
            get(MapperQualifiers.paywallPageAssetsQualifier()),
            get(MapperQualifiers.amazonDPBundleOfferDataQualifier()),
            get(MapperQualifiers.pageItemsPaginationQualifier()),
            get(MapperQualifiers.taxonomyIdentifiersQualifier()),
            get(MapperQualifiers.alexaBrandIdentifierQualifier()),
            get(MapperQualifiers.legacyUserOnboardingPayloadQualifier())
        )
    }
    // Each lookup builds a new instance, the same as the other mappers with no dependencies.
    factory<Mapper<UserTermIdsEntity, UserTermIdsStored>>(MapperQualifiers.userTermIdsEntityToStoredMapper) {
        UserTermIdsEntityMapper()
    }
    factory<Mapper<FreewheelEntity, FreewheelStored>>(MapperQualifiers.freewheelEntityToStoredMapper) {
        StoredFreewheelMapper()
    }
    // Both sub-mappers are fetched each time this factory runs. If either qualifier has no
    // definition in the loaded modules, Koin throws then, not at startup. Their order must match
    // the constructor's parameter order.
    factory<Mapper<UserTermsConfigEntity, UserTermsConfigStored>>(MapperQualifiers.userTermsConfigEntityToStoredMapper) {
        UserTermsConfigEntityMapper(
            get(MapperQualifiers.userTermIdsQualifier()),
            get(MapperQualifiers.userTermsMetaItemQualifier())
        )
    }
    // Has no dependencies, so building it cannot fail on a missing definition.
    factory<Mapper<HomeChannelAliasListEntity, HomeChannelAliasListStored>>(MapperQualifiers.homeChannelAliasListEntityToStoredMapper) {
        StoredHomeChannelAliasListMapper()
    }
    factory<Mapper<UserTermsMetaItemEntity, UserTermsMetaItemStored>>(MapperQualifiers.userTermsMetaItemEntityToStoredMapper) {
        UserTermsMetaItemEntityMapper()
    }
    // Needs one nested mapper, fetched under its own qualifier every time this factory runs. This
    // lookup is separate from the one the composite config mapper makes above.
    factory<Mapper<KantarEntity, KantarStored>>(MapperQualifiers.kantarEntityToStoredMapper) {
        StoredKantarMapper(get(MapperQualifiers.kantarNestedMapperQualifier()))
    }
}

/**
 * Returns the one module instance created when this file's top-level values are initialized. Every
 * caller gets that same object, not a new module.
 */
fun getPersistenceModule(): Module = persistenceModule

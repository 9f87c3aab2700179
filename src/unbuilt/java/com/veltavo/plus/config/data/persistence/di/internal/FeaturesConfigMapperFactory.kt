package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.FeaturesConfigStored
import com.veltavo.plus.config.data.persistence.mappers.stored.FeaturesConfigMapper
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory creating a [com.veltavo.plus.config.data.persistence.mappers.stored.FeaturesConfigMapper]
 * from the qualified nested mappers resolved in the scope.
 */
internal object FeaturesConfigMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<FeaturesConfig, FeaturesConfigStored>> {
    /**
     * Each nested mapper is looked up by its qualifier, not by type alone. Several of them share
     * the generic Mapper type, and type erasure leaves Koin unable to tell them apart without the
     * qualifier. Every qualifier must have a definition reachable from this scope; one missing
     * definition makes scope.get throw when this mapper is first requested, not at startup,
     * because the module is built with createdAtStart set to false. Adding a field to the stored
     * features model means adding the qualified definition here and in the module together. The
     * parameters holder is ignored.
     */
    @Suppress("LongMethod")
    override fun invoke(scope: Scope, p2: ParametersHolder): Mapper<FeaturesConfig, FeaturesConfigStored> =
        FeaturesConfigMapper(
            kantarStoredMapper = scope.get(qualifier = MapperQualifiers.kantarDomainToStoredMapper),
            searchStoredMapper = scope.get(qualifier = MapperQualifiers.searchDomainToStoredMapper),
            nielsenStoredMapper = scope.get(qualifier = MapperQualifiers.nielsenDomainToStoredMapper),
            olofStoredMapper = scope.get(qualifier = MapperQualifiers.olofDomainToStoredMapper),
            comScoreStoredMapper = scope.get(qualifier = MapperQualifiers.comScoreDomainToStoredMapper),
            freewheelStoredMapper = scope.get(qualifier = MapperQualifiers.freewheelDomainToStoredMapper),
            crowdinDataStoredMapper = scope.get(qualifier = MapperQualifiers.crowdinDataDomainToStoredMapper),
            termsOfUseStoredMapper = scope.get(qualifier = MapperQualifiers.termsOfUseDomainToStoredMapper),
            oneTrustDataStoredMapper = scope.get(qualifier = MapperQualifiers.oneTrustDataDomainToStoredMapper),
            qualityConfigStoredMapper = scope.get(qualifier = MapperQualifiers.qualityConfigDomainToStoredMapper),
            blueShiftDataStoredMapper = scope.get(qualifier = MapperQualifiers.blueShiftDataDomainToStoredMapper),
            muxAnalyticsStoredMapper = scope.get(qualifier = MapperQualifiers.muxAnalyticsDomainToStoredMapper),
            pinRestrictionStoredMapper = scope.get(qualifier = MapperQualifiers.pinRestrictionDomainToStoredMapper),
            errorReportingStoredMapper = scope.get(qualifier = MapperQualifiers.errorReportingDomainToStoredMapper),
            welcomePageAssetsStoredMapper = scope.get(qualifier = MapperQualifiers.welcomePageAssetsDomainToStoredMapper),
            paywallPageAssetsStoredMapper = scope.get(qualifier = MapperQualifiers.paywallPageAssetsDomainToStoredMapper),
            amazonDPBundleOfferStoredMapper = scope.get(qualifier = MapperQualifiers.amazonDPBundleOfferDataDomainToStoredMapper),
            pageItemsPaginationStoredMapper = scope.get(qualifier = MapperQualifiers.pageItemsPaginationDataDomainToStoredMapper),
            taxonomyIdentifiersStoredMapper = scope.get(qualifier = MapperQualifiers.taxonomyIdentifiersDomainToStoredMapper),
            alexaBrandIdentifierStoredMapper = scope.get(qualifier = MapperQualifiers.alexaBrandIdentifierDomainToStoredMapper),
            legacyUserOnboardingPayloadStoredMapper = scope.get(qualifier = MapperQualifiers.legacyUserOnboardingPayloadDomainToStoredMapper),
            suspendServerBeaconingStoredMapper = scope.get(qualifier = MapperQualifiers.suspendServerBeaconingDomainToStoredMapper)
        )
}

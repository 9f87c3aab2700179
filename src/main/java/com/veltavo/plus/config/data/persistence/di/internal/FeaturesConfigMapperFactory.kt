/*
 * Assembles the FeaturesConfig mapper by pulling its nested mappers out of the Koin scope by
 * qualifier and passing them to the constructor. Every nested mapper must already be declared
 * under the qualifier named here, or construction fails when the lookup runs. The type requested
 * by each lookup is inferred from the matching constructor parameter, so only the qualifier is
 * spelled out at the call site.
 */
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
     * Resolves twenty-two qualified mappers in the order the arguments are written. Koin's get
     * throws when a qualifier has no matching definition, so the first missing one aborts the call
     * before the FeaturesConfigMapper constructor runs. The parameters holder is never read.
     * Adding a nested mapper therefore means adding a constructor argument here, its qualifier,
     * and a definition for that qualifier. The suppression silences a method-length rule that this
     * long argument list would otherwise trigger.
     */
    @Suppress("LongMethod")
    override fun invoke(scope: Scope, p2: ParametersHolder): Mapper<FeaturesConfig, FeaturesConfigStored> =
        FeaturesConfigMapper(
            kantarMapper = scope.get(qualifier = MapperQualifiers.kantarDomainToStoredMapper),
            searchMapper = scope.get(qualifier = MapperQualifiers.searchDomainToStoredMapper),
            nielsenMapper = scope.get(qualifier = MapperQualifiers.nielsenDomainToStoredMapper),
            olofMapper = scope.get(qualifier = MapperQualifiers.olofDomainToStoredMapper),
            comScoreMapper = scope.get(qualifier = MapperQualifiers.comScoreDomainToStoredMapper),
            freewheelMapper = scope.get(qualifier = MapperQualifiers.freewheelDomainToStoredMapper),
            crowdInMapper = scope.get(qualifier = MapperQualifiers.crowdinDataDomainToStoredMapper),
            termsOfUseMapper = scope.get(qualifier = MapperQualifiers.termsOfUseDomainToStoredMapper),
            oneTrustMapper = scope.get(qualifier = MapperQualifiers.oneTrustDataDomainToStoredMapper),
            qualityMapper = scope.get(qualifier = MapperQualifiers.qualityConfigDomainToStoredMapper),
            blueShiftMapper = scope.get(qualifier = MapperQualifiers.blueShiftDataDomainToStoredMapper),
            muxAnalyticsMapper = scope.get(qualifier = MapperQualifiers.muxAnalyticsDomainToStoredMapper),
            pinRestrictionMapper = scope.get(qualifier = MapperQualifiers.pinRestrictionDomainToStoredMapper),
            errorReportingMapper = scope.get(qualifier = MapperQualifiers.errorReportingDomainToStoredMapper),
            welcomePageAssetsMapper = scope.get(qualifier = MapperQualifiers.welcomePageAssetsDomainToStoredMapper),
            paywallPageAssetsMapper = scope.get(qualifier = MapperQualifiers.paywallPageAssetsDomainToStoredMapper),
            amazonDPMapper = scope.get(qualifier = MapperQualifiers.amazonDPBundleOfferDataDomainToStoredMapper),
            paginationMapper = scope.get(qualifier = MapperQualifiers.pageItemsPaginationDataDomainToStoredMapper),
            taxonomyIdentifiersMapper = scope.get(qualifier = MapperQualifiers.taxonomyIdentifiersDomainToStoredMapper),
            alexaBrandIdentifierMapper = scope.get(qualifier = MapperQualifiers.alexaBrandIdentifierDomainToStoredMapper),
            legacyUserMapper = scope.get(qualifier = MapperQualifiers.legacyUserOnboardingPayloadDomainToStoredMapper),
            suspendServerBeaconingMapper = scope.get(qualifier = MapperQualifiers.suspendServerBeaconingDomainToStoredMapper)
        )
}

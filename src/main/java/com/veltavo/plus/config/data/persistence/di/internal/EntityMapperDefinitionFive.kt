/*
 * Provides the Koin definition for the top-level mapper from FeaturesConfigStored to
 * FeaturesConfigEntity, which is assembled from twenty-three child mappers, each fetched from the
 * scope under its own qualifier.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.FeaturesConfigStored
import com.veltavo.plus.config.data.persistence.entities.FeaturesConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.FeaturesConfigEntityMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2<Scope, ParametersHolder, T> makes the object match Koin's definition type
 * Scope.(ParametersHolder) -> T, so it can be passed straight to factory as the definition.
 */
internal object EntityMapperDefinitionFive : Function2<Scope, ParametersHolder, Mapper<FeaturesConfigStored, FeaturesConfigEntity>> {
    /**
     * Four children come from definitions in this package's module: kantarMapper from Eleven,
     * freewheelMapper from Seven, termsOfUseMapper from Two and errorReportingMapper from One;
     * every other qualifier must be bound by some other module loaded into the same Koin
     * application.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<FeaturesConfigStored, FeaturesConfigEntity> {
        // All lookups run when this mapper is requested, not when modules are loaded, so an
        // unbound qualifier fails at this point with a Koin exception; because the four children
        // registered here are factories, each request also builds new instances of them.
        return FeaturesConfigEntityMapper(
            kantarMapper = scope.get(MapperQualifiers.kantarStoredToEntityMapper),
            searchMapper = scope.get(MapperQualifiers.searchStoredToEntityMapper),
            nielsenMapper = scope.get(MapperQualifiers.nielsenStoredToEntityMapper),
            olofMapper = scope.get(MapperQualifiers.olofStoredToEntityMapper),
            comScoreMapper = scope.get(MapperQualifiers.comScoreStoredToEntityMapper),
            freewheelMapper = scope.get(MapperQualifiers.freewheelStoredToEntityMapper),
            crowdInMapper = scope.get(MapperQualifiers.crowdinDataStoredToEntityMapper),
            termsOfUseMapper = scope.get(MapperQualifiers.termsOfUseStoredToEntityMapper),
            oneTrustMapper = scope.get(MapperQualifiers.oneTrustDataStoredToEntityMapper),
            qualityMapper = scope.get(MapperQualifiers.qualityConfigStoredToEntityMapper),
            blueShiftMapper = scope.get(MapperQualifiers.blueShiftDataStoredToEntityMapper),
            muxAnalyticsMapper = scope.get(MapperQualifiers.muxAnalyticsStoredToEntityMapper),
            pinRestrictionMapper = scope.get(MapperQualifiers.pinRestrictionStoredToEntityMapper),
            errorReportingMapper = scope.get(MapperQualifiers.errorReportingStoredToEntityMapper),
            notVersionedFlagMapper = scope.get(MapperQualifiers.notVersionedFlagStoredToEntityMapper),
            welcomePageAssetsMapper = scope.get(MapperQualifiers.welcomePageAssetsStoredToEntityMapper),
            paywallPageAssetsMapper = scope.get(MapperQualifiers.paywallPageAssetsStoredToEntityMapper),
            amazonDPMapper = scope.get(
                MapperQualifiers.amazonDPBundleOfferDataStoredToEntityMapper
            ),
            paginationMapper = scope.get(MapperQualifiers.pageItemsPaginationDataStoredToEntityMapper),
            taxonomyIdentifiersMapper = scope.get(MapperQualifiers.taxonomyIdentifiersStoredToEntityMapper),
            alexaBrandIdentifierMapper = scope.get(MapperQualifiers.alexaBrandIdentifierStoredToEntityMapper),
            legacyUserMapper = scope.get(MapperQualifiers.legacyUserOnboardingPayloadStoredToEntityMapper),
            suspendServerBeaconingMapper = scope.get(MapperQualifiers.suspendServerBeaconingStoredToEntityMapper)
        )
    }
}

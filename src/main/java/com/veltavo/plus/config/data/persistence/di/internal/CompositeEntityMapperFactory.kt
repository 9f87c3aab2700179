/*
 * Assembles the Mapper from FeatureFlag to FeatureConfigEntity as a TrackingConsentMapper built
 * from six nested mappers. Each one is resolved from the Koin scope by its own MapperQualifiers
 * qualifier, so every one of those qualified definitions must be visible from the scope passed in
 * before this runs.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.FeatureFlag
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.TrackingConsentMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [FeatureFlag] to [FeatureConfigEntity] presented as
 * koin definition.
 */
internal object CompositeEntityMapperFactory : (Scope, ParametersHolder) -> Mapper<FeatureFlag, FeatureConfigEntity> {
    /**
     * Each scope.get infers its type from the named constructor parameter. The arguments are
     * resolved in the written order, and the first missing definition makes Koin throw, so no
     * TrackingConsentMapper is built. The ParametersHolder is not passed on to any lookup.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Mapper<FeatureFlag, FeatureConfigEntity> {
        return TrackingConsentMapper(
            amazonDPMapper = scope.get(qualifier = MapperQualifiers.amazonDPBundleOfferDataStoredToEntityMapper),
            blueShiftMapper = scope.get(qualifier = MapperQualifiers.blueShiftDataStoredToEntityMapper),
            legacyUserMapper = scope.get(qualifier = MapperQualifiers.legacyUserOnboardingPayloadStoredToEntityMapper),
            crowdInMapper = scope.get(qualifier = MapperQualifiers.crowdinDataStoredToEntityMapper),
            oneTrustMapper = scope.get(qualifier = MapperQualifiers.oneTrustDataStoredToEntityMapper),
            paginationMapper = scope.get(qualifier = MapperQualifiers.pageItemsPaginationDataStoredToEntityMapper),
        )
    }
}

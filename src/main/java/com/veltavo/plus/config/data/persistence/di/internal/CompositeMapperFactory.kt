/*
 * Builds the PartnerSettingsMapper that turns a FeatureConfigEntity into a FeatureFlag by
 * combining six sub-mappers taken from the Koin scope. Each sub-mapper is looked up under its own
 * qualifier from MapperQualifiers, so every one of those qualified definitions must be reachable
 * from the scope before this runs. The lookups happen in argument order each time invoke is
 * called.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.FeatureFlag
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.PartnerSettingsMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompositeMapperFactory : Function2<Scope, ParametersHolder, Mapper<FeatureConfigEntity, FeatureFlag>> {
    /**
     * Each scope.get infers its requested type from the matching constructor parameter. If no
     * definition matches both that type and the qualifier, Koin throws here, when the mapper is
     * resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<FeatureConfigEntity, FeatureFlag> = PartnerSettingsMapper(
        amazonDPMapper = scope.get(
            qualifier = MapperQualifiers.getAmazonDPBundleOfferDataEntityToStoredMapper()
        ),
        blueShiftMapper = scope.get(
            qualifier = MapperQualifiers.getBlueShiftDataEntityToStoredMapper()
        ),
        legacyUserMapper = scope.get(
            qualifier = MapperQualifiers.getLegacyUserOnboardingPayloadEntityToStoredMapper()
        ),
        crowdInMapper = scope.get(
            qualifier = MapperQualifiers.getCrowdinDataEntityToStoredMapper()
        ),
        oneTrustMapper = scope.get(
            qualifier = MapperQualifiers.getOneTrustDataEntityToStoredMapper()
        ),
        paginationMapper = scope.get(
            qualifier = MapperQualifiers.getPageItemsPaginationDataEntityToStoredMapper()
        )
    )
}

/*
 * Supplies a definition yielding StoredLegacyUserOnboardingPayloadMapper, which converts
 * LegacyUserOnboardingPayloadEntity into LegacyUserOnboardingPayloadStored.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.LegacyUserOnboardingPayloadStored
import com.veltavo.plus.config.data.persistence.entities.LegacyUserOnboardingPayloadEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredLegacyUserOnboardingPayloadMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoredMapperFactory : Function2<Scope, ParametersHolder, Mapper<LegacyUserOnboardingPayloadEntity, LegacyUserOnboardingPayloadStored>> {
    /**
     * No scope lookups are made. The return type matches what the legacyUserMapper lookup in
     * CompositeMapperFactory asks for by qualifier, and a new mapper is returned on each call.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<LegacyUserOnboardingPayloadEntity, LegacyUserOnboardingPayloadStored> = StoredLegacyUserOnboardingPayloadMapper()
}

/*
 * Defines how the DI graph obtains the mapper between LegacyUserOnboardingPayload and its stored
 * counterpart, using an object that matches Koin's two-argument definition function.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.LegacyUserOnboardingPayloadStored
import com.veltavo.plus.config.data.persistence.mappers.stored.LegacyUserOnboardingPayloadMapper
import com.veltavo.plus.config.domain.models.LegacyUserOnboardingPayload
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory creating a [com.veltavo.plus.config.data.persistence.mappers.stored.LegacyUserOnboardingPayloadMapper].
 */
internal object LegacyUserOnboardingPayloadMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<LegacyUserOnboardingPayload, LegacyUserOnboardingPayloadStored>> {
    /**
     * Neither argument is consulted, so the result does not depend on the calling scope or on
     * injected parameters; each call allocates a new mapper.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Mapper<LegacyUserOnboardingPayload, LegacyUserOnboardingPayloadStored> =
        LegacyUserOnboardingPayloadMapper()
}

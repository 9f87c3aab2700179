/*
 * Backs the Mapper from LegacyUserOnboardingPayloadStored to LegacyUserOnboardingPayloadEntity
 * with a FiveTextEntityMapper. Invoke receives the Koin scope and parameters like any definition
 * lambda but builds the mapper without consulting either.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.LegacyUserOnboardingPayloadStored
import com.veltavo.plus.config.data.persistence.entities.LegacyUserOnboardingPayloadEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.FiveTextEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [LegacyUserOnboardingPayloadStored] to
 * [LegacyUserOnboardingPayloadEntity] presented as koin definition.
 */
internal object LegacyUserOnboardingPayloadEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<LegacyUserOnboardingPayloadStored, LegacyUserOnboardingPayloadEntity> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<LegacyUserOnboardingPayloadStored, LegacyUserOnboardingPayloadEntity> {
        // Creates a fresh instance each time. Whether consumers share one mapper or get several is
        // decided where this factory is registered.
        return FiveTextEntityMapper()
    }
}

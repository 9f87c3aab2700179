/*
 * Supplies the Mapper from AuthenticationConfigStored to AuthenticationConfigEntity as a
 * RedirectsConfigMapper. Its one dependency is pulled from the Koin scope passed to invoke, so a
 * mapper must be registered under MapperQualifiers.redirectConfigStoredToEntityMapper before this
 * definition is resolved.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AuthenticationConfigStored
import com.veltavo.plus.config.data.persistence.entities.AuthenticationConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.RedirectsConfigMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [AuthenticationConfigStored] to
 * [AuthenticationConfigEntity] presented as koin definition.
 */
internal object AuthenticationConfigEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<AuthenticationConfigStored, AuthenticationConfigEntity> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<AuthenticationConfigStored, AuthenticationConfigEntity> {
        // scope.get infers the wanted type from the redirectsMapper parameter and matches it
        // against the qualifier. If nothing is registered, Koin throws and no mapper is returned.
        return RedirectsConfigMapper(
            redirectsMapper =
                scope.get(qualifier = MapperQualifiers.redirectConfigStoredToEntityMapper)
        )
    }
}

/*
 * Builds the StoredAuthenticationConfigMapper that converts AuthenticationConfigEntity into
 * AuthenticationConfigStored. Its only dependency is a redirects mapper pulled from the Koin scope
 * by qualifier, so that qualified definition must be reachable first.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AuthenticationConfigStored
import com.veltavo.plus.config.data.persistence.entities.AuthenticationConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredAuthenticationConfigMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QualifiedMapperFactory : Function2<Scope, ParametersHolder, Mapper<AuthenticationConfigEntity, AuthenticationConfigStored>> {
    /**
     * Parameters go unused, and the redirects mapper is looked up again on every call.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<AuthenticationConfigEntity, AuthenticationConfigStored> = StoredAuthenticationConfigMapper(
        redirectsMapper = scope.get(
            qualifier = MapperQualifiers.getRedirectConfigEntityToStoredMapper()
        )
    )
}

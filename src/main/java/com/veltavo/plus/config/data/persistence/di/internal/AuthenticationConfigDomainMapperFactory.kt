/*
 * Builds the AuthenticationConfigStored to AuthenticationConfig mapper as a Koin-style definition.
 * Its nested redirect mapper comes from the same Scope it is invoked with, and that lookup runs on
 * each invocation rather than when the object is loaded.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AuthenticationConfigStored
import com.veltavo.plus.config.data.api.models.RedirectConfigStored
import com.veltavo.plus.config.data.persistence.mappers.domain.AuthenticationConfigMapper
import com.veltavo.plus.config.domain.models.AuthenticationConfig
import com.veltavo.plus.data.model.RedirectConfig
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationConfigDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<AuthenticationConfigStored, AuthenticationConfig>> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<AuthenticationConfigStored, AuthenticationConfig> {
        // The declared type supplies the type argument for the reified get, and the qualifier
        // picks the RedirectConfigStored to RedirectConfig definition. If no matching definition
        // is in the scope, Koin's get throws and no mapper is built.
        val redirectsMapper: Mapper<RedirectConfigStored, RedirectConfig> = scope.get(
            qualifier = MapperQualifiers.redirectConfigStoredToDomainMapper
        )
        // The resolved redirect mapper is passed into the constructor; the parameters argument is
        // not used.
        return AuthenticationConfigMapper(redirectsMapper)
    }
}

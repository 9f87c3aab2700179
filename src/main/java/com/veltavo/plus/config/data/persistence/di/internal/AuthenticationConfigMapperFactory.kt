/*
 * Builds the AuthenticationConfig-to-stored mapper, which depends on the redirect config mapper;
 * that dependency is fetched from the Koin scope by qualifier when invoked, and the file-level
 * suppression covers the unchecked cast this needs.
 */
@file:Suppress("UNCHECKED_CAST")

package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.data.model.RedirectConfig
import com.veltavo.plus.config.data.api.models.RedirectConfigStored

import com.veltavo.plus.config.data.api.models.AuthenticationConfigStored
import com.veltavo.plus.config.data.persistence.mappers.stored.AuthenticationConfigMapper
import com.veltavo.plus.config.domain.models.AuthenticationConfig
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthenticationConfigMapperFactory :
    (Scope, ParametersHolder) -> Mapper<AuthenticationConfig, AuthenticationConfigStored> {

    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<AuthenticationConfig, AuthenticationConfigStored> {
        // Looked up as Mapper<*, *> under its qualifier; if no definition is registered there,
        // Koin's get throws and no mapper is built.
        val redirectMapper = scope.get<Mapper<*, *>>(MapperQualifiers.getRedirectConfigDomainToStoredMapper())
        // Because generic types are erased, this cast only checks that the object is a Mapper; its
        // type arguments rest on what was registered under the qualifier.
        return AuthenticationConfigMapper((redirectMapper as Mapper<RedirectConfig, RedirectConfigStored>))
    }
}

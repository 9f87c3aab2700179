/*
 * Provides a RedirectConfigStored to RedirectConfig mapper as a Koin-style definition. Its type
 * pair matches the redirect mapper that AuthenticationConfigDomainMapperFactory resolves by
 * qualifier.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.RedirectConfigStored
import com.veltavo.plus.config.data.persistence.mappers.domain.RedirectConfigMapper
import com.veltavo.plus.data.model.RedirectConfig
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition for the [RedirectConfigStored] mapper.
 */
internal object RedirectConfigDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<RedirectConfigStored, RedirectConfig>> {
    /**
     * Neither argument is used, and each invocation builds a new RedirectConfigMapper with no
     * dependencies.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<RedirectConfigStored, RedirectConfig> {
        return RedirectConfigMapper()
    }
}

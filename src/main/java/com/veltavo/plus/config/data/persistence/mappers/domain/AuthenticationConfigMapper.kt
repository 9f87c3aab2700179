/*
 * Converts stored authentication settings to the domain model and hands the nested redirect config
 * to an injected mapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.AuthenticationConfigStored
import com.veltavo.plus.config.data.api.models.RedirectConfigStored
import com.veltavo.plus.config.domain.models.AuthenticationConfig
import com.veltavo.plus.data.model.RedirectConfig
import com.veltavo.plus.kotlin.mapper.Mapper

internal class AuthenticationConfigMapper(
    private val redirectsMapper: Mapper<RedirectConfigStored, RedirectConfig>
) : Mapper<AuthenticationConfigStored, AuthenticationConfig> {

    /**
     * Redirects are mapped only when present; a null stored value yields null rather than an empty
     * config.
     */
    override fun map(param: AuthenticationConfigStored) = AuthenticationConfig(
        redirects = param.redirects?.let { redirectsMapper.map(it) }
    )
}

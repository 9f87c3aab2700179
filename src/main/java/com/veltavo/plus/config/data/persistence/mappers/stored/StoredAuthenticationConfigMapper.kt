/*
 * Converts a persisted AuthenticationConfigEntity into AuthenticationConfigStored, as the
 * entity-side counterpart of AuthenticationConfigMapper. Redirects are converted by an injected
 * entity mapper, and StoredRedirectConfigMapper has matching types.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AuthenticationConfigStored
import com.veltavo.plus.config.data.api.models.RedirectConfigStored
import com.veltavo.plus.config.data.persistence.entities.AuthenticationConfigEntity
import com.veltavo.plus.config.data.persistence.entities.RedirectConfigEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class StoredAuthenticationConfigMapper(
    private val redirectsMapper: Mapper<RedirectConfigEntity, RedirectConfigStored>
) : Mapper<AuthenticationConfigEntity, AuthenticationConfigStored> {

    override fun map(param: AuthenticationConfigEntity): AuthenticationConfigStored {
        // A null redirects entity gives null stored redirects, and the injected mapper runs only
        // for a non-null value.
        return AuthenticationConfigStored(
            redirects = param.redirects?.let { redirectsMapper.map(it) }
        )
    }
}

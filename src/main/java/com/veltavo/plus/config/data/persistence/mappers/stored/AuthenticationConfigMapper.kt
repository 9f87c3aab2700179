/*
 * Turns an AuthenticationConfig domain model into AuthenticationConfigStored, handing its
 * redirects to the injected RedirectConfig mapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AuthenticationConfigStored
import com.veltavo.plus.config.data.api.models.RedirectConfigStored
import com.veltavo.plus.config.domain.models.AuthenticationConfig
import com.veltavo.plus.data.model.RedirectConfig
import com.veltavo.plus.kotlin.mapper.Mapper

internal class AuthenticationConfigMapper(
    private val redirectsMapper: Mapper<RedirectConfig, RedirectConfigStored>
) : Mapper<AuthenticationConfig, AuthenticationConfigStored> {

    override fun map(param: AuthenticationConfig): AuthenticationConfigStored {
        // When redirects is null, the injected mapper is not called and the stored redirects value
        // is null as well.
        return AuthenticationConfigStored(
            redirects = param.redirects?.let { redirectsMapper.map(it) }
        )
    }
}

/*
 * Converts stored authentication settings into an AuthenticationConfigEntity whose one field is
 * the redirects section, handed to the injected redirect mapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.AuthenticationConfigStored
import com.veltavo.plus.config.data.api.models.RedirectConfigStored
import com.veltavo.plus.config.data.persistence.entities.AuthenticationConfigEntity
import com.veltavo.plus.config.data.persistence.entities.RedirectConfigEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class RedirectsConfigMapper(private val redirectsMapper: Mapper<RedirectConfigStored, RedirectConfigEntity>) :
    Mapper<AuthenticationConfigStored, AuthenticationConfigEntity> {
    /**
     * When the stored redirects are null, the injected mapper is not called and the entity gets
     * null redirects.
     */
    override fun map(param: AuthenticationConfigStored): AuthenticationConfigEntity = AuthenticationConfigEntity(
        redirects = param.redirects?.let { redirectsMapper.map(it) }
    )
}

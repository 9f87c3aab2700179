/*
 * Converts a persisted RedirectConfigEntity into RedirectConfigStored, copying termsOfUse and
 * privacyPolicy by name. Its types match the redirects mapper that
 * StoredAuthenticationConfigMapper takes.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.RedirectConfigStored
import com.veltavo.plus.config.data.persistence.entities.RedirectConfigEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class StoredRedirectConfigMapper : Mapper<RedirectConfigEntity, RedirectConfigStored> {

    override fun map(param: RedirectConfigEntity): RedirectConfigStored {
        return RedirectConfigStored(
            termsOfUse = param.termsOfUse,
            privacyPolicy = param.privacyPolicy
        )
    }
}

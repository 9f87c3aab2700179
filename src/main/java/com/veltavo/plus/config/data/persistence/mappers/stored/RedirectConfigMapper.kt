/*
 * Converts a RedirectConfig model into RedirectConfigStored, copying termsOfUse and privacyPolicy
 * by name. Its types match the redirects mapper that AuthenticationConfigMapper takes.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.RedirectConfigStored
import com.veltavo.plus.data.model.RedirectConfig
import com.veltavo.plus.kotlin.mapper.Mapper

internal class RedirectConfigMapper : Mapper<RedirectConfig, RedirectConfigStored> {

    override fun map(param: RedirectConfig): RedirectConfigStored {
        return RedirectConfigStored(
            termsOfUse = param.termsOfUse,
            privacyPolicy = param.privacyPolicy
        )
    }
}

/*
 * Copies the stored terms of use and privacy policy values into a domain RedirectConfig;
 * AuthenticationConfigMapper can take this mapper to convert nested redirects.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.RedirectConfigStored
import com.veltavo.plus.data.model.RedirectConfig
import com.veltavo.plus.kotlin.mapper.Mapper

internal class RedirectConfigMapper : Mapper<RedirectConfigStored, RedirectConfig> {

    override fun map(param: RedirectConfigStored) = RedirectConfig(
        termsOfUse = param.termsOfUse,
        privacyPolicy = param.privacyPolicy
    )
}

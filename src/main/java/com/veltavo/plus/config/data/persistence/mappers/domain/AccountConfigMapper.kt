/*
 * Converts a stored account config into the domain AccountConfig by copying its url, profile
 * management url and two article aliases field for field, with no transformation.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.AccountConfigStored
import com.veltavo.plus.data.model.AccountConfig
import com.veltavo.plus.kotlin.mapper.Mapper

internal class AccountConfigMapper : Mapper<AccountConfigStored, AccountConfig> {

    override fun map(param: AccountConfigStored) = AccountConfig(
        url = param.url,
        manageProfilesUrl = param.manageProfilesUrl,
        helpArticleAlias = param.helpArticleAlias,
        aboutArticleAlias = param.aboutArticleAlias
    )
}

package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.AccountConfigStored
import com.veltavo.plus.data.model.AccountConfig
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Copies stored fields into domain names: url becomes manageAccountLink, and the two article
 * aliases become helpLink and aboutLink.
 */
internal class AccountConfigMapper : Mapper<AccountConfigStored, AccountConfig> {

    override fun map(param: AccountConfigStored) = AccountConfig(
        manageAccountLink = param.url,
        manageProfilesLink = param.manageProfilesUrl,
        helpLink = param.helpArticleAlias,
        aboutLink = param.aboutArticleAlias
    )
}

/*
 * Maps in the opposite direction to the entity mappers, turning an AccountConfig data model into
 * an AccountConfigStored by copying the account url, the manage-profiles url and the help and
 * about article aliases.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AccountConfigStored
import com.veltavo.plus.data.model.AccountConfig
import com.veltavo.plus.kotlin.mapper.Mapper

class AccountConfigStoredMapper : Mapper<AccountConfig, AccountConfigStored> {
    override fun map(input: AccountConfig): AccountConfigStored {
        return AccountConfigStored(
            url = input.url,
            manageProfilesUrl = input.manageProfilesUrl,
            helpArticleAlias = input.helpArticleAlias,
            aboutArticleAlias = input.aboutArticleAlias,
        )
    }
}

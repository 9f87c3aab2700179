/*
 * Converts a persisted account configuration entity into its stored model by copying the URL,
 * profile-management URL and two article aliases across unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AccountConfigStored
import com.veltavo.plus.config.data.persistence.entities.AccountConfigEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class AccountConfigEntityMapper : Mapper<AccountConfigEntity, AccountConfigStored> {
    override fun map(input: AccountConfigEntity): AccountConfigStored {
        // Arguments are passed by name, so reordering constructor parameters cannot swap these
        // string fields.
        return AccountConfigStored(
            url = input.url,
            manageProfilesUrl = input.manageProfilesUrl,
            helpArticleAlias = input.helpArticleAlias,
            aboutArticleAlias = input.aboutArticleAlias
        )
    }
}

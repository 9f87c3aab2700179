/*
 * Turns stored account settings, the account URL, the profile management URL and the help and
 * about article aliases, into an AccountConfigEntity for persistence.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.AccountConfigStored
import com.veltavo.plus.config.data.persistence.entities.AccountConfigEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class AliasEntityMapper : Mapper<AccountConfigStored, AccountConfigEntity> {
    /**
     * All four values are copied one to one.
     */
    override fun map(param: AccountConfigStored): AccountConfigEntity {
        return AccountConfigEntity(
            url = param.url,
            manageProfilesUrl = param.manageProfilesUrl,
            helpArticleAlias = param.helpArticleAlias,
            aboutArticleAlias = param.aboutArticleAlias
        )
    }
}
